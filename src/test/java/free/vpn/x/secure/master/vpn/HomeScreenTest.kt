/*
 * Robolectric tests that drive the home screen against the back end from WithBackend, using
 * AppHost to launch, tap, settle and follow screens. Each test starts from a disconnected home via
 * AppHost.home() or a connected one via AppHost.connected(). It then acts on views by id name or
 * visible text and checks what is shown, the overlay texts, the intents started, or the state kept
 * in AppProfile and the VPNManager holder. The upgrade notice type lives in the back end's config,
 * so a test sets it before the check it wants to trigger (home opening, or the network coming
 * back). Because that config and the connection state outlive a test, tidy resets both.
 */
package free.vpn.x.secure.master.vpn

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import de.blinkt.openvpn.core.ConnectionStatus
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.NetSpeedActivity
import free.vpn.x.secure.master.vpn.activities.SplashActivity
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import host.AppHost
import host.WithBackend
import km.vpn.framework.VPNManager
import km.vpn.ss.SpeedMonitor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The home screen's other jobs: what it shows, the quick servers, speed page, share, guide, resume, restore, network, upgrade, back key. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : WithBackend() {

    /** The person allowed notifications before: no notification prompt over the home screen here. */
    @Before
    fun notificationsAllowed() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Runs after every test so the next one starts disconnected with no upgrade notice. It clears
     * the default uncaught handler, sets the notice type back to 0, stops any engine and marks
     * AppProfile as not connected.
     */
    @After
    fun tidy() {
        Thread.setDefaultUncaughtExceptionHandler(null)
        upgradeNotice(0)
        VPNManager.Holder.vpnManager.disconnect()
        AppProfile.currentConnState = ConnectionStatus.LEVEL_NOTCONNECTED
    }

    /**
     * Writes "type" straight into the back end's config object, so every later config read sees
     * it. In these tests, 1 gives a notice with a "later" button, 2 gives a forced one, and tidy
     * restores 0.
     */
    private fun upgradeNotice(type: Int) = server.config().getAsJsonObject("upgrade_notice").addProperty("type", type)

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * isShown is true only when the view and all its ancestors are visible and it is attached, so
     * a VISIBLE view inside a hidden panel still counts as not shown.
     */
    private fun shown(v: View) = v.isShown

    private fun connected() = AppHost.connected() as MainActivity

    @Test
    fun homeOpensWithTheProfileTheQuickCardsAndDisconnected() {
        val home = AppHost.home() as MainActivity
        // Index 0 is the free lane and index 1 is the VIP lane, as the country names checked below
        // show; each lane's first server supplies the card's country.
        val lanes = home.mViewModel.quickServerStageInfo!!.list
        val texts = AppHost.texts(home)
        // The string resource holds a literal 1 that is replaced by the profile's server count;
        // with a count of 7, the expected text has 7 where the resource has 1.
        assertTrue(texts.contains(home.getString(R.string.more_valid_server).replace("1", "" + UserInfo.userProfile.availableServerNum)))
        assertEquals(lanes[0][0].countryFirst, text(home, R.id.btv_free_country_name))
        assertEquals(lanes[1][0].countryFirst, text(home, R.id.btv_vip_country_name))
        assertTrue(texts.containsAll(listOf(lanes[0][0].countryFirst, lanes[1][0].countryFirst, "Connect", "Delay", "Upload", "Download")))
        // Only the disconnected panel: no connecting tip, no connected server row, no window over it.
        assertFalse(shown(home.mDatabind.btvFastConnTip))
        assertFalse(shown(home.mDatabind.btvConnLimit))
        assertTrue(shown(home.mDatabind.clServerLayout))
        assertTrue(AppHost.overlays(home).isEmpty())
    }

    @Test
    fun choosingTheVipQuickServerOnAFreeDeviceLeadsToPremium() {
        val home = AppHost.home() as MainActivity
        // Selecting the VIP card makes a VIP server current, so on a free device Connect opens
        // premium instead of connecting.
        AppHost.tap(home, "iv_vip_check")
        AppHost.settle()
        assertTrue(home.mDatabind.ivVipCheck.isSelected && !home.mDatabind.ivFreeCheck.isSelected)
        assertTrue(shown(home.mDatabind.llVipServerCountry) && !shown(home.mDatabind.llFreeServerCountry))
        assertTrue(AppProfile.currentServerInfo!!.isVipServer)
        AppHost.tap(home, "Connect")
        AppHost.settle()
        val premium = AppHost.next(home)!!
        assertTrue(premium is VipPremiumActivity)
        AppHost.back(premium)
        // === proves the same home instance comes back rather than a recreated one.
        assertTrue(AppHost.follow(premium) === home)
        AppHost.tap(home, "iv_free_check")
        AppHost.settle()
        assertTrue(home.mDatabind.ivFreeCheck.isSelected && shown(home.mDatabind.llFreeServerCountry))
        assertFalse(AppProfile.currentServerInfo!!.isVipServer)
    }

    @Test
    fun speedPageShowsLiveSpeedAndDelay() {
        val home = connected()
        AppHost.tap(home, "ll_speed_info")
        val speed = AppHost.next(home) as NetSpeedActivity
        assertEquals(AppProfile.currentServerInfo!!.countryFirst, text(speed, R.id.btv_country))
        // A reading of the rate monitor (this machine's own counters stopped): 2 KB/s received,
        // 1 KB/s sent; then a ping of the server.
        VPNManager.Holder.vpnManager.catRateMonitor?.stop()
        AppHost.settle()
        // Both raw byte counts and preformatted strings are passed; the page must turn them into
        // "2kb/s" and "1kb/s".
        VPNManager.Holder.vpnManager.onRateChange("", 2048, 1024, 2048, 1024, "2.00kb", "1.00kb")
        SpeedMonitor.Holder.speedMonitor.doPingAndSpeed()
        AppHost.settle()
        assertEquals("2kb/s", text(speed, R.id.btv_download_value))
        assertEquals("1kb/s", text(speed, R.id.btv_upload_value))
        // The delay comes from a real ping whose time varies, so only "not 0ms" is checked.
        assertNotEquals("0ms", text(speed, R.id.btv_delay_value))
    }

    @Test
    fun shareOpensTheChooser() {
        val home = AppHost.home() as MainActivity
        AppHost.tap(home, "iv_share")
        val chooser = shadowOf(home).nextStartedActivity
        // Share wraps an ACTION_SEND intent in a chooser, and the shared text ends with this app's
        // package name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(home.packageName))
    }

    @Test
    fun vipGuideShowsForAFreeDeviceAndOpensTheSpeedPage() {
        val home = AppHost.home() as MainActivity
        val page = home.mViewModel.pageConnect
        assertTrue(shown(home.mDatabind.clVipGuide))
        // Either of two guide titles may be shown, so both are accepted.
        assertTrue(text(home, R.id.tv_guide_title) in listOf(page.guideTitle1, page.guideTitle3))
        assertNotNull(home.mDatabind.ivVipGuideBg.background)
        AppHost.tap(home, "cl_vip_guide")
        assertTrue(AppHost.next(home) is NetSpeedActivity)
    }

    @Test
    fun resumeWithTheEngineGoneShowsDisconnected() {
        val home = connected()
        AppHost.tap(home, "ll_speed_info")
        val speed = AppHost.next(home)!!
        // The tunnel stops while the app is not listening.
        val tunnel = VPNManager.Holder.vpnManager.ssService!!
        // Unbinding before stopping means the stop never reaches the app, so the disconnected
        // state asserted below can only come from what the screen reads when it resumes.
        tunnel.bindStatusListener(null)
        tunnel.stopTunnel(null)
        AppHost.back(speed)
        assertTrue(AppHost.follow(speed) === home)
        assertEquals(home.getString(R.string.tab5_connect_status0), text(home, R.id.tv_statues))
        assertFalse(shown(home.mDatabind.clConnectServerLayout))
    }

    @Test
    fun reopenedFromTheVpnNotificationShowsConnected() {
        val home = connected()
        val server = AppProfile.currentServerInfo!!
        // The old home is finished, then the splash is launched with PAGE=graph and given 3000 ms
        // to move on to a new home.
        home.finish()
        AppHost.settle()
        val splash = AppHost.launch(SplashActivity::class.java, Intent().putExtra("PAGE", "graph"), 3000)
        val again = AppHost.follow(splash) as MainActivity
        AppHost.settle()
        // A different instance proves the new home rebuilt its connected panel and country from
        // the live connection, not from old views.
        assertNotSame(home, again)
        assertEquals("VPN connected", text(again, R.id.tv_statues))
        assertEquals(server.countryFirst, text(again, R.id.btv_conn_country_name))
    }

    @Test
    fun networkRegainedRefreshesTheListsAndChecksForAnUpgrade() {
        val home = AppHost.home() as MainActivity
        val stage = home.mViewModel.quickServerStageInfo
        // A forced notice is set before the network events, so the upgrade check triggered by the
        // regain shows it.
        upgradeNotice(2)
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val net = ShadowNetwork.newInstance(1)
        // Every registered callback gets a loss, then a regain of the same network, as a reconnect
        // would deliver.
        for (cb in shadowOf(cm).networkCallbacks) cb.onLost(net)
        for (cb in shadowOf(cm).networkCallbacks) cb.onAvailable(net)
        AppHost.settle(3000)
        // A new stage object shows the quick lanes were fetched again, not merely redrawn.
        assertNotSame(stage, home.mViewModel.quickServerStageInfo)
        // A forced notice: no "later", and closing it closes the app.
        val notice = AppHost.texts(AppHost.overlays(home).first())
        assertTrue(notice.contains(home.getString(R.string.upgrade_notice_default_title)))
        assertFalse(notice.contains(home.getString(R.string.later)))
        AppHost.tap(home, "v_upgrade_close")
        assertTrue(home.isFinishing)
    }

    @Test
    fun dismissableUpgradeNoticeClosesWithLater() {
        // Set before the home opens, so the check made at startup shows the dismissable notice.
        upgradeNotice(1)
        val home = AppHost.home() as MainActivity
        assertTrue(AppHost.texts(AppHost.overlays(home).first()).contains(home.getString(R.string.later)))
        AppHost.tap(home, "tv_upgrade_later")
        AppHost.settle()
        assertTrue(AppHost.overlays(home).isEmpty())
        assertFalse(home.isFinishing)
    }

    @Test
    fun backClosesTheServerListFirstThenMovesTheTaskBack() {
        val home = AppHost.home() as MainActivity
        AppHost.tap(home, "iv_free_arrow")
        AppHost.settle()
        assertTrue(home.serverListPopup!!.showing)
        // The first back press is taken by the open server list, which closes without moving the
        // task.
        AppHost.back(home)
        AppHost.settle()
        assertFalse(home.serverListPopup!!.showing)
        assertFalse(shadowOf(home).isTaskMovedToBack)
        AppHost.back(home)
        // The second back press moves the task back instead of finishing, so the home and any
        // connection stay alive.
        assertTrue(shadowOf(home).isTaskMovedToBack)
        assertFalse(home.isFinishing)
    }
}
