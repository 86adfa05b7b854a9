/*
 * Builds and maintains a global server list screen, holding free and VIP ServerInfo lists and the
 * view inflated from server_global_view. Construction first replays the cached server response,
 * then requests a fresh list. A fresh reply is written back to the cache, and it is flattened and
 * sorted again only when its MD5 differs from the cached one. refreshUI flags the connected,
 * last-failed and default servers, orders the lists by ping, notifies both adapters and, a second
 * later, reports cached ping results. checkCanLoadDef waits for isServerListLoaded before
 * redrawing, and setFreeOrVip only records the request while the list is not yet loaded.
 */
package free.vpn.x.secure.master.vpn.fragments.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.activities.MainActivityLambda17
import free.vpn.x.secure.master.vpn.adapters.NationListAdapter
import free.vpn.x.secure.master.vpn.databinding.ServerGlobalViewBinding
import free.vpn.x.secure.master.vpn.models.CollectEvent
import free.vpn.x.secure.master.vpn.models.DefaultServer
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.ServerListConfig
import free.vpn.x.secure.master.vpn.models.cping.PingCache
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.utils.DiversePingSort
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.utils.KMRoomUtilsCallback
import free.vpn.x.secure.master.vpn.vms.CommonViewModel
import vip.VipStatus
import com.km.commonuilibs.utils.getMD5
import timber.log.Timber

class GlobalListView(val mActivity: AppCompatActivity) {

    companion object {
        /**
         * Static slot for one instance, reachable without a reference; nothing in this class
         * assigns it.
         */
        var globalView: GlobalListView? = null
    }

