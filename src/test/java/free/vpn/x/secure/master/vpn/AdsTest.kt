package free.vpn.x.secure.master.vpn

import android.view.View
import android.webkit.WebView
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.MultipleAdsActivity
import free.vpn.x.secure.master.vpn.activities.NetSpeedActivity
import free.vpn.x.secure.master.vpn.activities.SplashActivity
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.utils.AdvCacheTaskManager
import free.vpn.x.secure.master.vpn.utils.AdvWebPreloadFactory
import host.AppHost
import km.vpn.framework.VPNManager
import host.WithBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The back end's ads: cached with their media, shown full screen at a later start (video) and after a connect (image), reported. */
@RunWith(RobolectricTestRunner::class)
class AdsTest : WithBackend() {

    private val tasks = AdvCacheTaskManager.taskManager

    /** The ad cache, the process's ad state and its connection go with this test's install (under Robolectric they outlive it). */
    @After
    fun uninstall() {
        tasks.sp.edit().clear().commit()
        tasks.advList.clear()
        AMConstants.isAdvFinishToNetActivityThenBack = false
        VPNManager.Holder.vpnManager.disconnect()
    }

    /** A first start with room for the ads: home, once the back end's ad media are cached. */
    private fun installed(): MainActivity {
        AppHost.freeStorage()
        val home = AppHost.home() as MainActivity
        val end = System.currentTimeMillis() + 20000
        while ((tasks.isFileNeedDownload(1, false) || tasks.isFileNeedDownload(2, true)) && System.currentTimeMillis() < end) AppHost.settle(250)
        return home
    }

    private val seen = server.reports("Ads.uploadAdsResult").size

    /** The first ad result the back end received in this test. */
    private fun reported(): Map<String, String> {
        val end = System.currentTimeMillis() + 15000
        while (server.reports("Ads.uploadAdsResult").size <= seen && System.currentTimeMillis() < end) AppHost.settle(250)
        return server.reports("Ads.uploadAdsResult")[seen].entrySet().associate { it.key to it.value.asString }
    }

    @Test
    fun aConnectShowsTheImageAdThenItsCloseReportsAndTheSpeedPageOpens() {
        val home = installed()
        assertTrue(File(tasks.getShowFilePath(tasks.advList.first { it.id == 2 }, false)).length() > 0)
        AppHost.tapConnect(home)
        val ad = AppHost.follow(home) as MultipleAdsActivity
        assertTrue(ad.mDatabind.bigImage.isShown)
        assertEquals("Connected", ad.mDatabind.includeImageEnd.tvTitle.text.toString())
        // a tap on its download opens the target, in another app
        AppHost.tap(ad, "cl_download")
        assertEquals("https://www.example.com/streaming", shadowOf(ad).nextStartedActivity.dataString)
        AppHost.tap(ad, "iv_close")
        val report = reported()
        assertEquals("2", report["adsId"])
        assertEquals("2", report["result"])
        assertTrue(AppHost.follow(ad) is NetSpeedActivity)
    }

    @Test
    fun aLaterStartPlaysTheVideoAdInTheWebPlayerAndItsCloseReports() {
        installed()
        // a later start: a new process, whose ad list comes from the cache before the back end answers
        tasks.advList.clear()
        val splash = AppHost.launch(SplashActivity::class.java)
        val player = AdvWebPreloadFactory.factory
        assertTrue(player.webView!!.url!!.startsWith("file:///android_asset/web/adv_player.html?filePath="))
        assertTrue(File(player.webView!!.url!!.substringAfter("filePath=")).length() > 0)
        // what the player page's script tells the app: ready, playing, 3 of 5 s, then the end
        player.jsCall!!.onPrepare()
        AppHost.settle()
        val ad = AppHost.follow(splash) as MultipleAdsActivity
        assertTrue(ad.mDatabind.flVideo.getChildAt(0) is WebView)
        player.jsCall!!.onStart()
        player.jsCall!!.onPlayChange(3, 5)
        AppHost.settle()
        assertEquals("2s", ad.mDatabind.tvAdsTime.text.toString())
        player.jsCall!!.onCompleted()
        AppHost.settle()
        assertEquals(View.VISIBLE, ad.mDatabind.includeVideoEnd2.clLayout.visibility)
        assertEquals("Go VIP", ad.mDatabind.includeVideoEnd2.tvTitle.text.toString())
        AppHost.tap(ad, "iv_close")
        val report = reported()
        assertEquals("1", report["adsId"])
        assertEquals("1", report["result"])
        assertTrue(AppHost.follow(ad) is MainActivity)
    }
}
