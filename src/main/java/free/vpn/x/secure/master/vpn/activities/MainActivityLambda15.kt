/*
 * Turns the certificate result for a non-VIP server into connection state, and turns a TCP/UDP
 * validity result into either a callback or a retry. A MainActivityLambda15 is built with one of
 * two constructors, which fixes which handler getData runs and what types target and payload hold.
 * In the server path, the result is cached in AppProfile, in Room and, for vpnUse 1, in SPUtils
 * before the connection is started. It then honours a cancel flag that the user may have set while
 * the request was running.
 */
package free.vpn.x.secure.master.vpn.activities

import android.os.SystemClock

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.base.MyAppExecutors
import free.vpn.x.secure.master.vpn.models.ConnectProcessStage
import free.vpn.x.secure.master.vpn.models.ServerData
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.stabless.TCPAndUDPChecker
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.utils.SPUtils

import km.vpn.framework.VPNManager

/**
 * One callback type shared by two unrelated call sites. [kind] is fixed by the constructor used and
 * selects the handler that getData runs.
 */
class MainActivityLambda15<T> : OnCommonCallback<T> {
    /**
     * Only the constructors set this, to 0 or 1, and getData sends any value other than 0 to the
     * checker branch.
     */
    private val kind: Int
    private val target: Any?
    private val payload: Any?

    constructor(mainActivity: MainActivity, serverInfo: ServerInfo) {
        kind = 0
        target = mainActivity
        payload = serverInfo
    }

    /**
     * Kind 1 passes every true result straight through to onCommonCallback and turns each false
     * result into a new check.
     */
    constructor(onCommonCallback: OnCommonCallback<Boolean>, tCPAndUDPChecker: TCPAndUDPChecker) {
        kind = 1
        target = onCommonCallback
        payload = tCPAndUDPChecker
    }

    /**
     * The casts are unchecked, so a mismatched obj fails only when it is used. In kind 1, a null
     * obj fails at once on the cast to the non-null Boolean.
     */
    override fun getData(obj: T?) {
        when (kind) {
            0 -> onFreeServerData(
                target as MainActivity,
                payload as ServerInfo,
                obj as ServerData?
            )
            else -> onCheckResult(
                target as OnCommonCallback<Boolean>,
                payload as TCPAndUDPChecker,
                obj as Boolean
            )
        }
    }

    // Certificate result for a non-VIP server: cache it and start connecting
    private fun onFreeServerData(activity: MainActivity, server: ServerInfo, data: ServerData?) {
        val stage = ConnectProcessStage
        // The end time and flag are recorded before the null check, so a failed request also
        // closes the certificate stage.
        stage.setCerEndTime(SystemClock.elapsedRealtime())
        stage.setCerFlag(false)
        if (data == null) {
            activity.noVipErrorUI(4)
        } else {
            stage.setStepEnd(3)
            AppProfile.currentServerData = data
            AppProfile.currentServerVpnUse = data.vpnUse
            // Only vpnUse 4 turns shadow socket on. For example, vpnUse 1 clears it and also
            // stores the certificate below.
            VPNManager.Holder.vpnManager.useShadowSocket = data.vpnUse == 4
            val json = GlobalApp.getApp().gson.toJson(data)
            // Each success overwrites the same key, so the cache only ever holds the most recent
            // server data.
            KMRoomUtils.appRoomCache.addKV("last_conn_server_data", json)
            if (data.vpnUse == 1) {
                SPUtils.setSingle("certificate", data.certificate)
            }
            // The data is cached even when the user cancelled. The flag is reset so that the next
            // attempt is not treated as cancelled.
            if (activity.mViewModel.isConnCancelByUser) {
                activity.mViewModel.isConnCancelByUser = false
                activity.mViewModel.stopFakeConn()
            } else {
                activity.mViewModel.fakeConn(0, MainActivityLambda14(activity, 3))
                activity.addLog("\u8bf7\u6c42\u8fde\u63a5<\u975e\u4f1a\u5458>\u670d\u52a1\u5668 " + server.logInfo() + " ")
                // The connect runnable is posted to the UI handler after fakeConn has started. The
                // false argument marks the non-VIP path, while MainActivityLambda18 passes true.
                GlobalHandler.Holder.globalHandler.uiHandler.post(ConnectOrPingRunnable(activity, data, server, false))
            }
        }
    }

    private fun onCheckResult(callback: OnCommonCallback<Boolean>, checker: TCPAndUDPChecker, valid: Boolean) {
        if (valid) {
            callback.getData(true)
        } else {
            // An invalid result starts checkValid again on a background task with the same
            // callback. Nothing here limits the number of retries, and the callback only ever
            // receives true.
            MyAppExecutors.addTask(Runnable { checker.checkValid(callback) })
        }
    }
}
