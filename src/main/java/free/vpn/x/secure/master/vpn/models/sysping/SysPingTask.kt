/*
 * Pings one server with PingNet and stores the round-trip time in its ServerInfo, using 1000 when
 * the ping fails or measures 0. When run for a list job, it caches a SysPingResult tagged with the
 * job's key and posts it on the bus as type 608. Otherwise it sets completed and calls
 * pingStatusListener on the UI thread.
 */
package free.vpn.x.secure.master.vpn.models.sysping

import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.bus.RxBusUtils

import free.vpn.x.secure.master.vpn.models.PingNet
import free.vpn.x.secure.master.vpn.models.PingNetEntity
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.cping.OnPingStatusListener
import free.vpn.x.secure.master.vpn.models.cping.PingCache

import timber.log.Timber

class SysPingTask(
        private val mServerInfo: ServerInfo,
        private val isFromMultiTask: Boolean = false,
        private val pingKey: String = ""
) : BaseTask() {

    var pingStatusListener: OnPingStatusListener? = null

    override fun run() {
        val net = PingNet(PingNetEntity(mServerInfo.ip, StringBuffer(), mServerInfo.serverTitle))
        if (net.ping().pingTime != null && net.pingValue != 0) {
            mServerInfo.pingCurrentValue = net.pingValue.toFloat()
        } else {
            mServerInfo.pingCurrentValue = 1000F
        }

        Timber.e("----> SysPingTask : ${net.toReportString()}")

        // On this path completed is never set and pingStatusListener is never called.
        if (isFromMultiTask) {
            val sysPingResult = net.toSysPingResult()
            sysPingResult.pingTaskKey = pingKey
            PingCache.pushPing(sysPingResult)
            RxBusUtils.instance.post(608, sysPingResult)
        } else {
            GlobalHandler.Holder.globalHandler.uiHandler.post {
                completed = true
                pingStatusListener?.onPingComplete(mServerInfo.pingCurrentValue)
            }
        }
    }


}
