/*
 * Handles a finished ping the same way as the first delay listener. The raw delay goes to the VPN
 * manager's bridging listener when one is set. The formatted delay from AppProfile.filterDelay
 * goes to the activity's pingSpeedUI, with the quick-start server and the final server in that
 * order.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.cping.OnPingStatusListener
import free.vpn.x.secure.master.vpn.models.users.AppProfile

import km.vpn.framework.VPNManager

class DelayBuildPingListener2(private val activity: MainActivity, private val quickInfo: ServerInfo,
                              private val finalServerInfo: ServerInfo) : OnPingStatusListener {
    override fun onPingComplete(delay: Float) {
        val vpnManager = VPNManager.Holder.vpnManager
        if (vpnManager.onMainSpeedBridgingListener != null) {
            vpnManager.onMainSpeedBridgingListener?.onPingChange(delay)
        }
        val formatTime = AppProfile.filterDelay(delay)
        activity.pingSpeedUI(quickInfo, finalServerInfo, formatTime)
    }
}
