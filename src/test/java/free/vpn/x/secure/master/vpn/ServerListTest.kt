package free.vpn.x.secure.master.vpn

import android.os.Handler
import android.view.View
import android.widget.TextView
import backend.BackendServer
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.ServerListPopup
import free.vpn.x.secure.master.vpn.models.cping.ExplosivePingList
import host.AppHost
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The home screen's server-list popup: tabs, lists, ping refresh, picking, favourites, search. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest {

    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic
        fun down() { server.stop() }
    }

    @After
    fun oneProcess() = Thread.setDefaultUncaughtExceptionHandler(null)

    /**
     * Robolectric empties the app's background loopers after each test, where a device keeps its
     * process: the ping queue's polling message (ExplosivePingList) is put back.
     */
    @Before
    fun pingQueue() {
        val handler = ReflectionHelpers.getField<Handler>(ExplosivePingList.instance, "mHandler")
        if (!handler.hasMessages(ExplosivePingList.HANDLER_LOOPER)) handler.sendEmptyMessage(ExplosivePingList.HANDLER_LOOPER)
    }

    private lateinit var home: MainActivity

    /** The home screen with the popup opened from its country row. */
    private fun open(): ServerListPopup {
        home = AppHost.home() as MainActivity
        AppHost.tap(home, "iv_conn_country_icon")
        AppHost.settleUntilStill(20000)
        return home.serverListPopup!!
    }

    private fun shown(popup: ServerListPopup) = AppHost.texts(popup.mDatabind.root)

    @Test
    fun popupOpensWithItsTabsAndClosesOnBack() {
        val popup = open()
        assertTrue(popup.showing)
        assertTrue(shown(popup).containsAll(listOf("Global", "Streaming", "Favorites")))
        AppHost.tap(home, "Streaming")
        AppHost.settle()
        assertEquals(1, popup.mDatabind.vpServer.currentItem)
        AppHost.back(home)
        AppHost.settle()
        assertFalse(popup.showing)
        assertFalse(popup.mDatabind.root.isAttachedToWindow)
    }

    @Test
    fun listsShowTheServersByCountryWithPings() {
        val popup = open()
        for (i in 0 until 20) { AppHost.settle(500); println("t=$i clock=" + android.os.SystemClock.uptimeMillis() + " free=" + popup.globalView.freeList.size + " loaded=" + popup.streamView.isServerListLoaded + " gl=" + popup.globalView.isServerListLoaded) }
        val texts = shown(popup)
        println(texts)
        println(popup.streamView.streamList.map { it.title } + " adapter=" + popup.streamView.streamAdapter + " loaded=" + popup.streamView.isServerListLoaded)
        assertTrue(texts.containsAll(listOf("Germany", "Singapore", "United Kingdom", "Japan", "Streaming US", "No favorites yet")))
        assertTrue(texts.any { Regex("\\d+(\\.\\d+)? ms").matches(it) })
        assertTrue(server.reports("Report.reportPingDetail").isNotEmpty())
    }
}
