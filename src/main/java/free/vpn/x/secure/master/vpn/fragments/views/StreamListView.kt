/*
 * Shows one group of servers as a collapsible list and marks each server's connection state. On
 * creation it inflates the layout and loads the server list twice, from the local cache and from
 * the network. initServerList takes the first node of the first group, copies that node's children
 * into streamList and hands a copy to DiversePingSort. The sort's callback calls checkCanLoadDef,
 * which waits for isServerListLoaded and then runs refreshUI on the UI thread. refreshUI sets the
 * current, last-failed and default flags on streamList, updates the header indicators, redraws the
 * adapter and later calls pingCallback.
 */
package free.vpn.x.secure.master.vpn.fragments.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.activities.MainActivityLambda18
import free.vpn.x.secure.master.vpn.adapters.RegionalListAdapter
import free.vpn.x.secure.master.vpn.databinding.ServerStreamViewBinding
import free.vpn.x.secure.master.vpn.models.CollectEvent
import free.vpn.x.secure.master.vpn.models.DefaultServer
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.utils.DiversePingSort
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.utils.ReChargeCallback
import free.vpn.x.secure.master.vpn.vms.CommonViewModel

import com.km.commonuilibs.utils.getMD5

class StreamListView(val mActivity: AppCompatActivity) {
    val streamList = ArrayList<ServerInfo>()
    val mDatabind: ServerStreamViewBinding
    val mViewModel: CommonViewModel
    var streamAdapter: RegionalListAdapter? = null
    /**
     * checkCanLoadDef will not call refreshUI until this flag is true.
     */
    var isServerListLoaded = false
    var needNetRefreshDefUI = false
    var localMD5 = ""
    var newMD5 = ""
    /**
     * Set only inside the sort callback in initServerList; refreshUI calls it one second after
     * each refresh.
     */
    var pingCallback: OnCommonCallback<Boolean>? = null

    init {
        // The decor view is passed as the parent only to resolve layout params, and attachToRoot
        // is false, so the binding's root is not added to the window here.
        mDatabind = DataBindingUtil.inflate(LayoutInflater.from(GlobalApp.getApp()), R.layout.server_stream_view, mActivity.window.decorView as ViewGroup, false)
        mViewModel = CommonViewModel()
        mDatabind.rvCommon.layoutManager = LinearLayoutManager(mActivity)
        KMRoomUtils.appRoomCache.localServerFileUtils?.let {
            it.getLocalFileCacheResponse(2) {
                val apiResponse = it
                // The digest of the cached response's JSON form is kept in localMD5. The non-null
                // assertion throws if getMD5 returns null.
                localMD5 = getMD5(GlobalApp.getApp().gson.toJson(apiResponse))!!
                initServerList(apiResponse, null)
            }
        }
        // This callback and the cache callback both clear and refill streamList, so whichever
        // finishes last decides its contents. ReChargeCallback rebuilds only a changed list.
        mViewModel.getServerList(2, null, ReChargeCallback(this)::getData)
    }

    //可以加载默认UI的状态
    fun checkCanLoadDef() {
        // Polls every 50 ms on a background thread until the flag turns true. It then posts
        // refreshUI to the UI handler, because views may only be touched on the main thread.
        if (!isServerListLoaded) {
            Thread(Runnable {
                do {
                    Thread.sleep(50)
                } while (!isServerListLoaded)
                GlobalHandler.Holder.globalHandler.uiHandler.post {
                    refreshUI()
                }
            }).start()
        } else {

            refreshUI()
        }
    }


    fun initServerList(apiResponse: ApiResponse<ArrayList<ServerInfo>>?, pingCallback: OnCommonCallback<Boolean>?) {
        // Runs only when the response has at least one group and that group has at least one node.
        // Otherwise streamList and the header stay as they were.
        apiResponse?.responseData?.takeIf { it.isNotEmpty() && it[0].nodeServerList.isNotEmpty() }?.apply {
            // Only this node is used. Its title and text fill the header, and its children become
            // the list rows.
            val subDataInfo = this[0].nodeServerList[0]
            mDatabind.includeStream.tvServerName.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            mDatabind.includeStream.tvServerName.text = subDataInfo.title
            if (subDataInfo.text.isEmpty()) {
                mDatabind.includeStream.tvServerNum.visibility = View.GONE
                mDatabind.includeStream.tvServerNum.text = null
            } else {
                mDatabind.includeStream.tvServerNum.visibility = View.VISIBLE
                mDatabind.includeStream.tvServerNum.text = subDataInfo.text
            }
            // The list starts expanded. Each tap on the toggle flips this flag and switches both
            // the container's visibility and the icon.
            subDataInfo.isShowDetails = true
            mDatabind.includeStream.ivConnToggle.setOnClickListener {
                subDataInfo.apply { isShowDetails = !isShowDetails }
                if (subDataInfo.isShowDetails) {
                    mDatabind.llRvContainer.visibility = View.VISIBLE
                    mDatabind.includeStream.ivConnToggle.setBackgroundResource(R.mipmap.y_sync)

                } else {
                    mDatabind.llRvContainer.visibility = View.GONE
                    mDatabind.includeStream.ivConnToggle.setBackgroundResource(R.mipmap.x_sync)
                }
            }
            // The list is cleared before the guard on children. A node with no children leaves
            // streamList empty, and no sort or refresh follows.
            streamList.clear()
            if (subDataInfo.nodeServerList.isNotEmpty()) {
                streamList.addAll(subDataInfo.nodeServerList)
                if (streamList.isNotEmpty()) {
                    // The sorter gets its own copy, not streamList itself.
                    val listOne = ArrayList<ServerInfo>()
                    listOne.addAll(streamList)
                    // MainActivityLambda18 refills streamList and creates the adapter first.
                    DiversePingSort(1, listOne, MainActivityLambda18(this@StreamListView, OnCommonCallback {
                        //保证服务器有排序后再显示默认UI
                        this@StreamListView.pingCallback = pingCallback
                        checkCanLoadDef()
                    })).sort()
                }
            }
        }
    }


