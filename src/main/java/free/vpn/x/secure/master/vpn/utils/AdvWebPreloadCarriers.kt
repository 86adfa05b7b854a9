package free.vpn.x.secure.master.vpn.utils

import android.webkit.WebChromeClient
import android.webkit.WebViewClient

/** Keeps the ad page's navigation inside the preloaded WebView. */
class AdvWebViewClient : WebViewClient()

class AdvWebChromeClient : WebChromeClient()

/** Player progress from the page, on the UI thread. */
class JSCallPlayChangeRunnable(private val currentTime: Long, private val totalTime: Long, private val factory: AdvWebPreloadFactory) : Runnable {
    override fun run() {
        factory.webAdvListener?.onPlayChange(currentTime, totalTime)
    }
}

/** id 0: playback completed; 1: paused. */
class JSCallRunnable(private val id: Int, private val factory: AdvWebPreloadFactory) : Runnable {
    override fun run() {
        if (id == 0) factory.webAdvListener?.onCompleted() else factory.webAdvListener?.onPause()
    }
}

/** The player is ready: marks the factory prepared and hands the WebView to createAdvWebView's callback. */
class PrepareRunnable(private val factory: AdvWebPreloadFactory) : Runnable {
    override fun run() {
        factory.prepared = true
        factory.webView?.let { factory.mCallback?.getData(it) }
        factory.webAdvListener?.onPrepare()
    }
}

class StartRunnable(private val factory: AdvWebPreloadFactory) : Runnable {
    override fun run() {
        factory.webAdvListener?.onStart()
    }
}
