/*
 * Opens a URL passed in the launching intent inside an in-app WebView, with JavaScript and DOM
 * storage enabled, a title bar and a progress bar. The intent's title fills the bar first, and
 * each finished page may replace it with the page's own title, rewritten to show the app name.
 * Navigation stays inside the WebView except for mailto links, which go to an email chooser. Back
 * presses step through the WebView history before falling back to the activity's default handling.
 */
package free.vpn.x.secure.master.vpn.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityWebBinding
import free.vpn.x.secure.master.vpn.vms.WebViewModel

import java.util.Locale

import me.hgj.jetpackmvvm.R

class WebActivity : APPVmDbActivity<WebViewModel, ActivityWebBinding>() {
    /**
     * Title and address from the launching intent; loadUrl is non-empty once initViews gets past
     * its checks, which the later loadUrl!! relies on.
     */
    private var mTitle: String? = null
    private var loadUrl: String? = null

    override fun layoutId(): Int {
        return free.vpn.x.secure.master.vpn.R.layout.activity_web
    }

    override fun createObserver() {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)

        // Without extras or a non-empty url there is nothing to show, so the activity closes
        // before any view setup.
        if (intent == null || intent.extras == null) {
            finish()
            return
        }
        mTitle = intent.getStringExtra("title")
        loadUrl = intent.getStringExtra("url")
        intent.getBooleanExtra("inner_app", true)
        if (loadUrl.isNullOrEmpty()) {
            finish()
            return
        }
        mDatabind.includeBar.btvPageTitle.text = mTitle
        mDatabind.includeBar.ivBack.setOnClickListener {
            finish()
        }
        // Wide viewport with overview mode fits pages to the screen width; pinch zoom works while
        // the on-screen zoom buttons stay hidden.
        val webSettings = mDatabind.wvWeb!!.settings
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        //设置webView支持Javascript交互；
        webSettings.javaScriptEnabled = true
        webSettings.defaultFixedFontSize = 16
        webSettings.domStorageEnabled = true

        mDatabind.wvWeb!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mDatabind.pbLoading.visibility = View.GONE
                mDatabind.pbLoading.progress = 0
                // Only real titles replace the bar text: empty ones and those beginning with
                // "http" leave the intent title in place. A title holding "xvpn" in any case gets
                // it swapped for the app_name string from the imported R and is then fully
                // uppercased, e.g. "Help - XVpn" becomes "HELP - " plus the app name in capitals;
                // other titles keep their case.
                if (view != null && !view.title.isNullOrEmpty()) {
                    if (view.title != null && !view.title.startsWith("http")) {
                        var pageTitle = view.title

                        pageTitle?.apply {
                            if (pageTitle.toLowerCase(Locale.ROOT).contains("xvpn")) {
                                pageTitle = pageTitle.replace(
                                    "xvpn",
                                    getResText(R.string.app_name),
                                    ignoreCase = true
                                ).toUpperCase(
                                    Locale.ROOT
                                )
                            }
                        }

                        mDatabind.includeBar.btvPageTitle.text = pageTitle
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A failed load hides the progress bar so it does not stay on screen with a
                // partial value.
                mDatabind.pbLoading.visibility = View.GONE
                mDatabind.pbLoading.progress = 0
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                try {
                    // A link like "mailto:x@y" becomes an ACTION_SENDTO chooser with "x@y" as
                    // recipient and an empty subject and body, and is consumed. If building or
                    // starting it throws, the error is dropped and the link falls through to the
                    // WebView load below.
                    if (url.startsWith("mailto:")) {
                        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        emailIntent.putExtra(
                            Intent.EXTRA_EMAIL,
                            url.replace("mailto:", "")
                        )
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                        startActivity(
                            Intent.createChooser(
                                emailIntent,
                                getResText(free.vpn.x.secure.master.vpn.R.string.mail_tips)
                            )
                        )
                        return true
                    }
                } catch (error: java.lang.Exception) {
                }
                // Every other URL loads in this same WebView, and returning true stops the system
                // from handing it to an outside app.
                view.loadUrl(url)
                return true
            }
        }
        mDatabind.wvWeb!!.webChromeClient = object : WebChromeClient() {
            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                // JavaScript prompts get the default WebChromeClient handling.
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                mDatabind.pbLoading.visibility = View.VISIBLE
                mDatabind.pbLoading.progress = newProgress
                // The bar is shown at each step and hidden from 99 on, e.g. 40 shows 40 percent
                // while 99 or 100 hides it and resets it to zero, matching onPageFinished.
                if (newProgress >= 99) {
                    mDatabind.pbLoading.visibility = View.GONE
                    mDatabind.pbLoading.progress = 0
                }
            }
        }
        mDatabind.wvWeb!!.loadUrl(loadUrl!!)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down back press is intercepted; when the WebView has history it goes back a
        // page and the event is consumed, otherwise the default key handling applies.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (mDatabind.wvWeb.canGoBack()) {
                        mDatabind.wvWeb.goBack()
                        return true
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