    /**
     * Checks three states in order of priority: a connected server, then a server whose last
     * connection failed, then recommended default servers.
     */
    fun refreshUI() {
        //是否显示推荐服标签
        var showFail = false
        //        1.VPN连接成功 当前服勾选(当前连接)
        val isConnected = AppProfile.isVPNConnected()
        // All three indicators are hidden first, so a mark from an earlier refresh cannot stay
        // visible.
        mDatabind.includeStream.vConnPoint.visibility = View.GONE
        mDatabind.includeStream.llStatusBg.visibility = View.GONE
        mDatabind.includeStream.btvDefault.visibility = View.GONE
        if (isConnected) {
            var findConnServer = false
            streamList.apply {
                val connServerInfo = AppProfile.currentServerInfo
                // If currentServerInfo is null, no flags are reset and findConnServer stays false,
                // so the default-server step runs.
                connServerInfo?.also { connInfo ->
                    forEach { regionS ->
                        regionS.apply {
                            isCurrentConnServer = false
                            isLastConnFailServer = false
                            isDefaultServer = false
                            // For example, if the connected server has id 7 and a row has id 7,
                            // that row is marked current and the green dot and background are
                            // shown.
                            if (regionS.id == connInfo.id) {
                                isCurrentConnServer = true
                                findConnServer = true
                            }
                        }
                    }
                }
            }
            if (findConnServer) {
                mDatabind.includeStream.vConnPoint.visibility = View.VISIBLE
                mDatabind.includeStream.llStatusBg.visibility = View.VISIBLE
                mDatabind.includeStream.vConnPoint.setBackgroundResource(R.drawable.connected)
                mDatabind.includeStream.llStatusBg.setBackgroundResource(R.drawable.bg_connected)
            } else {
                showFail = true
            }
        } else {
            //2.VPN断开并有(serverFail)打上红叉（最后连接失败）。）
            //判断是否连接失败，获取最后一次连接的服务器id，在列表中打上连接失败标签
            val connFailServerId = KMRoomUtils.appRoomCache.getKV("connect_server_fail")
            if (connFailServerId != null && connFailServerId.isNotEmpty()) {
                // toInt throws NumberFormatException if the stored value is not numeric.
                val connId = connFailServerId.toInt()
                streamList.apply {
                    var findConnServer = false

                    forEach { regionS ->
                        regionS.apply {
                            isCurrentConnServer = false
                            isLastConnFailServer = false
                            isDefaultServer = false
                            if (regionS.id == connId) {
                                isLastConnFailServer = true
                                findConnServer = true
                            }
                        }
                    }
                    // A failed server only turns the dot into the failure icon. The status
                    // background stays hidden.
                    if (findConnServer) {
                        mDatabind.includeStream.vConnPoint.visibility = View.VISIBLE
                        mDatabind.includeStream.vConnPoint.setBackgroundResource(R.drawable.connected_fail)
                    } else {
                        showFail = true
                    }
                }
            } else {
                showFail = true
            }
        }
        //失败则显示推荐服标签
        //3显示提荐服
        if (showFail) {
            //找到列表中勾选推荐服的服务器
            var findDefServer = false
            // This loop clears every current and failed mark and sets isDefaultServer from
            // DefaultServer for each row. More than one row can be marked default.
            streamList.forEach { regionS ->
                regionS.apply {
                    isCurrentConnServer = false
                    isLastConnFailServer = false
                    isDefaultServer = DefaultServer.isServerDefault(id)
                    if (isDefaultServer) {
                        findDefServer = true
                    }
                }
            }
            // If no row is a default server, all header indicators stay hidden.
            if (findDefServer) {
                mDatabind.includeStream.btvDefault.visibility = View.VISIBLE
                mDatabind.includeStream.llStatusBg.visibility = View.VISIBLE
                mDatabind.includeStream.llStatusBg.setBackgroundResource(R.drawable.bg_def_svr)
            }
        }

        // The adapter is null until the sort path creates it, and then this call does nothing.
        streamAdapter?.notifyDataSetChanged()
        // pingCallback is read when the delayed task runs, not when it is posted. Each refresh
        // schedules one call with true.
        GlobalHandler.Holder.globalHandler.uiHandler.postDelayed({
            pingCallback?.getData(true)
        }, 1000L)
    }


    /**
     * Matches the event's serverId in streamList and also one nested level of each entry's
     * children. Every matching entry gets the collect result.
     */
    fun updateCollect(collectEvent: CollectEvent) {
        streamList.forEach { value ->
            val id = collectEvent.serverId
            if (value.id == id) {
                value.isCollected = collectEvent.collectResult
            }
            if (value.nodeServerList.isNotEmpty()) {
                value.nodeServerList.forEach { vValue ->
                    if (vValue.id == id) {
                        vValue.isCollected = collectEvent.collectResult
                    }
                }
            }
        }
        streamAdapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * A single shared instance slot that other code can read. Nothing in this class assigns
         * it.
         */
        var streamView: StreamListView? = null
    }
}
