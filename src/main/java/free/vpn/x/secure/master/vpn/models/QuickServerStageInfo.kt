/*
 * Holds the quick-connect server lanes: a free lane at index 0 and a VIP lane at index 1.
 * checkCacheConnected rebuilds them, either from servers cached in the Room key-value store or, on
 * app start or a forced refresh, from the first entry of each current lane. After rebuilding, it
 * pings every server in the lanes and logs them when the ping finishes. The getters then read the
 * lanes by index, and the connect timeout is mirrored into a companion field.
 */
package free.vpn.x.secure.master.vpn.models

import com.google.gson.annotations.SerializedName
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.bus.RxBusUtils
import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.models.cping.ExplosivePingList
import free.vpn.x.secure.master.vpn.models.cping.OnPingListStatusListener
import free.vpn.x.secure.master.vpn.models.cping.PingListTask
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import timber.log.Timber
import vip.VipStatus

class QuickServerStageInfo {
    var isFreeConnRecord = false
    var isVipConnRecord = false
    var isFromConnected = false
    /**
     * The outer list is indexed by lane, 0 for free and 1 for VIP. Most readers return null unless
     * both lanes exist, and getOldQuickList needs the first entry of each.
     */
    var list = ArrayList<ArrayList<ServerInfo>>()

    private var vipConnServer: ServerInfo? = null
    private var freeConnServer: ServerInfo? = null

    @SerializedName("server_connect_timeout")
    var serverConnectTimeOut = 30
        set(value) {
            // Gson fills fields by reflection without calling this setter, so the companion copy
            // changes only when Kotlin code assigns the property.
            field = value
            allServerConnectTimeOut = value
        }

    /**
     * Precondition: list must already hold two non-empty lanes, because both branches start from
     * getOldQuickList. The cached path runs only when the app is not starting and no refresh is
     * forced, either by the argument or by AMConstants.forceFreshServerQuickList.
     */
    fun checkCacheConnected(fromConnected: Boolean = false, forceFresh: Boolean = false) {
        isFromConnected = fromConnected
        val application = GlobalApp.getApp() as OVPNApplication
        val appStart = application.onAppStart
        var forceLaunch = true
        if (!appStart && !forceFresh && !AMConstants.forceFreshServerQuickList) {
            // Restore the last connected servers from the cache
            val freeJson = KMRoomUtils.appRoomCache.getKV("connect_server_free")
            if (freeJson != null) {
                // A stored empty string counts as no record.
                isFreeConnRecord = freeJson.isNotEmpty()
                if (isFreeConnRecord) {
                    val info: ServerInfo? = GlobalApp.getApp().gson.fromJson(freeJson, ServerInfo::class.java)
                    freeConnServer = info
                    DefaultServer.freeServer = info?.copy()
                }
            }
            val vipJson = KMRoomUtils.appRoomCache.getKV("connect_server_vip")
            if (vipJson != null) {
                isVipConnRecord = vipJson.isNotEmpty()
                // The VIP record is parsed only for VIP users. For a non-VIP user with a record,
                // vipConnServer is not read from it, and vipList falls back to the old VIP lane.
                if (VipStatus.isVip()) {
                    val info: ServerInfo? = GlobalApp.getApp().gson.fromJson(vipJson, ServerInfo::class.java)
                    vipConnServer = info
                    DefaultServer.vipServer = info?.copy()
                }
            }
            val oldList = getOldQuickList()
            list = ArrayList()

            val freeList = ArrayList<ServerInfo>()
            // If a free record exists but parses to null, the free lane stays empty. The VIP lane
            // in that case falls back to oldList[1].
            if (isFreeConnRecord) {
                val copy = freeConnServer?.copy()
                if (copy != null) {
                    freeList.add(copy)
                }
            } else {
                freeList.add(oldList[0])
            }

            val vipList = ArrayList<ServerInfo>()
            if (isVipConnRecord) {
                val copy = vipConnServer?.copy()
                if (copy != null) {
                    vipList.add(copy)
                } else {
                    vipList.add(oldList[1])
                }
            } else {
                vipList.add(oldList[1])
            }
            list.add(freeList)
            list.add(vipList)
            forceLaunch = false
        } else {
            // Clearing both flags makes the next call take the cached path.
            application.onAppStart = false
            AMConstants.forceFreshServerQuickList = false
            val oldList = getOldQuickList()
            list = ArrayList()
            // Each old entry becomes its own single-server lane. Both iterations write to the same
            // cache key, chosen by VIP status, so that key ends up holding oldList[1].
            for (info in oldList) {
                val lastServer: ArrayList<ServerInfo> = arrayListOf(info)
                list.add(lastServer)
                KMRoomUtils.appRoomCache.addKV(if (VipStatus.isVip()) "connect_server_vip" else "connect_server_free", info.toCacheJson())
                if (VipStatus.isVip()) {
                    freeConnServer = info.copy()
                    DefaultServer.freeServer = freeConnServer?.copy()
                } else {
                    vipConnServer = info.copy()
                    DefaultServer.vipServer = vipConnServer?.copy()
                }
            }
        }
        // Only the refresh path posts event 503 on the RxBus.
        if (forceLaunch) {
            RxBusUtils.instance.post(503, "def_onCreate")
        }
        pingLogUseful()
    }

