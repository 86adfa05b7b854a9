package free.vpn.x.secure.master.vpn

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.google.gson.JsonObject
import com.km.commonuilibs.utils.DeviceUtils
import de.blinkt.openvpn.core.ConnectionStatus
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.NetSpeedActivity
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import host.AppHost
import host.WithBackend
import km.vpn.framework.VPNManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** The home screen's connect chain: quick connect, cancel, disconnect, failure, blocked device, reports. */
@RunWith(RobolectricTestRunner::class)
class HomeConnectTest : WithBackend() {

    /** Other devices (by name) that a test connected to a server through the back end. */
    private val others = ArrayList<String>()

    /** How many of each action the back end had received before this test. */
    private val before = HashMap<String, Int>()

    @Before
    fun mark() {
        for (a in listOf("User.uploadProcessStatus", "Report.stopConnection", "Report.connectionStatus", "User.uploadConnectionStatus"))
            before[a] = server.reports(a).size
    }

    @After
    fun tidy() {
        Thread.setDefaultUncaughtExceptionHandler(null)
        for (d in others) post("action=Report.stopConnection", "deviceId=$d")
        VPNManager.Holder.vpnManager.disconnect()
        AppProfile.currentConnState = ConnectionStatus.LEVEL_NOTCONNECTED
    }

    /** Other devices connect to [serverId] until the back end counts it full, or [free] places short of it. */
    private fun fill(serverId: Int, free: Int = 0) {
        val extra = post("action=Server.getExtraInfo", "deviceId=probe", "id=$serverId")["response_data"].asJsonObject
        for (i in extra["online_num"].asInt until extra["max_online_num"].asInt - free) {
            others.add("other-$serverId-$i")
            post("action=Report.connectionStatus", "deviceId=other-$serverId-$i", "serverId=$serverId")
        }
    }

    private fun text(home: MainActivity, id: Int) = home.findViewById<android.widget.TextView>(id).text.toString()

    /** Waits (bounded) until the back end has received [action] in this test; the first one. */
    private fun received(action: String, millis: Long = 15000): JsonObject {
        val end = System.currentTimeMillis() + millis
        while (server.reports(action).size <= before[action]!! && System.currentTimeMillis() < end) AppHost.settle(250)
        return server.reports(action)[before[action]!!]
    }

    private fun connected() = (AppHost.connected() as MainActivity).also { AppHost.settle() }

    /**
     * The quick connect through the engine the free lane's first server's certificate names: the
     * connected panel with its country, the connect result the back end got, then a disconnect.
     */
    private fun quickConnect(serverId: String, vpnUse: String, country: String) {
        val home = connected()
        assertEquals("VPN connected", text(home, R.id.tv_statues))
        assertEquals(country, text(home, R.id.btv_conn_country_name))
        assertEquals(View.VISIBLE, home.mDatabind.clConnectServerLayout.visibility)
        val result = received("User.uploadProcessStatus")
        assertEquals(serverId, result["serverId"].asString)
        assertEquals("0", result["connectResult"].asString)
        assertEquals(vpnUse, result["vpn_use"].asString)
        AppHost.tap(home, "tv_statues")
        AppHost.settle()
    }

    @Test
    fun quickConnectThroughTheTunnelService() = quickConnect("101", "2", "United States")

    /** Other devices fill the lighter free servers, so the lane starts with a server of another engine. */
    @Test
    fun quickConnectThroughTheShadowsocksLibrary() {
        fill(101)
        fill(103)
        quickConnect("105", "4", "Japan")
    }

    @Test
    fun quickConnectThroughOpenVpn() {
        fill(101)
        fill(103)
        fill(105)
        quickConnect("102", "1", "United States")
    }

    @Test
    fun cancelWhileConnectingReportsTheCancel() {
        val home = AppHost.home() as MainActivity
        AppHost.tap(home, "Connect")
        AppHost.settle(0)
        // The person allows the VPN; the connect starts, and Cancel is tapped before anything else runs.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity, Activity.RESULT_OK, null)
        assertEquals(View.VISIBLE, home.mDatabind.tvCancel.visibility)
        AppHost.tap(home, "tv_cancel")
        AppHost.settle(3000)
        assertEquals("Not connected", text(home, R.id.tv_statues))
        assertEquals(View.GONE, home.mDatabind.tvCancel.visibility)
        assertEquals("1", received("User.uploadProcessStatus")["connectResult"].asString)
    }

