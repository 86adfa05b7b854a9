/*
 * Runs DiversePingSort against real host names and checks two things: the order of the list it
 * hands back, and the per-address report that PingCache keeps afterwards. Each test starts a fresh
 * process and the home screen first. The sort helper blocks until the sorter's callback delivers a
 * list, and report splits the cached ping into its fields. One test switches the global
 * PingConfigValues.type to system ping, and the @After hook puts it back to SDK ping.
 */
package free.vpn.x.secure.master.vpn

import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.PingConfigValues
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.cping.PingCache
import free.vpn.x.secure.master.vpn.utils.DiversePingSort
import host.AppHost
import host.WithBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Server pings as the lists run them (DiversePingSort), with the back end's ping config (ping_conf: cnt 4, interval 250, timeout 1500). */
@RunWith(RobolectricTestRunner::class)
class PingTest : WithBackend() {

    /** The app started in a fresh process (it applies the back end's ping config). */
    @Before
    fun start() {
        AppHost.freshProcess()
        AppHost.home()
    }

    /**
     * PingConfigValues.type is global state. Without this reset, the system-ping choice made in
     * one test would leak into later tests in the same JVM.
     */
    @After
    fun sdkPing() { PingConfigValues.type = PingConfigValues.TYPE_SDK_PING }

    private fun server(ip: String, vararg nodes: ServerInfo) = ServerInfo().also { it.ip = ip; it.nodeServerList.addAll(nodes) }

    /**
     * DiversePingSort answers through its callback rather than a return value, so this helper
     * polls until the callback fires. Each poll settles for 100 ms, and the polling gives up after
     * 15 s; sorted!! then throws and fails the test.
     */
    private fun sort(type: Int, list: ArrayList<ServerInfo>): ArrayList<ServerInfo> {
        var sorted: ArrayList<ServerInfo>? = null
        DiversePingSort(type, list, OnCommonCallback { sorted = it }).sort()
        val end = System.currentTimeMillis() + 15000
        while (sorted == null && System.currentTimeMillis() < end) AppHost.settle(100)
        return sorted!!
    }

    /** A report "ip|ret|cfgCount|recv|avgMs|takeMs" of the last ping of [ip]. */
    private fun report(ip: String) = PingCache.getPing(ip)!!.toReportString().split("|")

    @Test
    fun libraryPingsNodesWithTheConfigAndSortsNodesAndEntries() {
        // The reserved .invalid name never resolves, so far has only a node that cannot be pinged.
        // near mixes an unresolvable node with localhost.
        val far = server("", server("far.invalid"))
        val near = server("", server("nowhere.invalid"), server("localhost"))
        // The input order is far then near, so getting near first proves the entries were
        // reordered by their best node.
        assertEquals(listOf(near, far), sort(0, arrayListOf(far, near)))
        // Nodes inside an entry are sorted too: the answering localhost moves ahead of the
        // unresolvable node.
        assertEquals(listOf("localhost", "nowhere.invalid"), near.nodeServerList.map { it.ip })
        // A ping value under 999 means a node answered; 999 or more marks one that did not.
        assertTrue(near.pingCurrentValue < 999)
        assertTrue(far.pingCurrentValue >= 999)
        val r = report("localhost")
        // Fields ret, cfgCount and recv: return code 0, with all 4 configured pings sent and all 4
        // received.
        assertEquals(listOf("0", "4", "4"), r.subList(1, 4))
        // Four pings spaced 250 ms apart span at least three intervals, so takeMs must fall
        // between 3 × 250 = 750 and the 1500 ms timeout. The value is shown if the check fails.
        assertTrue(r[5], r[5].toInt() in 3 * 250..1500)
    }

    @Test
    fun systemPingWhereTheConfigChoosesIt() {
        PingConfigValues.type = PingConfigValues.TYPE_SYSTEM_PING
        // Here the servers are top-level entries with no nodes, so the top-level list itself gets
        // sorted.
        val sorted = sort(1, arrayListOf(server("nowhere.invalid"), server("127.0.0.2")))
        assertEquals(listOf("127.0.0.2", "nowhere.invalid"), sorted.map { it.ip })
        assertTrue(sorted[0].pingCurrentValue < 999)
        assertTrue(sorted[1].pingCurrentValue >= 999)
        val r = report("127.0.0.2")
        assertEquals("4", r[2])
        // For the system ping, only cfgCount is pinned to 4; at least one reply must come back,
        // but not necessarily all of them.
        assertTrue(r[3], r[3].toInt() > 0)
    }
}
