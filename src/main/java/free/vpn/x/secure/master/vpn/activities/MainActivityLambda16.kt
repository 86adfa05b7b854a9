/*
 * Handles two unrelated results, each chosen by the constructor used. The first is the extra info
 * for a VIP server, which either ends in an error UI or leads to a certificate request. The second
 * is a WebView loaded for an HTML ad on the splash screen, which is handed to MultipleAdsActivity
 * through its static fields before that activity is started. getData casts target, payload and the
 * result to the types that fit kind.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import android.os.SystemClock
import android.webkit.WebView

import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.AdvInfo
import free.vpn.x.secure.master.vpn.models.ConnectProcessStage
import free.vpn.x.secure.master.vpn.models.ServerExtra
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile

import timber.log.Timber

/**
 * One callback type shared by two call sites. [kind], set by the constructor, picks the handler.
 */
class MainActivityLambda16<T> : OnCommonCallback<T> {
    private val kind: Int
    private val target: Any?
    private val payload: Any?

    constructor(mainActivity: MainActivity, serverInfo: ServerInfo) {
        kind = 0
        target = mainActivity
        payload = serverInfo
    }

    constructor(splashActivity: SplashActivity, advInfo: AdvInfo) {
        kind = 1
        target = splashActivity
        payload = advInfo
    }

    /**
     * Any kind other than 0 takes the ad branch, and a null WebView is passed through as is.
     */
    override fun getData(obj: T?) {
        when (kind) {
            0 -> onVipServerExtra(
                target as MainActivity,
                payload as ServerInfo,
                obj as ServerExtra?
            )
            else -> onHtmlAdvLoaded(
                target as SplashActivity,
                payload as AdvInfo,
                obj as WebView?
            )
        }
    }

    // Extra info for a VIP server; if usable, request its certificate next
    private fun onVipServerExtra(activity: MainActivity, server: ServerInfo, extra: ServerExtra?) {
        val stage = ConnectProcessStage
        // The extra stage is closed before any checks, so each outcome, including a null result,
        // records its end time.
        stage.setExtraEndTime(SystemClock.elapsedRealtime())
        stage.setExtraFlag(false)
        // A null result and an exception result share error code 99, while a full server gives 3.
        if (extra == null) {
            activity.vipErrorUI(99)
        } else if (extra.isExceptionExtra()) {
            activity.vipErrorUI(99)
        } else if (extra.isServerFullConn()) {
            activity.vipErrorUI(3)
        } else {
            activity.addLog("\u83b7\u53d6VIP\u670d\u52a1\u5668\u8bc1\u4e66\u5f00\u59cb:(" + server.logInfo() + ")")
            stage.setCerBegainTime(SystemClock.elapsedRealtime())
            stage.setStepEnd(2)
            // The id comes from AppProfile.currentServerInfo, not from server, and the `!!` below
            // throws if no current server is set.
            val serverId = AppProfile.currentServerInfo?.id
            // A ServerData result goes to MainActivityLambda18 kind 0 (onVipServerData), which
            // caches it and connects, so this call chains the extra stage into the certificate
            // stage.
            activity.mViewModel.getCertificate(
                serverId!!,
                MainActivityLambda14(activity, 1),
                MainActivityLambda18(activity, server)
            )
        }
    }

    private fun onHtmlAdvLoaded(activity: SplashActivity, advInfo: AdvInfo, view: WebView?) {
        Timber.e("#### webView = " + view?.url)
        // The static fields are set before startActivity, so they are already in place when the
        // new activity is created.
        MultipleAdsActivity.fromWeb = view
        MultipleAdsActivity.fromConnectPlay = false
        MultipleAdsActivity.mAdvInfo = advInfo
        // No callback is passed, and isFromHtmlAdv marks this launch as coming from the HTML ad
        // rather than from a connection.
        MultipleAdsActivity.callback = null
        MultipleAdsActivity.isFromHtmlAdv = true
        activity.startActivity(Intent(activity, MultipleAdsActivity::class.java))
        // The splash screen closes once the ad activity has been launched.
        activity.finish()
    }
}