    @Test
    fun disconnectReportsTheSessionDuration() {
        val home = connected()
        AppHost.tap(home, "tv_statues")
        AppHost.settle()
        assertEquals("Not connected", text(home, R.id.tv_statues))
        val stop = received("Report.stopConnection")
        assertEquals("101", stop["serverId"].asString)
        assertEquals(UserInfo.currentUserInfo.token, stop["token"].asString)
        assertEquals("2", stop["vpn_use"].asString)
    }

    @Test
    fun fullFreeServerShowsTheFailurePanelWithItsUpgradeLink() {
        val home = AppHost.home() as MainActivity
        fill(101)       // other devices fill the free lane's first server once the home screen shows it
        AppHost.tapConnect(home)
        assertEquals("Not connected", text(home, R.id.tv_statues))
        assertEquals(View.VISIBLE, home.mDatabind.clFailLayout.visibility)
        val fail = home.mDatabind.btvFailMsg.text as Spanned
        assertTrue(fail.toString().startsWith(home.getString(R.string.connect_fail_and_freeloader_can_try)))
        assertEquals("3", received("User.uploadProcessStatus")["connectResult"].asString)
        val link = fail.getSpans(0, fail.length, ClickableSpan::class.java).first { fail.getSpanStart(it) > 0 }
        link.onClick(home.mDatabind.btvFailMsg)
        assertEquals(VipPremiumActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /**
     * With no quick server yet, Connect fetches the quick lanes; the lane's first server (whose host
     * does not resolve) gives no reply, so the connect moves on to the next server and connects there.
     */
    @Test
    fun noReplyMovesOnToTheNextQuickServer() {
        for (id in listOf(101, 102, 103, 104, 105)) fill(id, 1)
        val home = AppHost.home() as MainActivity
        AppProfile.currentServerInfo = null
        home.serverList.clear()
        AppHost.tapConnect(home)
        assertEquals(106, AppProfile.currentServerInfo!!.id)
        AppHost.tapConnect(home)
        val report = received("User.uploadProcessStatus")
        assertEquals("0", report["connectResult"].asString)
        assertEquals("1", report["retryTimes"].asString)
        assertEquals(101, AppProfile.currentServerInfo!!.id)
        assertTrue(AppHost.follow(home) is NetSpeedActivity)
    }

    @Test
    fun blockedDeviceGetsTheBlockedDialog() {
        val home = AppHost.home() as MainActivity
        server.block(DeviceUtils.getDevId(), true)
        try {
            AppHost.tapConnect(home)
            val dialog = AppHost.overlays(home).flatMap { AppHost.texts(it) }
            assertTrue(dialog.toString(), dialog.contains(home.getString(R.string.blocked)))
            assertTrue(dialog.toString(), dialog.contains("This device has been blocked."))
            assertEquals("Not connected", text(home, R.id.tv_statues))
        } finally {
            server.block(DeviceUtils.getDevId(), false)
        }
    }

    @Test
    fun connectedReportsHeartbeatAndQualityFile() {
        val home = connected()
        // The speed monitor reads a delay (a line of the quality file), then 298 s of the 2 s timer pass.
        VPNManager.Holder.vpnManager.speedListenerMap!!["MainActivity"]!!.onChange("1kb/s", "2kb/s", "30ms")
        AppHost.settle(500)
        home.reportCount = 298
        val beat = received("Report.connectionStatus")
        assertEquals("101", beat["serverId"].asString)
        val file = received("User.uploadConnectionStatus")["_files"].asJsonArray[0].asJsonObject
        assertTrue(file["content"].asString, file["content"].asString.matches(Regex("(?s).*,30,\\d+\\s.*")))
        AppHost.tap(home, "tv_statues")
        AppHost.settle()
    }
}
