package km.vpn.ss

import com.km.commonuilibs.utils.GlobalHandler
import com.km.cpinglib.models.CPingResult
import com.km.pay.PingCPPLib
import de.blinkt.openvpn.VPNBridge
import km.vpn.framework.VPNManager

/**
 * Connection state of the tunnel as the status listener last saw it. doPingAndSpeed pings the
 * connected server once and hands the delay to the speed listeners.
 */
class SpeedMonitor {
    object Holder {
        @JvmField
        val speedMonitor = SpeedMonitor()
    }

    lateinit var vpnManager: VPNManager
    var isConnect = false
    var connCount = 0
    var isConnectError = false

    fun doPingAndSpeed() {
        if (!isConnect) return
        val manager = vpnManager
        val host = (if (manager.connType == 1) manager.tunnelConfig?.proxy?.host else null)
            ?: VPNBridge.getInstance().serverIp ?: return
        Thread {
            val rtt = CPingResult(PingCPPLib.ping(host, 1, 1000)).rtt
            val delay = if (rtt >= 999) "999+ms" else "${rtt.toInt()}ms"
            val rate = manager.rateValue
            manager.speedListenerMap?.values?.forEach { it.onChange(rate?.sendUnit, rate?.receiveUnit, delay) }
            // The speed page sets its views from this: on the main thread, as the rate reaches it.
            GlobalHandler.Holder.globalHandler.uiHandler.post { manager.onMainSpeedBridgingListener?.onPingChange(rtt) }
        }.start()
    }
}
