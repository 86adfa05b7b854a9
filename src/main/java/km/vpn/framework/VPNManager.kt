/*
 * Singleton (Holder.vpnManager) that tracks VPN state for two back ends chosen by connType: 1 uses
 * the ss path, and any other value uses the OpenVPN bridge. Within the ss path, useShadowSocket
 * picks shadowSocketCallback over the bound ssService. Rate samples arrive in onRateChange and are
 * posted on the RxBus as message type 133. The init subscription passes them back into
 * doRateChange, which fans them out to the speed listeners and the notification. Status from
 * ssStatusListener or the bridge feeds onStatusChange, which starts or stops catRateMonitor and
 * notifies the status listeners in LinkedHashMap insertion order.
 */
package km.vpn.framework

import vip.VipStatus
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.km.commonuilibs.utils.bus.RxBusUtils
import de.blinkt.openvpn.OnConnDurationListener
import de.blinkt.openvpn.OnVPNConnectStatusListener
import de.blinkt.openvpn.VPNBridge
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ConnectionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import km.vpn.framework.models.RateValue
import km.vpn.ss.CatRateMonitor
import km.vpn.ss.ErrorCode
import km.vpn.ss.IVpnTunnelService
import km.vpn.ss.OnStatusListener
import km.vpn.ss.SpeedMonitor
import km.vpn.ss.TunnelConfig
import km.vpn.ss.TunnelStatus
import km.vpn.ss.VpnTunnelService
import java.util.Locale

/**
 * vpn状态管理
 * callbacks管理
 * 流速回调
 */