    private fun pingLogUseful() {
        // Any exception while building or starting the ping task is swallowed, so
        // checkCacheConnected does not fail here.
        try {
            val pingList = ArrayList<ServerInfo>()
            for (list in list) {
                if (list.isNotEmpty()) {
                    pingList.addAll(list)
                }
            }
            ExplosivePingList.instance.runTask(PingListTask(pingList, true).apply {
                pingListStatusListener = object : OnPingListStatusListener {
                    override fun onPingComplete() {
                        val stageList = this@QuickServerStageInfo.list
                        // The log needs both lanes. The list is read when the ping completes, so
                        // it reflects any rebuild made since the task started.
                        if (stageList.isEmpty() || stageList.size < 2) {
                            return
                        }
                        Timber.e("----> ############## Quick FreeList")
                        for (info in stageList[0]) {
                            Timber.e("---> ${info.logInfo()}")
                        }
                        Timber.e("----> ############## Quick VipList")
                        for (info in stageList[1]) {
                            Timber.e("---> ${info.logInfo()}")
                        }
                        Timber.e("----> ############## Quick End")
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    fun getLastServer(isVip: Boolean): ServerInfo? {
        // Returns the last server of the requested lane. Example: with list [[A],[B,C]], false
        // gives A and true gives C; with fewer than two lanes both give null.
        return if (list.isEmpty() || list.size < 2) null else if (!isVip) if (list[0].isEmpty()) null else list[0].last() else if (list[1].isEmpty()) null else list[1].last()
    }

    fun getFreeServerNext(index: Int): ServerInfo? {
        try {
            if (list.isEmpty()) {
                return null
            }
            if (list[0].isEmpty()) {
                return null
            }
            // Example: with a free lane of two servers, index 1 returns the second and index 2
            // returns null. A negative index throws IndexOutOfBoundsException, which is caught and
            // yields null.
            if (index >= list[0].size) {
                return null
            }
            return list[0][index]
        } catch (e: java.lang.IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return null
    }

    fun getVipServerNext(index: Int): ServerInfo? {
        try {
            // Unlike the free getter, this one needs two lanes because the VIP lane is list[1].
            if (list.isEmpty() || list.size < 2) {
                return null
            }
            if (list[1].isEmpty()) {
                return null
            }
            if (index >= list[1].size) {
                return null
            }
            return list[1][index]
        } catch (e: java.lang.IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return null
    }

    fun getOldQuickList(): ArrayList<ServerInfo> {
        val oldQuickList = ArrayList<ServerInfo>()
        // Throws IndexOutOfBoundsException if either lane is missing or empty.
        oldQuickList.add(list[0][0].copy())
        oldQuickList.add(list[1][0].copy())
        return oldQuickList
    }

    companion object {
        /**
         * Static copy of serverConnectTimeOut with the same starting value of 30, for code that
         * has no instance.
         */
        var allServerConnectTimeOut = 30
    }
}