    /**
     * While true, the flag-reset passes keep each server's isShowDetails, and the value is handed
     * to DefaultServer.isServerDefault; refreshUI sets it back to false one second after it runs.
     */
    var isRefreshPing: Boolean = false
    var freeNativeAdapter: NationListAdapter? = null
    var vipNativeAdapter: NationListAdapter? = null
    val freeList: ArrayList<ServerInfo> = ArrayList()
    val vipList: ArrayList<ServerInfo> = ArrayList()
    var canSendQuickList = true
    val commonViewModel = CommonViewModel()
    /**
     * The decor view is given only for layout parameters; attachToRoot is false, so the root is
     * not added to the window here.
     */
    val mDatabind: ServerGlobalViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(GlobalApp.getApp()),
        R.layout.server_global_view,
        mActivity.window.decorView as ViewGroup,
        false
    )
    var isNeedRequestShowTypeUI = false
    var isServerListLoaded = false
    var needNetRefreshDefUI = false
    /**
     * MD5 of the cached response; the network reply is compared with it so that an unchanged list
     * is not flattened and sorted again.
     */
    var localMD5 = ""

    init {
        // The cached list is split at once (KMRoomUtilsCallback sets localMD5), so the lists show
        // before Server.getList answers.
        KMRoomUtils.appRoomCache.localServerFileUtils?.getLocalFileCacheResponse(1, KMRoomUtilsCallback(this)::getData)
        commonViewModel.getServerList(
            1,
            OnCommonCallback { },
            object : OnCommonCallback<ApiResponse<ArrayList<ServerInfo>>> {
                override fun getData(data: ApiResponse<ArrayList<ServerInfo>>?) {
                    // A null reply leaves the lists as the cache left them.
                    if (data != null) {
                        val fileText = GlobalApp.getApp().gson.toJson(data)
                        val roomCache = KMRoomUtils.appRoomCache
                        roomCache.localServerFileUtils?.run {
                            // The file is written on a separate thread; the MD5 below is taken
                            // from the same text, so it matches what gets saved.
                            Thread { saveLocalFileCache(fileText) }
                                .start()
                        }
                        val newMd5 = getMD5(fileText)
                        if (localMD5 != newMd5) {
                            // A redraw after the sort is requested only when the cached MD5 is
                            // listed in md5Array; otherwise the data is replaced without refreshUI
                            // being called here.
                            needNetRefreshDefUI = roomCache.localServerFileUtils?.let {
                                it.md5Array.contains(localMD5)
                            } ?: false
                            splitServerList(data, object : OnCommonCallback<Boolean> {
                                override fun getData(data: Boolean?) {
                                    if (needNetRefreshDefUI) {
                                        // Cleared before the redraw, so a repeated sort callback
                                        // for the same reply does not call refreshUI again.
                                        needNetRefreshDefUI = false
                                        refreshUI()
                                    }
                                }
                            })
                        }
                    }
                }
            }
        )
    }

    var pingCallback: OnCommonCallback<Boolean>? = null
    /**
     * Redraws at once when the list is ready; otherwise a background thread polls every 50 ms and
     * then posts refreshUI to the UI handler, so the adapters are touched on the main thread.
     */
    fun checkCanLoadDef() {
        Timber.e("Global----> init !  isServerListLoaded = $isServerListLoaded")
        if (isServerListLoaded) refreshUI() else Thread {
            // wait until the server list has been loaded
            do {
                Thread.sleep(50)
            } while (!isServerListLoaded)
            GlobalHandler.Holder.globalHandler.uiHandler.post { refreshUI() }
        }.start()
    }

    fun refreshUI() {
        if (AppProfile.isVPNConnected()) {
            // Only one list gets setDefaultServer in this branch. For a non-VIP user it is vipList
            // when the connected server is found in freeList, else freeList. For a VIP user the
            // result is negated, so a match in vipList sends the default pass to freeList. With no
            // current server it is freeList.
            var isFinded = if (AppProfile.currentServerInfo == null) false else {
                if (!VipStatus.isVip()) setConnectedServer(freeList) else !setConnectedServer(vipList)
            }
            if (isFinded) setDefaultServer(vipList) else setDefaultServer(freeList)
        } else {
            // The id of the last server that failed to connect, kept as a string in the key-value
            // cache; a missing or empty value means no failure is recorded.
            val failId = KMRoomUtils.appRoomCache.getKV("connect_server_fail")
            if (!failId.isNullOrEmpty()) {
                val serverId = failId.toInt()
                // freeList is searched first, and vipList is marked only when the failed id is not
                // found there; the default pass goes to vipList if freeList holds the match, else
                // to freeList.
                val isFinded = setConnectFailServer(freeList, serverId)
                if (isFinded) setDefaultServer(vipList) else {
                    setDefaultServer(freeList)
                    setConnectFailServer(vipList, serverId)
                }
            } else {
                setDefaultServer(freeList)
                setDefaultServer(vipList)
            }
        }
        freeNativeAdapter?.notifyDataSetChanged()
        vipNativeAdapter?.notifyDataSetChanged()
        // Runs one second later: ping refresh mode ends, pingCallback gets true, and cached ping
        // results are reported only when non-empty, with any exception only printed.
        GlobalHandler.Holder.globalHandler.uiHandler.postDelayed({
            isRefreshPing = false
            pingCallback?.getData(true)
            try {
                val pings = PingCache.getPingResultString()
                if (pings.isNotEmpty()) commonViewModel.reportPingList(pings, OnCommonCallback { })
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, 1000)
    }

    /**
     * Clears the connection flags on every group and node, then marks the node whose id equals
     * connFailId, and its group, as last failed and expanded; returns whether any node matched.
     */
    fun setConnectFailServer(global: ArrayList<ServerInfo>, connFailId: Int): Boolean {
        var isFinded = false
        global.forEach {
            it.run {
                isCurrentConnServer = false
                isDefaultServer = false
                isLastConnFailServer = false
                // Expanded state survives a ping refresh; otherwise every group collapses unless
                // it holds the match.
                if (!isRefreshPing) isShowDetails = false
                if (nodeServerList.isNotEmpty()) {
                    nodeServerList.forEach { node ->
                        node.isCurrentConnServer = false
                        node.isDefaultServer = false
                        if (connFailId == node.id) {
                            node.isLastConnFailServer = true
                            isShowDetails = true
                            isLastConnFailServer = true
                            isFinded = true
                        } else node.isLastConnFailServer = false
                    }
                }
            }
        }
        // bubble sort by ping, lowest first
        global.indices.forEach {
            // One pass per element, swapping only on a strictly greater ping, so equal pings keep
            // their order; for example pings 120, 40, 80 end as 40, 80, 120.
            for (i in 0 until global.size - 1) if (global[i].pingCurrentValue > global[i + 1].pingCurrentValue) {
                val temp = global[i]
                global[i] = global[i + 1]
                global[i + 1] = temp
            }
        }
        return isFinded
    }

    /**
     * Same reset-and-mark pass as setConnectFailServer, matching node ids against
     * AppProfile.currentServerInfo; with no current server nothing is reset or sorted, and false
     * is returned.
     */
    fun setConnectedServer(globalList: ArrayList<ServerInfo>): Boolean {
        var isFinded = false
        AppProfile.currentServerInfo?.let { currentInfo ->
            globalList.forEach { server ->
                server.run {
                    isCurrentConnServer = false
                    isDefaultServer = false
                    isLastConnFailServer = false
                    if (!isRefreshPing) isShowDetails = false
                    if (nodeServerList.isNotEmpty()) {
                        nodeServerList.forEach { node ->
                            node.isLastConnFailServer = false
                            node.isDefaultServer = false
                            // A group counts as connected only through its nodes; the group's own
                            // id is not compared.
                            if (currentInfo.id == node.id) {
                                node.isCurrentConnServer = true
                                isCurrentConnServer = true
                                isShowDetails = true
                                isFinded = true
                            } else node.isCurrentConnServer = false
                        }
                    }
                }
            }
            // bubble sort by ping, lowest first
            globalList.indices.forEach {
                for (i in 0 until globalList.size - 1) if (globalList[i].pingCurrentValue > globalList[i + 1].pingCurrentValue) {
                    val temp = globalList[i]
                    globalList[i] = globalList[i + 1]
                    globalList[i + 1] = temp
                }
            }
        }
        return isFinded
    }

    /**
     * Recomputes each server's default flag and rebuilds the list with the default server at the
     * head, followed by the others ordered by ping, lowest first.
     */
    fun setDefaultServer(globalList: ArrayList<ServerInfo>) {
        val defaultList = ArrayList<ServerInfo>()
        var lastDefaultServer: ServerInfo? = null
        globalList.forEach {
            it.isDefaultServer = DefaultServer.isServerDefault(it, isRefreshPing)
            if (it.isDefaultServer) lastDefaultServer = it else defaultList.add(it)
        }
        // Rebuilt in place, so any holder of this ArrayList sees the new order.
        globalList.clear()
        lastDefaultServer?.let { globalList.add(it) }
        // bubble sort by ping, lowest first
        defaultList.indices.forEach { _ ->
            for (i in 0 until defaultList.size - 1) if (defaultList[i].pingCurrentValue > defaultList[i + 1].pingCurrentValue) {
                // Only the non-default entries are sorted; for example a default server with ping
                // 200 stays first while others with 90 and 30 follow as 30, 90.
                val temp = defaultList[i]
                defaultList[i] = defaultList[i + 1]
                defaultList[i + 1] = temp
            }
        }
        globalList.addAll(defaultList)
    }

    fun setFreeOrVip() {
        if (!isServerListLoaded) {
            // Before the list is loaded, the request is only recorded and no visibility changes.
            isNeedRequestShowTypeUI = true
            return
        }
        setFreeUI(ServerListConfig.GLOBAL_SHOW_ALL)
        // Returns the scroll view to the top after the free section is shown or hidden.
        mDatabind.nscView.scrollTo(0, 0)
    }

    fun setFreeUI(isFreeUI: Boolean) {
        // GONE rather than INVISIBLE, so the hidden free section takes no layout space.
        mDatabind.run { includeFree.run { root.visibility = if (isFreeUI) View.VISIBLE else View.GONE } }
    }

    /**
     * Flattens the nodes of group 1 and group 2 entries into one list; entries of any other group
     * are dropped, and a null reply or null responseData gives an empty list.
     */
    fun splitServerList(data: ApiResponse<ArrayList<ServerInfo>>?, callback: OnCommonCallback<Boolean>?) {
        val globalServerList = ArrayList<ServerInfo>()
        data?.run {
            responseData?.forEach {
                if (it.group == 1) {
                    globalServerList.addAll(it.nodeServerList)
                } else if (it.group == 2) {
                    globalServerList.addAll(it.nodeServerList)
                }
            }
        }
        // The flat list is sorted by DiversePingSort, which gets this view and callback through
        // MainActivityLambda17.
        DiversePingSort(0, globalServerList, MainActivityLambda17(this, callback)).sort()
    }

    /**
     * Only vipList is updated and only its adapter notified; a group or node whose id matches
     * event.serverId takes event.collectResult.
     */
    fun updateCollect(event: CollectEvent) {
        vipList.forEach {
            if (it.id == event.serverId) it.isCollected = event.collectResult
            if (it.nodeServerList.isNotEmpty()) {
                it.nodeServerList.forEach { node ->
                    if (node.id == event.serverId) node.isCollected = event.collectResult
                }
            }
        }
        vipNativeAdapter?.notifyDataSetChanged()
    }

}
