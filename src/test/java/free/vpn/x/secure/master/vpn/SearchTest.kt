/*
 * Drives SearchActivity, opened from the home screen's server-list popup, against the WithBackend
 * server, which records every User.uploadSearchStatus report. Each test starts a fresh process and
 * records how many search reports already exist. report() then reads the first report this test
 * made, by index. open() walks the screens to the search bar, and search() types a key, presses
 * search and waits for the loading overlay to go. If a test connected, @After disconnects through
 * the earth button. The last test calls SearchViewModel directly to check that a new list request
 * replaces a pending one.
 */
package free.vpn.x.secure.master.vpn

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.gson.JsonObject
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.SearchActivity
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.vms.SearchViewModel
import host.AppHost
import host.WithBackend
import io.reactivex.disposables.Disposables
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Searching the servers by name from the home screen's server-list popup (SearchActivity). */
@RunWith(RobolectricTestRunner::class)
class SearchTest : WithBackend() {

    private lateinit var home: MainActivity
    /**
     * The number of search reports that existed before the test; it is also the index of the first
     * report made by this test.
     */
    private var reported = 0

    @Before
    fun start() {
        AppHost.freshProcess()
        reported = server.reports("User.uploadSearchStatus").size
    }

    @After
    fun disconnect() {
        // The isInitialized check covers tests that failed before open() set home.
        if (AppProfile.isVPNConnected() && ::home.isInitialized) {
            AppHost.tap(home, "siv_earth_click_cover")
            AppHost.settle()
        }
    }

    /** The home screen, its notification prompt closed, its server-list popup open, then the search bar. */
    private fun open(): SearchActivity {
        home = AppHost.home() as MainActivity
        AppHost.tap(home, home.getString(R.string.btn_close))
        AppHost.tap(home, "iv_conn_country_icon")
        // Lets the popup's list load and settle before the search bar is tapped.
        AppHost.settleUntilStill(20000)
        AppHost.tap(home, "cl_search_layout")
        // follow brings up the activity that the tap started.
        return AppHost.follow(home) as SearchActivity
    }

    /** Types [key], presses the keyboard's search key and waits (bounded) for the loading toast to go: the results' pings are done. */
    private fun search(screen: SearchActivity, key: String) {
        AppHost.type(screen, "et_search", key)
        // Fires the search action the same way the keyboard's search key would.
        screen.mDatabind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val end = System.currentTimeMillis() + 30000
        // Polls every 250 ms, for up to 30 s, while a loading overlay is present, then waits for
        // the results to draw.
        while (loading(screen) && System.currentTimeMillis() < end) AppHost.settle(250)
        AppHost.settleUntilStill(20000)
    }

    /**
     * Counts as loading when any overlay window holds the iv_loading_view view.
     */
    private fun loading(screen: SearchActivity) = AppHost.overlays(screen).any { it.findViewById<View>(R.id.iv_loading_view) != null }

    /** The search the back end received in this test. */
    private fun report(): JsonObject {
        val end = System.currentTimeMillis() + 15000
        // Waits until a report past the baseline exists. If none arrives within 15 s, the index
        // throws and the test fails.
        while (server.reports("User.uploadSearchStatus").size <= reported && System.currentTimeMillis() < end) AppHost.settle(250)
        return server.reports("User.uploadSearchStatus")[reported]
    }

    private fun shown(v: View) = v.visibility == View.VISIBLE

