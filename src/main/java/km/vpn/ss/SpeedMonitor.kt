package km.vpn.ss

import com.km.commonuilibs.utils.GlobalHandler
import com.km.cpinglib.models.CPingResult
import com.km.pay.PingCPPLib
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import km.vpn.framework.VPNManager

/**
 * Connection state of the tunnel as the status listeners last saw it. While connected and the
 * engine is alive, doPingAndSpeed pings the connected server every two seconds (connCount counts
 * the rounds) and hands the delay with the current speed to the speed listeners and the speed
 * page, on the UI thread.
 */
class SpeedMonitor {
    object Holder {
        @JvmField
        val speedMonitor = SpeedMonitor()
    }

    lateinit var vpnManager: VPNManager
    @Volatile
    var isConnect = false
    var connCount = 0
    var isConnectError = false
    @Volatile
    private var pinging = false

    fun doPingAndSpeed() {
        if (!isConnect || pinging) return
        pinging = true
        val manager = vpnManager
        Thread {
            try {
                while (true) {
                    Thread.sleep(2000)
                    if (!isConnect || !(if (manager.connType == 1) manager.isSSVPNAlive() else manager.isVPNAlive)) break
                    val host = AppProfile.currentServerInfo?.ip ?: break
                    val rtt = CPingResult(PingCPPLib.ping(host, 1, 1000)).rtt
                    val delay = if (rtt >= 999) "999+ms" else "${rtt.toInt()}ms"
                    GlobalHandler.Holder.globalHandler.uiHandler.post {
                        val rate = manager.rateValue
                        manager.speedListenerMap?.values?.forEach { it.onChange(rate?.sendUnit, rate?.receiveUnit, delay) }
                        manager.onMainSpeedBridgingListener?.onPingChange(rtt)
                    }
                    connCount++
                }
            } catch (ignored: InterruptedException) {
            } finally {
                pinging = false
            }
        }.start()
    }
}
