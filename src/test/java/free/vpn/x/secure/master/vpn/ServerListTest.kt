/*
 * Exercises the home screen's server-list popup against the WithBackend server. Each test starts a
 * fresh process. open() closes the notification prompt, taps the country row and waits until the
 * popup settles. The helpers read the texts shown in the popup or in overlays, find a row by its
 * exact label, take the next started activity from the Robolectric shadow, and connect through the
 * VPN consent. @After disconnects through the earth button if a test connected, and clears the
 * JVM-wide uncaught-exception handler. Tests that change back-end data or the Retrofit domain undo
 * the change in finally blocks.
 */
package free.vpn.x.secure.master.vpn

import android.net.ConnectivityManager
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.km.commonuilibs.utils.DeviceUtils
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.SearchActivity
import free.vpn.x.secure.master.vpn.activities.ServerListPopup
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.fragments.views.GlobalListView
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.cping.ExplosivePingList
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import host.AppHost
import host.WithBackend
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's server-list popup: tabs, lists, ping refresh, picking, favourites, search. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest : WithBackend() {

    @Before
    fun freshProcess() = AppHost.freshProcess(0)

    /** A connection made by the test is ended by its button, as a person does. */
    @After
    fun oneProcess() {
        if (AppProfile.isVPNConnected() && ::home.isInitialized) {
            AppHost.tap(home, "siv_earth_click_cover")
            AppHost.settle()
        }
        // Resets the JVM-wide default handler so that one installed during this test does not
        // outlive it.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private lateinit var home: MainActivity

    /** The home screen (its notification prompt closed) with the popup opened from its country row. */
    private fun open(): ServerListPopup {
        home = AppHost.home() as MainActivity
        AppHost.tap(home, home.getString(R.string.btn_close))
        AppHost.tap(home, "iv_conn_country_icon")
        AppHost.settleUntilStill(20000)
        return home.serverListPopup!!
    }

    /**
     * Texts from the popup's whole layout, including every tab's page.
     */
    private fun shown(popup: ServerListPopup) = AppHost.texts(popup.mDatabind.root)

    /**
     * Texts from the dialogs and other windows laid over home.
     */
    private fun overlayTexts() = AppHost.overlays(home).flatMap { AppHost.texts(it) }

    /** The row (cl_touch_layout) that shows [name] under [root]. */
    private fun row(root: View, name: String): View {
        val found = ArrayList<View>()
        root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText matches substrings regardless of case, so the exact-text check is
        // needed. isShown skips copies inside hidden tabs or collapsed lists. first throws if no
        // visible exact match exists.
        var view = found.first { it.isShown && (it as TextView).text.toString() == name }
        while (view.id != R.id.cl_touch_layout) view = view.parent as View
        return view
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start, or null
     * when there is none.
     */
    private fun started(): String? = shadowOf(home).nextStartedActivity?.component?.className

    /** Taps, follows what the app started (the VPN consent) until the screen is still, then goes back home. */
    private fun tapAndConnect(target: String) {
        AppHost.tap(home, target)
        AppHost.settle()
        AppHost.follow(home)
        val top = AppHost.settleUntilStill(30000)
        // Whatever screen is left on top after connecting is backed out of and followed, so the
        // test continues on home.
        if (top != null && top !== home) {
            AppHost.back(top)
            AppHost.follow(top)
            AppHost.settle()
        }
    }

    @Test
    fun popupOpensWithItsTabsAndClosesOnBack() {
        val popup = open()
        assertTrue(popup.showing)
        assertTrue(shown(popup).containsAll(listOf("Global", "Streaming", "Favorites")))
        AppHost.tap(home, "Streaming")
        AppHost.settle()
        // The Streaming tab is page index 1 of the pager.
        assertEquals(1, popup.mDatabind.vpServer.currentItem)
        AppHost.back(home)
        AppHost.settle()
        assertFalse(popup.showing)
        assertFalse(popup.mDatabind.root.isAttachedToWindow)
    }

    @Test
    fun listsShowTheServersByCountryWithPingsAndMarkers() {
        val popup = open()
        val texts = shown(popup)
        assertTrue(texts.containsAll(listOf("Germany", "Singapore", "United Kingdom", "Japan", "Streaming US", "No favorites yet")))
        // At least one label must be a ping such as "12 ms" or "12.5 ms".
        assertTrue(texts.any { Regex("\\d+(\\.\\d+)? ms").matches(it) })
        // by ping, after the default (quick) server, which is marked
        val pings = popup.globalView.freeList.filter { !it.isDefaultServer }.map { it.pingCurrentValue }
        assertEquals(pings.sorted(), pings)
        assertTrue(texts.contains(home.getString(R.string.default_server)))
        // Pinging the lists sends Report.reportPingDetail to the back end.
        assertTrue(server.reports("Report.reportPingDetail").isNotEmpty())
    }

    @Test
    fun refreshPingsAsksFirstWhenConnectedAndTellsWhenOffline() {
        open()
        tapAndConnect("Germany")
        assertTrue(AppProfile.isVPNConnected())
        AppHost.tap(home, "iv_conn_country_icon")
        AppHost.settle()
        val popup = home.serverListPopup!!
        // A baseline count, used to prove the refresh sends new ping reports.
        val reports = server.reports("Report.reportPingDetail").size
        // iv_right_icon is the refresh button. While connected, it first asks with the
        // tips_choose_server dialog.
        AppHost.tap(home, "iv_right_icon")
        AppHost.settle(300)
        assertTrue(overlayTexts().contains(home.getString(R.string.tips_choose_server)))
        // Confirming disconnects and re-pings the servers. Afterwards the refresh button is
        // clickable again and the report count has grown.
        AppHost.tap(home, home.getString(R.string.ok))
        AppHost.settleUntilStill(20000)
        assertFalse(overlayTexts().contains(home.getString(R.string.tips_choose_server)))
        assertFalse(AppProfile.isVPNConnected())
        assertTrue(popup.mDatabind.includeBar.ivRightIcon.isClickable)
        assertTrue(server.reports("Report.reportPingDetail").size > reports)

        // With no active network, refresh shows the offline message instead.
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        AppHost.tap(home, "iv_right_icon")
        AppHost.settle(300)
        assertTrue(overlayTexts().contains(home.getString(R.string.lincese_offline)))
    }

    @Test
    fun pickingAServerClosesThePopupAndConnectsAVipOneNeedsPremium() {
        val popup = open()
        // United Kingdom is a VIP server, so picking it closes the popup and starts
        // VipPremiumActivity instead of connecting.
        AppHost.tap(home, "United Kingdom")
        AppHost.settle()
        assertFalse(popup.showing)
        assertEquals(VipPremiumActivity::class.java.name, started())

        AppHost.tap(home, "iv_conn_country_icon")
        AppHost.settle()
        tapAndConnect("Germany")
        assertFalse(popup.showing)
        assertEquals(103, AppProfile.currentServerInfo!!.id)
        assertTrue(AppProfile.isVPNConnected())
    }

    /** Opens [country]'s servers under [root], taps [city]'s heart and confirms. */
    private fun heart(root: View, country: String, city: String) {
        // iv_conn_toggle expands the country to show its city rows.
        row(root, country).findViewById<View>(R.id.iv_conn_toggle).performClick()
        AppHost.settle(300)
        // The city's heart asks for confirmation, and ok adds the city to favourites.
        row(root, city).findViewById<View>(R.id.iv_collection).performClick()
        AppHost.settle(300)
        AppHost.tap(home, home.getString(R.string.ok))
        AppHost.settleUntilStill(20000)
    }

    @Test
    fun aFavouriteShowsInItsTabAndLeavesIt() {
        val popup = open()
        val favourites = popup.favoriteView.mDatabind.root
        heart(popup.globalView.mDatabind.root, "United States", "New York")
        assertTrue(AppHost.texts(favourites).contains("United States"))
        assertFalse(AppHost.texts(favourites).contains("No favorites yet"))

        // Tapping the heart again in the favourites tab removes the entry, leaving only the
        // placeholder.
        heart(favourites, "United States", "New York")
        assertEquals(listOf("No favorites yet"), AppHost.texts(favourites))
    }

    /** The list that Server.getList gave stays in the cache: a later read gets it, not the bundled list. */
    @Test
    fun theFetchedListStaysCached() {
        home = AppHost.home() as MainActivity
        val device = "deviceId=" + DeviceUtils.getDevId()
        // The server is marked collected directly on the back end before the list is fetched; the
        // finally block undoes this even if an assertion fails.
        post("action=Server.collect", device, "id=101")
        try {
            GlobalListView(home)        // as the popup builds it: the cache read, then Server.getList, saved to the cache
            AppHost.settleUntilStill(20000)
            var cached: ApiResponse<ArrayList<ServerInfo>>? = null
            // The cached response arrives through a callback, and settle gives it time to run.
            KMRoomUtils.appRoomCache.localServerFileUtils!!.getLocalFileCacheResponse(1) { cached = it }
            AppHost.settle()
            // Flattens the entries and all of their nested nodes, recursively, so that the server
            // can be found at any depth.
            fun all(list: List<ServerInfo>): List<ServerInfo> = list.flatMap { listOf(it) + all(it.nodeServerList) }
            assertTrue(all(cached!!.responseData!!).any { it.id == 101 && it.isCollected == 1 })
        } finally {
            post("action=Server.unCollect", device, "id=101")
        }
    }

    @Test
    fun favouritesShowANetworkErrorWithRetry() {
        val popup = open()
        AppHost.tap(home, "Favorites")
        // Sends every Retrofit request to local port 9, so the favourites reload fails. The
        // finally block restores the back end's URL before the retry.
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:9")
        try {
            AppHost.tap(home, "iv_right_icon")
            AppHost.settleUntilStill(20000)
        } finally {
            RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl())
        }
        val favourites = popup.favoriteView.mDatabind.root
        assertTrue(AppHost.texts(favourites).contains(home.getString(R.string.str_try_again)))
        // With the real URL back, the retry succeeds and shows the empty-favourites placeholder.
        AppHost.tap(home, home.getString(R.string.str_try_again))
        AppHost.settleUntilStill(20000)
        assertEquals(listOf("No favorites yet"), AppHost.texts(favourites))
    }

    @Test
    fun theSearchBarOpensTheSearchScreen() {
        open()
        // The search bar is found by its kmbase__localizable label.
        AppHost.tap(home, home.getString(R.string.kmbase__localizable))
        assertEquals(SearchActivity::class.java.name, started())
        // The popup survives while the search screen starts.
        assertNotNull(home.serverListPopup)
    }
}