    @Test
    fun aServerFoundByNameIsPickedAndConnects() {
        val screen = open()
        search(screen, "Japan")
        val b = screen.mDatabind
        // Japan's free and VIP country entries, its cities (Osaka, Tokyo) and its streaming server
        assertTrue(shown(b.llCountryLayout) && shown(b.llCityStreamLayout) && !shown(b.includeSearchEmpty))
        assertEquals(listOf("Japan", "Japan"), screen.countryList.map { it.title })
        assertEquals(setOf("Osaka", "Tokyo", "Streaming JP"), screen.regionalList.map { it.title }.toSet())
        assertTrue(AppHost.texts(b.rvCityStream).containsAll(listOf("Osaka", "Tokyo", "Streaming JP")))
        // Every regional result must have answered its ping, and the list must be in ascending
        // ping order.
        val pings = screen.regionalList.map { it.pingCurrentValue }
        assertTrue(pings.all { it < 999f })
        assertEquals(pings.sorted(), pings)
        // Only the final regional entry carries the isLastNode flag.
        assertTrue(screen.regionalList.last().isLastNode)
        assertFalse(loading(screen))
        assertEquals("Japan", report()["keyword"].asString)
        // 2 country entries plus 3 regional entries gives the serverNum of 5.
        assertEquals("5", report()["serverNum"].asString)

        // its heart, cancelled, then again and confirmed: the back end keeps it, the popup's favourites show Japan
        val found = ArrayList<View>()
        b.rvCityStream.findViewsWithText(found, "Osaka", View.FIND_VIEWS_WITH_TEXT)
        var row = found.first { (it as TextView).text == "Osaka" }
        // Climbs from the matching text view up to its row, which holds the heart icon.
        while (row.id != R.id.cl_touch_layout) row = row.parent as View
        row.findViewById<View>(R.id.iv_collection).performClick()
        AppHost.settle(300)
        // The first heart tap asks for confirmation; cancelling leaves the server unfavourited.
        // tap returns whether the label was found.
        assertTrue(AppHost.tap(screen, screen.getString(R.string.cancel)))
        AppHost.settle(300)
        row.findViewById<View>(R.id.iv_collection).performClick()
        AppHost.settle(300)
        assertTrue(AppHost.tap(screen, screen.getString(R.string.ok)))
        AppHost.settleUntilStill(20000)
        assertTrue(AppHost.texts(home.serverListPopup!!.favoriteView.mDatabind.root).contains("Japan"))

        // Picking the row closes the search screen and starts the connection.
        row.performClick()
        AppHost.settle()
        assertTrue(screen.isFinishing)
        // Follows the search screen and then home to whatever they started, backing out of any
        // screen left above home.
        AppHost.follow(screen)
        AppHost.follow(home)
        val top = AppHost.settleUntilStill(30000)
        if (top != null && top !== home) AppHost.back(top)
        assertEquals(105, AppProfile.currentServerInfo!!.id)
        assertTrue(AppProfile.isVPNConnected())
    }

    /** A search made before the screen's server list has arrived runs once the list is there. */
    @Test
    fun aSearchBeforeTheListArrivedRunsWhenItDoes() {
        val screen = open()
        // Marks the server list as not yet arrived, so the search has to wait for it.
        screen.isCanSearch = false
        search(screen, "Japan")
        assertEquals(listOf("Japan", "Japan"), screen.countryList.map { it.title })
        assertFalse(loading(screen))
        assertEquals("Japan", report()["keyword"].asString)
    }

    @Test
    fun noMatchShowsItsMessageAndAnEmptyQueryAsksForOne() {
        val screen = open()
        search(screen, "Atlantis")
        val b = screen.mDatabind
        assertTrue(shown(b.includeSearchEmpty) && !shown(b.llCountryLayout) && !shown(b.llCityStreamLayout))
        assertTrue(AppHost.texts(screen).contains(screen.getString(R.string.search_no_match)))
        assertEquals("Atlantis", report()["keyword"].asString)
        assertEquals("0", report()["serverNum"].asString)

        // An empty query shows the Input_Search_Content prompt and uploads no report. The count
        // stays at reported + 1, from the Atlantis search only, and the screen stays open.
        AppHost.type(screen, "et_search", "")
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.settle(300)
        assertTrue(AppHost.overlays(screen).flatMap { AppHost.texts(it) }.contains(screen.getString(R.string.Input_Search_Content)))
        assertEquals(reported + 1, server.reports("User.uploadSearchStatus").size)
        assertFalse(screen.isFinishing)
    }

    /** A new list request replaces the pending one under its key, which is cancelled. */
    @Test
    fun aNewListRequestCancelsThePendingOne() {
        val viewModel = SearchViewModel()
        // An empty disposable stands in for a pending request under the Server.getList key.
        // getServerList puts its own request under the same key and disposes this one.
        val pending = Disposables.empty()
        viewModel.addDispose("Server.getList", pending)
        viewModel.getServerList(4, false)
        assertTrue(pending.isDisposed)
    }
}
