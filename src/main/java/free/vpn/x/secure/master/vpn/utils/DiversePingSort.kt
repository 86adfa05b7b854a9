/*
 * Measures latency for a list of server entries and returns the list through the callback, ordered
 * fastest first. sort picks the ping backend from the global PingConfigValues.type (0 SDK task, 1
 * system task) and the target from this instance's type (0 pings each entry's node servers, 1
 * pings the entries). It then queues the task on the shared ExplosivePingList runner. Results are
 * handled only in onPingComplete, which sorts with mySort, flags the final element with isLastNode
 * and calls getData. The list is this instance's own copy, but the ServerInfo objects are the
 * caller's and are changed in place.
 */
package free.vpn.x.secure.master.vpn.utils

import android.os.SystemClock
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.PingConfigValues
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.cping.ExplosivePingList
import free.vpn.x.secure.master.vpn.models.cping.OnPingListStatusListener
import free.vpn.x.secure.master.vpn.models.cping.PingCache
import free.vpn.x.secure.master.vpn.models.cping.PingListTask
import free.vpn.x.secure.master.vpn.models.sysping.SysPingListTask
import java.util.ArrayList
import timber.log.Timber

/**
 * type chooses what is pinged, not how; the input is copied in init, so sorting never reorders the
 * caller's list.
 */
class DiversePingSort constructor(var type: Int, list: ArrayList<ServerInfo>, var mCallback: OnCommonCallback<ArrayList<ServerInfo>>) {

    /**
     * Working copy that is sorted and passed to the callback; ping values and flags written on its
     * elements are seen by the caller too.
     */
    var list = ArrayList<ServerInfo>()
    /**
     * Reset on each sort call and read only by the log lines of the node-server branches to report
     * elapsed milliseconds.
     */
    var startTime = 0L

    init {
        this.list.clear()
        this.list.addAll(list)
    }

    fun sort() {
        startTime = SystemClock.elapsedRealtime()
        // Neither switch has an else branch, so a value other than 0 or 1 in either one queues no
        // task and the callback is not called.
        when (PingConfigValues.type) {
            // SDK ping
            0 -> {
                when (type) {
                    // ping the node servers of every entry
                    0 -> {
                        // Flattens the nodes of all entries into one task so they are pinged in a
                        // single run; entries without nodes add nothing.
                        val pinglist = ArrayList<ServerInfo>()
                        for (server in list) {
                            if (server.nodeServerList.isNotEmpty()) {
                                pinglist.addAll(server.nodeServerList)
                            }
                        }
                        val pingListTask = PingListTask(pinglist)
                        pingListTask.pingListStatusListener = object : OnPingListStatusListener {
                            override fun onPingComplete() {
                                // Only nodes whose IP has a PingCache entry get a new value; the
                                // rest keep their previous pingCurrentValue.
                                for (info in list) {
                                    if (info.nodeServerList.isNotEmpty()) {
                                        for (server in info.nodeServerList) {
                                            PingCache.getPing(server.ip)?.let {
                                                server.pingCurrentValue = it.rtt
                                            }
                                        }
                                        // Ascending order puts the fastest node at index 0, which
                                        // becomes the entry's ping. Example: nodes at 80, 30 and
                                        // 50 ms become 30, 50, 80, the entry gets 30 and the 80 ms
                                        // node is flagged last. The isNotEmpty check guards the
                                        // [0] and last() calls.
                                        info.nodeServerList.mySort()
                                        //设置国家的ping值 为节点的最新的ping值
                                        info.pingCurrentValue = info.nodeServerList[0].pingCurrentValue
                                        info.nodeServerList.last().isLastNode = true
                                    }
                                }
                                // Entries are ordered by the values just copied from their best
                                // node; entries without nodes keep whatever value they already
                                // had.
                                list.mySort()
                                Timber.e("----> Test SDK : list = ${list.size} take time ${SystemClock.elapsedRealtime() - startTime} ms !")
                                if (list.isNotEmpty()) {
                                    list.last().isLastNode = true
                                }
                                // The same list object is handed over on each run, so a later sort
                                // on this instance reorders the list the caller already holds.
                                mCallback.getData(list)
                            }
                        }
                        ExplosivePingList.instance.runTask(pingListTask)
                    }
                    // ping the entries themselves
                    1 -> {
                        val pinglist = ArrayList<ServerInfo>()
                        // Separate list of the same references, so list can be cleared and
                        // refilled from it once the run ends.
                        pinglist.addAll(list)
                        val pingListTask = PingListTask(pinglist)
                        pingListTask.pingListStatusListener = object : OnPingListStatusListener {
                            override fun onPingComplete() {
                                // No PingCache lookup here; order follows whatever
                                // pingCurrentValue the entries hold when the listener fires.
                                list.clear()
                                pinglist.mySort()
                                list.addAll(pinglist)
                                if (list.isNotEmpty()) {
                                    list.last().isLastNode = true
                                }
                                mCallback.getData(list)
                            }
                        }
                        ExplosivePingList.instance.runTask(pingListTask)
                    }
                }
            }
            // system ping
            1 -> {
                when (type) {
                    // ping the node servers of every entry
                    0 -> {
                        // Same flow as the SDK node branch; only the task class differs.
                        val pinglist = ArrayList<ServerInfo>()
                        for (server in list) {
                            if (server.nodeServerList.isNotEmpty()) {
                                pinglist.addAll(server.nodeServerList)
                            }
                        }
                        // The tag carries the target type, so this task is labelled
                        // "DiversePingSort0".
                        val sysPingListTask = SysPingListTask(pinglist, "DiversePingSort$type")
                        sysPingListTask.pingListStatusListener = object : OnPingListStatusListener {
                            override fun onPingComplete() {
                                for (info in list) {
                                    if (info.nodeServerList.isNotEmpty()) {
                                        for (server in info.nodeServerList) {
                                            PingCache.getPing(server.ip)?.let {
                                                server.pingCurrentValue = it.rtt
                                            }
                                        }
                                        info.nodeServerList.mySort()
                                        //设置国家的ping值 为节点的最新的ping值
                                        info.pingCurrentValue = info.nodeServerList[0].pingCurrentValue
                                        info.nodeServerList.last().isLastNode = true
                                    }
                                }
                                list.mySort()
                                Timber.e("----> Test System : list = ${list.size}  take time ${SystemClock.elapsedRealtime() - startTime} ms !")
                                if (list.isNotEmpty()) {
                                    list.last().isLastNode = true
                                }
                                mCallback.getData(list)
                            }
                        }
                        ExplosivePingList.instance.runTask(sysPingListTask)
                    }
                    // ping the entries themselves
                    1 -> {
                        val pinglist = ArrayList<ServerInfo>()
                        pinglist.addAll(list)
                        // Labelled "DiversePingSort1" for the entry-pinging run.
                        val sysPingListTask = SysPingListTask(pinglist, "DiversePingSort$type")
                        sysPingListTask.pingListStatusListener = object : OnPingListStatusListener {
                            override fun onPingComplete() {
                                list.clear()
                                pinglist.mySort()
                                list.addAll(pinglist)
                                if (list.isNotEmpty()) {
                                    list.last().isLastNode = true
                                }
                                mCallback.getData(list)
                            }
                        }
                        ExplosivePingList.instance.runTask(sysPingListTask)
                    }
                }
            }
        }
    }
}

/** Ascending by ping; equal values keep their order. */
fun ArrayList<ServerInfo>.mySort() = sortBy { it.pingCurrentValue }