class VPNManager private constructor() : OnVPNConnectStatusListener, OnConnDurationListener,
    CatRateMonitor.OnCatRateListener {
    /**
     * Read only by ssConn to rebind the tunnel service, and rebinding happens only when this is an
     * Activity.
     */
    var mContext: Context? = null

    var shadowSocketCallback: ShadowSocketCallback? = null
    /**
     * Its id is what disconnect passes to stopTunnel, so the ssService path stops nothing while
     * this is null.
     */
    var tunnelConfig: TunnelConfig? = null
    var statusListenerMap: LinkedHashMap<String, OnXSecureStatusListener>? =
        LinkedHashMap()
    var durationListenerMap: LinkedHashMap<String, OnConnDurationListener>? =
        LinkedHashMap()
    var speedListenerMap: LinkedHashMap<String, On3SpeedChangeListener>? =
        LinkedHashMap()
    var vpnProfile: VpnProfile? = null
    var lastConnServerJson: String? = null

    var onMainSpeedBridgingListener: OnMainSpeedBridgingListener? = null

    var catRateMonitor: CatRateMonitor? = null

    var connType: Int = 0 // 1 ss, 其他 openvpn

    /**
     * Consulted only when connType is 1: true sends notify, alive checks and disconnect to
     * shadowSocketCallback, and false sends them to ssService.
     */
    var useShadowSocket = false

    object Holder {
        @JvmField
        val vpnManager = VPNManager()
    }

    /**
     * Buffer reused and overwritten by onRateChange; doRateChange receives separate instances from
     * the bus instead.
     */
    var rateValue: RateValue? = null

    /**
     * Runs from the init bus subscription for type 133, and a null argument returns at once. Speed
     * listeners get (send, receive) order while onMainSpeedBridgingListener gets (receive, send).
     * The notify text then goes to shadowSocketCallback, the tunnel service or the bridge hub
     * listener, depending on connType and useShadowSocket.
     */
    fun doRateChange(rateValue: RateValue?) {
        rateValue ?: return
        try {
            val unitIn =
                rateValue.receiveUnit
            val unitOut =
                rateValue.sendUnit
            for (entry in speedListenerMap!!.entries) {
                // "-1" is passed as the delay, and only the units are forwarded to speed
                // listeners.
                entry.value.onChange(unitOut, unitIn, "-1")
            }
            onMainSpeedBridgingListener?.onSpeedChange(unitIn, unitOut)
            //更改通知栏
            if (this.connType == 1) {
                if (useShadowSocket) {
                    this.shadowSocketCallback?.let {
                        it.setNotify(rateValue)
                    }
                } else {
                    if (ssService != null) {
                        try {
                            // A RemoteException from the tunnel service only skips this
                            // notification refresh; the listeners above have already been called.
                            ssService!!.refreshSpeedUI(rateValue.notify)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                if (VPNBridge.getInstance().onCatRateHubListener != null) {
                    VPNBridge.getInstance()
                        .onCatRateHubListener
                        .onNetStatusChange(rateValue.notify)
                }
            }
        } catch (e: NullPointerException) {
            // A null speedListenerMap, or a listener throwing NullPointerException, ends the
            // fan-out here, so the notification update is skipped too.
            e.printStackTrace()
        }
    }

    var hasDisposableContainer = false
    var compositeDisposable: CompositeDisposable? = null

    init {
        SpeedMonitor.Holder.speedMonitor.vpnManager = this
        // Both fields still hold their defaults when init runs, so the subscription is created
        // once per instance, and instances come only from Holder.
        if (compositeDisposable == null && !hasDisposableContainer) {
            hasDisposableContainer = true
            compositeDisposable = CompositeDisposable()
            compositeDisposable!!.add(
                RxBusUtils
                    .instance
                    .RevMessage(
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe(
                        { rxBusMessage ->
                            try {
                                // 133 is the type onRateChange posts. A payload of that type that
                                // is not a RateValue throws ClassCastException, which the catch
                                // logs and drops.
                                if (rxBusMessage.type == 133) {
                                    doRateChange(rxBusMessage.message as RateValue?)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    ) { }
            )
        }
    }

    /**
     * Assigned in ssConn.onServiceConnected. Every use here null-checks it and treats a
     * RemoteException as a failed call.
     */
    var ssService: IVpnTunnelService? = null

    /**
     * Answers from whichever ss back end useShadowSocket selects; a missing callback, an unbound
     * service or a RemoteException all yield false.
     */
    override fun isSSVPNAlive(): Boolean {
        if (useShadowSocket) {
            return shadowSocketCallback?.isShadowAlive() ?: false
        } else {
            if (ssService != null) {
                try {
                    return ssService!!.isVPNAlive
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    val ssConn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            ssService = IVpnTunnelService.Stub.asInterface(service)
        }

        // Rebinds only when mContext is an Activity that is not finishing, checked both now and
        // again when the 3000 ms delay fires.
        override fun onServiceDisconnected(name: ComponentName?) {
            try {
                val context: Context? = mContext
                if (context is Activity) {
                    val activity = context
                    if (!activity.isFinishing) {
                        // 3秒后重新绑定隧道服务
                        activity.window.decorView.postDelayed({
                            if (!activity.isFinishing) {
                                try {
                                    // Failures from bindService are swallowed, and this call
                                    // schedules no further retry.
                                    mContext!!.bindService(
                                        Intent(
                                            mContext,
                                            VpnTunnelService::class.java
                                        ),
                                        ssConn,
                                        Context.BIND_AUTO_CREATE
                                    )
                                } catch (ignored: Exception) {
                                }
                            }
                        }, 3000L)
                    }
                }
            } catch (e: NullPointerException) {
            }
        }
    }

    val ssStatusListener: OnStatusListener = object : OnStatusListener {
        override fun onStatusChange(statusName: String?, errorCode: Int) {
            val message = "onStatusChange statusName = $statusName  errorCode = $errorCode"
            VipStatus.log(message)
            val speedMonitor = SpeedMonitor.Holder.speedMonitor
            // CONNECTED resets connCount and drives the same onStatusChange path the bridge uses,
            // then mirrors the level into VPNBridge through setSSDurationStatus.
            if ("CONNECTED" == statusName) {
                speedMonitor.isConnect = true
                speedMonitor.connCount = 0
                val status = ConnectionStatus.LEVEL_CONNECTED
                speedMonitor.vpnManager.onStatusChange(status)
                speedMonitor.vpnManager.setSSDurationStatus(status)
                speedMonitor.doPingAndSpeed()
            } else if ("DISCONNECTED" == statusName) {
                speedMonitor.isConnect = false
                val status = ConnectionStatus.LEVEL_NOTCONNECTED
                speedMonitor.vpnManager.onStatusChange(status)
                speedMonitor.vpnManager.setSSDurationStatus(status)
                speedMonitor.doPingAndSpeed()
            } else {
                // Any other status name only sets isConnectError, and only when errorCode exceeds
                // CONNECT_ERROR's value.
                val errorValue = TunnelStatus.CONNECT_ERROR.value
                if (errorCode > errorValue) {
                    speedMonitor.isConnectError = true
                    speedMonitor.doPingAndSpeed()
                }
            }
            try {
                // Error reporting runs for every status name, CONNECTED included, whenever
                // errorCode exceeds CONNECT_SOLID_ERROR's value.
                if (errorCode > TunnelStatus.CONNECT_SOLID_ERROR.value) {
                    // 转换为上报给状态监听的错误码
                    var reportCode = -1
                    // Example: errorCode 5 reports 99 and looks up the ErrorCode with value 1,
                    // errorCode 8 reports 9 and looks up value 4, and 6 reports -1. The name is
                    // lowercased with underscores turned to spaces, so a constant FOO_BAR is sent
                    // as "foo bar".
                    if (errorCode == 5) {
                        reportCode = 99
                    } else if (errorCode >= 7) {
                        reportCode = errorCode + 1
                    }
                    // If no ErrorCode has value errorCode - 4, the !! below throws, and the catch
                    // skips every listener.
                    val error = ErrorCode.values().firstOrNull { it.value == errorCode - 4 }
                    val errorName = error!!.name.lowercase(Locale.getDefault()).replace("_", " ")
                    if (statusListenerMap != null) {
                        for (entry in statusListenerMap!!.entries) {
                            entry.value.onSSConnError(reportCode, errorName)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun asBinder(): IBinder? {
            return null
        }
    }

    fun setSSDurationStatus(level: ConnectionStatus?) {
        // Acts only for the ss back end with a bound service; a null level that gets past this
        // check throws on the !!.
        if (this.connType != 1 || ssService == null) return
        val message = " setSSDurationStatus = " + level!!.name
        VipStatus.log(message)
        VPNBridge.getInstance().setLastStatus(level)
    }

    /**
     * Always returns true, whether or not a back end was reached. catRateMonitor is stopped after
     * every branch, so rate updates end even when the tunnel stop call fails.
     */
    fun disconnect(): Boolean {
        if (this.connType == 1) {
            if (useShadowSocket) {
                this.shadowSocketCallback?.let {
                    it.disConnect()
                }
            } else {
                if (ssService != null && tunnelConfig != null) {
                    try {
                        ssService!!.stopTunnel(tunnelConfig!!.id)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            if (VPNBridge.getInstance().callback != null) {
                VPNBridge.getInstance().callback.disconnect()
            }
        }
        if (catRateMonitor != null) {
            catRateMonitor!!.stop()
        }
        return true
    }

    /**
     * Reflects only VPNBridge's service, whatever connType is; the ss path reports through
     * isSSVPNAlive instead.
     */
    val isVPNAlive: Boolean
        get() {
            return if (VPNBridge.getInstance().isVPNServiceAlive) {
                true
            } else false
        }

    // RATE 上下行流速监听
    override fun onRateChange(
        content: String,
        receiveInterval: Long,
        sendInterval: Long,
        receiveTotal: Long,
        sendTotal: Long,
        receiveContent: String,
        sendContent: String,
    ) {
        if (rateValue == null)
            // Only the first call allocates. Every later call overwrites the same RateValue
            // instance, and a separate RateValue with the same values is posted on the bus.
            rateValue = RateValue(
                content,
                receiveInterval,
                sendInterval,
                receiveTotal,
                sendTotal,
                receiveContent,
                sendContent
            )
        else
            rateValue!!.apply {
                notify = content
                receiveBytes = receiveInterval
                sendBytes = sendInterval
                totalReceiveBytes = receiveTotal
                totalSendBytes = sendTotal
                receiveUnit = receiveContent
                sendUnit = sendContent
            }
        // Type 133 matches the filter in the init subscription, so this posted copy is what
        // reaches doRateChange.
        RxBusUtils.instance.post(
            133,
            RateValue(content, receiveInterval, sendInterval, receiveTotal, sendTotal, receiveContent, sendContent)
        )
    }

    // CONNECT 连接状态监听
    override fun onStatusChange(level: ConnectionStatus) {
        // catRateMonitor must be assigned before a CONNECTED or NOTCONNECTED level arrives, or the
        // !! throws. Other levels skip the monitor and are only forwarded.
        if (level == ConnectionStatus.LEVEL_CONNECTED) {
            catRateMonitor!!.start()
            SpeedMonitor.Holder.speedMonitor.isConnect = true
            SpeedMonitor.Holder.speedMonitor.doPingAndSpeed()
        } else if (level == ConnectionStatus.LEVEL_NOTCONNECTED) {
            catRateMonitor!!.stop()
            SpeedMonitor.Holder.speedMonitor.isConnect = false
        }
        if (statusListenerMap != null) {
            val iterator: Iterator<Map.Entry<String, OnXSecureStatusListener>> =
                statusListenerMap!!.entries.iterator()
            while (iterator.hasNext()) {
                val entry: Map.Entry<String, OnXSecureStatusListener> =
                    iterator.next()
                // Each listener receives its own registration key along with the level.
                entry.value.onConnStateChange(entry.key, level)
            }
        }
    }

    // 连接日志分发给状态监听
    override fun onOVLog(message: String?) {
        // Log lines go to the status listeners in registration order, and a null map drops them.
        if (statusListenerMap != null) {
            val iterator: Iterator<Map.Entry<String, OnXSecureStatusListener>>
            iterator = statusListenerMap!!.entries.iterator()
            while (iterator.hasNext()) {
                val entry: Map.Entry<String, OnXSecureStatusListener> =
                    iterator.next()
                entry.value.onOVLog(message)
            }
        }
    }

    // 分发给时长监听
    override fun onCacheChange(content: String?) {
        // Duration events here and in onGetCDT and onReport are relayed unchanged to every
        // registered duration listener, in registration order.
        if (durationListenerMap != null) {
            val iterator: Iterator<Map.Entry<String, OnConnDurationListener>> =
                durationListenerMap!!.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value != null) entry.value.onCacheChange(content)
            }
        }
    }

    // 分发给时长监听
    override fun onGetCDT(duration: String?) {
        if (durationListenerMap != null) {
            val iterator: Iterator<Map.Entry<String, OnConnDurationListener>> =
                durationListenerMap!!.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value != null) entry.value.onGetCDT(duration)
            }
        }
    }

    // 状态回报分发给时长监听
    override fun onReport(status: String?) {
        if (durationListenerMap != null) {
            val iterator: Iterator<Map.Entry<String, OnConnDurationListener>> =
                durationListenerMap!!.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value != null) entry.value.onReport(status)
            }
        }
    }

    fun registerDuration(key: String?, listener: OnConnDurationListener) {
        // A null key is ignored. A repeated key replaces the earlier listener but keeps that key's
        // original position in the iteration order.
        if (durationListenerMap != null && key != null)
            durationListenerMap!![key] = listener
    }

    companion object {
        /**
         * Parses a lowercase rate string by suffix using 1024 multiples, e.g. "1.5mb/s" gives 1.5
         * × 1048576 = 1572864. The kb/s test has to come before the plain b/s fallback because
         * "kb/s" also ends with "b/s". Matching is case-sensitive, and text that toFloat cannot
         * parse throws NumberFormatException.
         */
        @JvmStatic
        fun getSpeedByte(speedStr: String): Long {
            val fSpeed: Float
            if (speedStr.endsWith("gb/s")) {
                fSpeed = speedStr.replace("gb/s", "").toFloat() * 1024 * 1024 * 1024
            } else {
                if (speedStr.endsWith("mb/s")) {
                    fSpeed = speedStr.replace("mb/s", "").toFloat() * 1024 * 1024
                } else {
                    fSpeed = if (speedStr.endsWith("kb/s")) {
                        speedStr.replace("kb/s", "").toFloat() * 1024
                    } else {
                        speedStr.replace("b/s", "").toFloat()
                    }
                }
            }
            // The conversion truncates toward zero, so "0.5b/s" gives 0.
            return fSpeed.toLong()
        }
    }
}
