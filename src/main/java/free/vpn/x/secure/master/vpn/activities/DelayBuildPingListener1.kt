/*
 * Receives a measured ping delay for a server. It forwards the raw value to the VPN manager's
 * speed bridging listener, if one is registered. It then formats the value with
 * AppProfile.filterDelay and hands it to the activity's pingSpeedUI, along with both servers given
 * at construction.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.cping.OnPingStatusListener
import free.vpn.x.secure.master.vpn.models.users.AppProfile

import km.vpn.framework.VPNManager

class DelayBuildPingListener1(
    private val activity: MainActivity,
    private val serverInfo: ServerInfo,
    private val item: ServerInfo
) : OnPingStatusListener {
    override fun onPingComplete(delay: Float) {
        val vpnManager = VPNManager.Holder.vpnManager
        if (vpnManager.onMainSpeedBridgingListener != null) {
            vpnManager.onMainSpeedBridgingListener?.onPingChange(delay)
        }
        // Only the UI gets the formatted value; the bridging listener gets the raw float.
        val formatTime = AppProfile.filterDelay(delay)
        activity.pingSpeedUI(serverInfo, item, formatTime)
    }
}
