/*
 * Builds a WebView that plays an ad file through a local HTML player and relays the player's
 * JavaScript events back to native code. The single shared instance keeps the latest WebView,
 * callback and bridge, so each createAdvWebView call replaces the previous ones. The page calls
 * the JSCall methods under the name x_secure. WebView runs those methods off the main thread, so
 * the event methods post runnables to the UI handler, each holding this factory.
 */
package free.vpn.x.secure.master.vpn.utils

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.AdvInfo
import free.vpn.x.secure.master.vpn.models.inf.OnWebAdvListener

class AdvWebPreloadFactory {
    var mCallback: OnCommonCallback<WebView>? = null
    var webAdvListener: OnWebAdvListener? = null
    var webView: WebView? = null
    var jsCall: JSCall? = null
    var prepared = false

    companion object {
        @SuppressLint("StaticFieldLeak")
        val factory = AdvWebPreloadFactory()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createAdvWebView(advInfo: AdvInfo, callback: OnCommonCallback<WebView>): WebView? {
        // An image ad has no video for the web player to prepare: it shows without a WebView.
        if (advInfo.type == 3) return null.also { callback.getData(null) }
        // The callback is stored rather than called here. prepared restarts at false for every new
        // ad, since the shared instance carries it from one ad to the next.
        this.mCallback = callback
        prepared = false
        // The WebView is built on the application context, not an activity, so the static holder
        // keeps no activity reachable.
        webView = WebView(GlobalApp.getApp())
        val webSettings: WebSettings? = webView?.settings
        webSettings?.useWideViewPort = true //将图片调整到适合webView的大小
        webSettings?.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings?.setSupportZoom(false)
        webSettings?.builtInZoomControls = true // 设置缩放工具
        webSettings?.displayZoomControls = false
        webSettings?.javaScriptEnabled = true // 支持js
        webSettings?.defaultFixedFontSize = 16
        webSettings?.domStorageEnabled = true
        webSettings?.allowFileAccess = true
        webView?.webViewClient = AdvWebViewClient()
        webView?.webChromeClient = AdvWebChromeClient()
        jsCall = JSCall()
        webView?.addJavascriptInterface(jsCall, "x_secure")
        // The file path from AdvCacheTaskManager reaches the player page as its filePath query
        // parameter.
        val mHtml = "file:///android_asset/web/adv_player.html?" +
                "filePath=${AdvCacheTaskManager.taskManager.getShowFilePath(advInfo,true)}"
        webView?.loadUrl(mHtml)
        return webView!!
    }


    inner class JSCall {
        @JavascriptInterface
        fun onPlayChange(currentTime: Long, totalTime: Long) {
            // Play progress arrives from the page as current and total time and is passed on
            // unchanged.
            GlobalHandler.Holder.globalHandler.uiHandler.post(JSCallPlayChangeRunnable(currentTime, totalTime,this@AdvWebPreloadFactory))
        }

        @JavascriptInterface
        fun onPause() {
            // onPause posts JSCallRunnable with code 1 and onCompleted with code 0, so one
            // runnable class serves both events.
            GlobalHandler.Holder.globalHandler.uiHandler.post(JSCallRunnable(1,this@AdvWebPreloadFactory))
        }

        @JavascriptInterface
        fun onPrepare() {
            GlobalHandler.Holder.globalHandler.uiHandler.post(PrepareRunnable(this@AdvWebPreloadFactory))
        }

        @JavascriptInterface
        fun onStart() {
            GlobalHandler.Holder.globalHandler.uiHandler.post(StartRunnable(this@AdvWebPreloadFactory))
        }

        @JavascriptInterface
        fun onCompleted() {
            GlobalHandler.Holder.globalHandler.uiHandler.post(JSCallRunnable(0,this@AdvWebPreloadFactory))
        }

        @JavascriptInterface
        fun onLog(log: String) {
            // Unlike the other events, log lines go to the listener directly on the bridge thread,
            // without a UI post.
            webAdvListener?.onLog(log)
        }

        @JavascriptInterface
        fun pause() {
            // pause and play let the page call the player's own JavaScript functions back through
            // the same WebView.
            webView?.loadUrl("javascript:pause()")
        }

        @JavascriptInterface
        fun play() {
            webView?.loadUrl("javascript:play()")
        }

    }


}
