/*
 * Implements OnCommonCallback with a single class that holds three unrelated result handlers,
 * picked by the constructor used. Each constructor stores an owner in target and an extra object
 * in payload, and getData casts both back according to kind. The obj passed in must therefore
 * match what that constructor expects, or the casts throw ClassCastException. Kind 0 stores
 * fetched server data and starts a connection, kind 1 fills a stream list, and kind 2 publishes an
 * integrity result.
 */
package free.vpn.x.secure.master.vpn.activities

import android.os.SystemClock

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.adapters.RegionalListAdapter
import free.vpn.x.secure.master.vpn.fragments.views.StreamListView
import free.vpn.x.secure.master.vpn.models.ConnectProcessStage
import free.vpn.x.secure.master.vpn.models.IntegrityObserver
import free.vpn.x.secure.master.vpn.models.ServerData
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.ServerLog
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.IntegrityUtils
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.utils.SPUtils

import km.vpn.framework.VPNManager

// Shared callback holder; [kind] selects which of the bundled callback bodies runs.
class MainActivityLambda19<T> private constructor(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : OnCommonCallback<T> {

    /**
     * Kind 0 expects obj to be a ServerData or null.
     */
    constructor(mainActivity: MainActivity, serverInfo: ServerInfo) : this(0, mainActivity, serverInfo)

    /**
     * Kind 1 expects obj to be an ArrayList of ServerInfo, and the callback may be null.
     */
    constructor(streamListView: StreamListView, callback: OnCommonCallback<Boolean>?) : this(1, streamListView, callback)

    /**
     * Kind 2 expects a non-null Boolean, because the cast `as Boolean` throws on null.
     */
    constructor(integrityUtils: IntegrityUtils, observer: IntegrityObserver) : this(2, integrityUtils, observer)

    @Suppress("UNCHECKED_CAST")
    override fun getData(obj: T?) {
        when (kind) {
            0 -> {
                val mainActivity = target as MainActivity
                val serverInfo = payload as ServerInfo
                val serverData = obj as ServerData?
                ConnectProcessStage.setCerEndTime(SystemClock.elapsedRealtime())
                ConnectProcessStage.setCerFlag(false)
                // This mirrors MainActivityLambda18 kind 0 for VIP servers, and a null result ends
                // the attempt with vipErrorUI(4).
                if (serverData == null) {
                    mainActivity.vipErrorUI(4)
                    return
                }
                ConnectProcessStage.setStepEnd(3)
                AppProfile.currentServerData = serverData
                AppProfile.currentServerVpnUse = serverData.vpnUse
                // Any vpnUse other than 4 clears useShadowSocket, so a setting left from an
                // earlier server does not carry over.
                VPNManager.Holder.vpnManager.useShadowSocket = serverData.vpnUse == 4
                // The cache is written before the cancel check, so a cancelled attempt still
                // updates last_conn_server_data.
                KMRoomUtils.appRoomCache.addKV("last_conn_server_data", GlobalApp.getApp().gson.toJson(serverData))
                if (serverData.vpnUse == 1) {
                    SPUtils.setSingle("certificate", serverData.certificate)
                }
                if (mainActivity.mViewModel.isConnCancelByUser) {
                    // The flag is reset here, so the next attempt is not treated as cancelled.
                    mainActivity.mViewModel.isConnCancelByUser = false
                    mainActivity.mViewModel.stopFakeConn()
                    return
                }
                mainActivity.mViewModel.fakeConn(0, MainActivityLambda12(mainActivity, 2))
                mainActivity.addLog("请求连接<会员>服务器 " + serverInfo.logInfo() + " ")
                // The real connect runs later on the UI handler, after the fake progress has
                // started.
                GlobalHandler.Holder.globalHandler.uiHandler.post(ConnectOrPingRunnable(mainActivity, serverData, serverInfo, true))
            }
            1 -> {
                val view = target as StreamListView
                val callback = payload as OnCommonCallback<Boolean>?
                val list = obj as ArrayList<ServerInfo>
                // The list instance is refilled in place, because any existing adapter holds a
                // reference to this same list.
                view.streamList.clear()
                view.streamList.addAll(list)
                if (view.streamAdapter == null) {
                    val adapter = RegionalListAdapter(view.mActivity, view.streamList, 2, true, false)
                    view.streamAdapter = adapter
                    view.mDatabind.rvCommon.adapter = adapter
                } else {
                    view.streamAdapter?.notifyDataSetChanged()
                }
                // The flag is set before the callback, so the callback sees the loaded state.
                view.isServerListLoaded = true
                callback?.getData(true)
            }
            else -> {
                val integrityUtils = target as IntegrityUtils
                val observer = payload as IntegrityObserver
                val success = obj as Boolean
                integrityUtils.running = false
                // true maps to 1 and false maps to 0.
                observer.r.value = if (success) 1 else 0
                val result = if (success) "成功." else "失败."
                ServerLog.addLog("===> 用户UserId = " + UserInfo.currentUserInfo.uid + " 的手机鉴权 " + result)
            }
        }
    }
}
