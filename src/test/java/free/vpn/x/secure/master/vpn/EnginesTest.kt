package free.vpn.x.secure.master.vpn

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import com.github.shadowsocks.SSVPNManager
import com.github.shadowsocks.TestSSVActivity
import com.google.gson.JsonObject
import com.km.commonuilibs.utils.DeviceUtils
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.fragments.LogPopup
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.NetSpeedActivity
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import host.AppHost
import host.WithBackend
import km.vpn.framework.VPNManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The three VPN engines behind the home screen: status, alive, notification, speed, delay, duration, failure; the debug screens. */
@RunWith(RobolectricTestRunner::class)
class EnginesTest : WithBackend() {

    private val others = ArrayList<String>()
    private val before = HashMap<String, Int>()
    private val vpn = VPNManager.Holder.vpnManager

    @Before
    fun mark() {
        for (a in listOf("User.uploadProcessStatus", "Report.stopConnection", "Server.testTCP")) before[a] = server.reports(a).size
    }

    @After
    fun tidy() {
        for (d in others) post("action=Report.stopConnection", "deviceId=$d")
        vpn.disconnect()
        AppProfile.currentConnState = ConnectionStatus.LEVEL_NOTCONNECTED
    }

    /** Other devices connect to each of [ids] until the back end counts it full: the quick lane skips it. */
    private fun fill(vararg ids: Int) {
        for (id in ids) {
            val extra = post("action=Server.getExtraInfo", "deviceId=probe", "id=$id")["response_data"].asJsonObject
            for (i in extra["online_num"].asInt until extra["max_online_num"].asInt) {
                others.add("other-$id-$i")
                post("action=Report.connectionStatus", "deviceId=other-$id-$i", "serverId=$id")
            }
        }
    }

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The reports of [action] the back end received in this test, waiting (bounded) for [count]. */
    private fun received(action: String, count: Int = 1): List<JsonObject> {
        val end = System.currentTimeMillis() + 20000
        while (server.reports(action).size < before[action]!! + count && System.currentTimeMillis() < end) AppHost.settle(250)
        return server.reports(action).drop(before[action]!!)
    }

    /** The text of the engine's ongoing notification, or null. */
    private fun notification(): String? {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        return shadowOf(manager).allNotifications.lastOrNull { it.flags and Notification.FLAG_ONGOING_EVENT != 0 }
            ?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
    }

    /** Home, the quick connect tapped and allowed: connecting, then connected with the speed page over home. */
    private fun connect(): Pair<MainActivity, NetSpeedActivity> {
        val home = AppHost.home() as MainActivity
        AppHost.tapConnect(home)
        return home to AppHost.follow(home) as NetSpeedActivity
    }

    /** Connected through the engine of [vpnUse]: alive, its notification shows the speed; disconnect stops it. */
    private fun engine(vpnUse: Int, vararg full: Int) {
        fill(*full)
        val (home, speed) = connect()
        AppHost.back(speed)
        AppHost.follow(speed)
        val alive = { if (vpnUse == 1) vpn.isVPNAlive else vpn.isSSVPNAlive() }
        assertEquals("VPN connected", text(home, R.id.tv_statues))
        assertEquals(vpnUse, AppProfile.currentServerVpnUse)
        assertTrue(alive())
        AppHost.settle(2500)
        assertTrue(notification().toString(), notification()!!.startsWith("↓ "))
        AppHost.tap(home, "tv_statues")
        AppHost.settle()
        assertEquals("Not connected", text(home, R.id.tv_statues))
        assertFalse(alive())
        assertEquals(null, notification())
    }

    @Test
    fun tunnelServiceConnectsShowsItsNotificationAndStops() = engine(2)

    @Test
    fun openVpnConnectsShowsItsNotificationAndStops() = engine(1, 101, 103, 105)

    @Test
    fun shadowsocksLibraryConnectsShowsItsNotificationAndStops() = engine(4, 101, 103)

