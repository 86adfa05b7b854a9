/*
 * Handles three results, chosen by the constructor used. The first is the certificate result for a
 * VIP server, which is cached in AppProfile, Room and, for vpnUse 1, in SPUtils before connecting
 * unless the user cancelled. The second is a loaded stream server list, which refills
 * StreamListView and creates its adapter only once. The third is a device integrity result, which
 * clears the running flag on IntegrityUtils, publishes 1 or 0 to the observer's LiveData and
 * writes a log line.
 */
package free.vpn.x.secure.master.vpn.activities

import android.os.SystemClock

import androidx.lifecycle.MutableLiveData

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

/**
 * One callback type shared by three call sites. [kind], set by the constructor, selects the
 * handler.
 */
class MainActivityLambda18<T> : OnCommonCallback<T> {
    private val kind: Int
    private val target: Any?
    private val payload: Any?

    constructor(mainActivity: MainActivity, serverInfo: ServerInfo) {
        kind = 0
        target = mainActivity
        payload = serverInfo
    }

    constructor(streamListView: StreamListView, onCommonCallback: OnCommonCallback<Boolean>) {
        kind = 1
        target = streamListView
        payload = onCommonCallback
    }

    /**
     * Kind 2 receives a Boolean success value, and the cast in getData rejects null.
     */
    constructor(integrityUtils: IntegrityUtils, integrityObserver: IntegrityObserver) {
        kind = 2
        target = integrityUtils
        payload = integrityObserver
    }

    /**
     * Kind 1 casts obj to a non-null ArrayList, while its payload stays nullable.
     */
    override fun getData(obj: T?) {
        when (kind) {
            0 -> onVipServerData(
                target as MainActivity,
                payload as ServerInfo,
                obj as ServerData?
            )
            1 -> onStreamListLoaded(
                target as StreamListView,
                payload as OnCommonCallback<Boolean>?,
                obj as ArrayList<ServerInfo>
            )
            else -> onIntegrityResult(
                target as IntegrityUtils,
                payload as IntegrityObserver,
                obj as Boolean
            )
        }
    }

    // Certificate result for a VIP server: cache it and start connecting
    private fun onVipServerData(activity: MainActivity, server: ServerInfo, data: ServerData?) {
        val stage = ConnectProcessStage
        // The certificate stage is closed before the null check, so failures record an end time
        // too.
        stage.setCerEndTime(SystemClock.elapsedRealtime())
        stage.setCerFlag(false)
        if (data == null) {
            activity.vipErrorUI(4)
        } else {
            stage.setStepEnd(3)
            AppProfile.currentServerData = data
            AppProfile.currentServerVpnUse = data.vpnUse
            // Only vpnUse 4 enables shadow socket, and any other value disables it.
            VPNManager.Holder.vpnManager.useShadowSocket = data.vpnUse == 4
            val json = GlobalApp.getApp().gson.toJson(data)
            // The same key is used as on the non-VIP path, so the last connected server of either
            // kind overwrites it.
            KMRoomUtils.appRoomCache.addKV("last_conn_server_data", json)
            if (data.vpnUse == 1) {
                SPUtils.setSingle("certificate", data.certificate)
            }
            // The cancel flag is read only after the data is cached. It is reset so that the next
            // attempt proceeds.
            if (activity.mViewModel.isConnCancelByUser) {
                activity.mViewModel.isConnCancelByUser = false
                activity.mViewModel.stopFakeConn()
            } else {
                activity.mViewModel.fakeConn(0, MainActivityLambda12(activity, 2))
                activity.addLog("\u8bf7\u6c42\u8fde\u63a5<\u4f1a\u5458>\u670d\u52a1\u5668 " + server.logInfo() + " ")
                // The true argument marks the VIP path, while the non-VIP path passes false.
                GlobalHandler.Holder.globalHandler.uiHandler.post(ConnectOrPingRunnable(activity, data, server, true))
            }
        }
    }

    private fun onStreamListLoaded(view: StreamListView, callback: OnCommonCallback<Boolean>?, list: ArrayList<ServerInfo>) {
        // The list is refilled in place, so an adapter created earlier keeps pointing at the same
        // list object.
        view.streamList.clear()
        view.streamList.addAll(list)
        // The adapter and its RecyclerView binding are created only on the first load.
        if (view.streamAdapter == null) {
            val adapter = RegionalListAdapter(view.mActivity, view.streamList, 2, true, false)
            view.streamAdapter = adapter
            view.mDatabind.rvCommon.adapter = adapter
        }
        view.isServerListLoaded = true
        callback?.getData(true)
    }

    private fun onIntegrityResult(utils: IntegrityUtils, observer: IntegrityObserver, success: Boolean) {
        // running is cleared before the result is published.
        utils.running = false
        val result: MutableLiveData<Int> = observer.r
        // This uses setValue, so it must run on the main thread. Success maps to 1 and failure to
        // 0.
        result.value = if (success) 1 else 0
        val text = if (success) "\u6210\u529f." else "\u5931\u8d25."
        // The log line includes the current user's uid and a text chosen by the success value.
        ServerLog.addLog(
            "===> \u7528\u6237UserId = " + UserInfo.currentUserInfo.uid + " \u7684\u624b\u673a\u9274\u6743 " + text
        )
    }
}
