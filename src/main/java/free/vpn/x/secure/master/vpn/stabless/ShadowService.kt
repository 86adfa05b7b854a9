/*
 * Connects the Shadowsocks library to VPNManager. initSS registers this object as the manager's
 * Shadowsocks callback and binds the library service with mCallback, and connect and disConnect
 * hand off to SSVPNManager. The library reports the connection result through
 * onConnectServerValid. That result counts only while isConnecting is true: it sets
 * isShadowServiceAlive and reports DISCONNECTED or LEVEL_CONNECTED. A Stopped state from the
 * library clears the alive flag.
 */
package free.vpn.x.secure.master.vpn.stabless

import android.app.Activity
import android.app.Application
import com.github.shadowsocks.Core
import com.github.shadowsocks.SSVPNManager
import com.github.shadowsocks.bg.BaseService

import com.km.commonuilibs.utils.GlobalHandler
import de.blinkt.openvpn.VPNBridge
import de.blinkt.openvpn.core.ConnectionStatus
import free.vpn.x.secure.master.vpn.base.MyAppExecutors

import km.vpn.framework.ShadowSocketCallback
import km.vpn.framework.VPNManager
import km.vpn.framework.models.RateValue

import timber.log.Timber

object ShadowService : ShadowSocketCallback {

    /**
     * Returned by isShadowAlive. It takes the validity result of a connect attempt and goes false
     * when the service reaches Stopped.
     */
    var isShadowServiceAlive = false
    /**
     * Gates onConnectServerValid, which ignores every result that arrives while this is false.
     */
    var isConnecting = false

    override fun isShadowAlive(): Boolean {
        return isShadowServiceAlive
    }

    /**
     * Pushes the rate text into the library's notification and refreshes it so the new text shows
     * at once.
     */
    override fun setNotify(value: RateValue) {
        Core.setNotifyString(value.notify)
        Core.refreshNotifyText()
    }

    /**
     * Bound in initSS. It turns library events into isShadowServiceAlive changes and VPNManager
     * status updates.
     */
    val mCallback = object : SSVPNManager.OnConnectStatesListener {
        override fun onSpeedChange(up: String?, down: String?) {
        }

        override fun onStateChange(state: BaseService.State, profileName: String?) {
            Timber.e("----> onStateChange state = ${state.name}")
            when (state) {
                // Only Stopped changes state here; every other state is only logged.
                BaseService.State.Stopped -> {
                    isShadowServiceAlive = false
                }
                else -> {
                }
            }
        }

        override fun onConnServiceInfo(msg: String?) {
            Timber.e("----> onConnServiceInfo $msg")
        }

        override fun onCheckNetUseful(checkMsg: String?, errMsg: String?) {
            MyAppExecutors.addTask {
            }
        }

        override fun onConnectServerValid(isValid: Boolean, value: String?) {
            if (isConnecting) {
                Timber.e("----> onConnectServerValid  isValidServer $isValid")
                isShadowServiceAlive = isValid
                if (!isValid) {
                    // A failure is reported straight to ssStatusListener on the calling thread and
                    // skips the UI-thread post below.
                    VPNManager.Holder.vpnManager.ssStatusListener.onStatusChange("DISCONNECTED", 5)
                    return
                }
                // On success, both the manager status and the VPNBridge last status are set
                // together on the UI thread.
                GlobalHandler.Holder.globalHandler.uiHandler.post {
                    VPNManager.Holder.vpnManager.onStatusChange(ConnectionStatus.LEVEL_CONNECTED)
                    VPNBridge.getInstance().setLastStatus(ConnectionStatus.LEVEL_CONNECTED)
                }
            }
        }
    }

    /**
     * Makes this the manager's Shadowsocks engine and registers mCallback with the library.
     */
    fun initSS(activity: Activity, app: Application) {
        VPNManager.Holder.vpnManager.shadowSocketCallback = this
        SSVPNManager.bindService(activity, mCallback, ShadowServiceInitSs1())
    }

    override fun connect(
        id: String?,
        serverName: String?,
        host: String?,
        port: Int,
        serverPsw: String?,
        method: String?
    ) {
        // id, serverName and host must be non-null or `!!` throws NullPointerException; serverPsw
        // and method may be null.
        SSVPNManager.initServerInfo(id!!, serverName!!, host!!, port, serverPsw, method)
            .connect()
    }

    override fun disConnect() {
        SSVPNManager.disConnect()
    }
}