    /** Every lighter free server full: the quick lane starts with [id], whose host doesn't answer; the failure panel. */
    private fun fails(id: Int, vpnUse: Int, vararg full: Int) {
        fill(101, 102, 103, 104, 105, *full)
        val home = AppHost.home() as MainActivity
        AppHost.tapConnect(home)
        assertEquals("Not connected", text(home, R.id.tv_statues))
        assertEquals(View.VISIBLE, home.mDatabind.clFailLayout.visibility)
        val result = received("User.uploadProcessStatus").last()
        assertEquals(listOf("$id", "$vpnUse"), listOf(result["serverId"].asString, result["vpn_use"].asString))
        assertFalse(result["connectResult"].asString == "0")
        assertFalse(vpn.isVPNAlive || vpn.isSSVPNAlive())
    }

    @Test
    fun tunnelServiceFailsOnAServerThatDoesNotAnswer() = fails(106, 2)

    @Test
    fun openVpnFailsOnAServerThatDoesNotAnswer() = fails(107, 1, 106)

    @Test
    fun shadowsocksLibraryFailsOnAServerThatDoesNotAnswer() = fails(108, 4, 106, 107)

    /** Traffic flows: the speed page and home show it once a second with the delay; the speed page checks TCP. */
    @Test
    fun speedAndDelayReachTheSpeedPageAndHome() {
        val traffic = Thread {
            try {
                while (true) { post("action=Configure.getConfig", "pad=" + "x".repeat(64000)); Thread.sleep(100) }
            } catch (e: InterruptedException) {
            }
        }
        val (home, speed) = connect()
        traffic.start()
        try {
            AppHost.settle(3000)
            val page = speed.mViewModel.netSpeed
            assertTrue(page.uploadValue.get()!!, VPNManager.getSpeedByte(page.uploadValue.get()!!) > 0)
            assertTrue(text(speed, R.id.btv_delay_value).matches(Regex("[1-9]\\d*ms")))
            AppHost.back(speed)
            AppHost.follow(speed)
            AppHost.settle(2500)
            assertTrue(VPNManager.getSpeedByte(home.mViewModel.pageConnect.downloadValue.get() + "/s") > 0)
            assertTrue(text(home, R.id.btv_delay_value).matches(Regex("[1-9]\\d*ms")))
        } finally {
            traffic.interrupt()
        }
        AppHost.tap(home, "ll_speed_info")
        AppHost.settle()
        assertTrue(AppHost.follow(home) is NetSpeedActivity)
        assertEquals(DeviceUtils.getDevId(), received("Server.testTCP").first()["deviceId"].asString)
    }

    /** The duration timer runs while connected; once the engine is gone it reports the session's length. */
    @Test
    fun durationTimerReportsTheSessionOnceTheEngineStops() {
        fill(101, 103)
        val (home, speed) = connect()
        AppHost.back(speed)
        AppHost.follow(speed)
        AppHost.settle(4500)
        AppHost.tap(home, "tv_statues")
        val stop = received("Report.stopConnection").first()
        assertEquals("105", stop["serverId"].asString)
        assertEquals("4", stop["vpn_use"].asString)
        assertTrue(stop["time"].asString, stop["time"].asInt >= 3)
    }

    /** Nothing in the app starts these debug screens; started, they work, and the log popup shows the earlier log. */
    @Test
    fun debugScreensWorkWhenStarted() {
        val test = AppHost.launch(TestSSVActivity::class.java)
        SSVPNManager.initServerInfo("1", "Local", "127.0.0.1", 8388, "secret", "aes-256-gcm")
        assertTrue(AppHost.tap(test, "but_conn"))
        AppHost.settle()
        assertEquals("isValidServer : true msg = 127.0.0.1", text(test, R.id.tv_server_check))
        assertTrue(AppHost.tap(test, "but_disconn"))
        VpnStatus.logInfo("debug line")
        val popup = LogPopup(test, false)
        popup.show()
        AppHost.settle()
        assertTrue(AppHost.overlays(test).flatMap { AppHost.texts(it) }.any { it.endsWith("debug line") })
        popup.dismiss()
    }
}
