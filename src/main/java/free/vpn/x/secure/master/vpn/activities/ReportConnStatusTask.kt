/*
 * Timer task that tracks how long the VPN connection lasts and reports it. Each run adds 2 to the
 * activity's shared reportCount and marks the view model's timer as running. Reaching 300 resets
 * the count and, when connected, reports the VPN status and the current server id. Before that
 * point, a disconnect cancels the task.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.models.users.AppProfile

import java.util.TimerTask

import timber.log.Timber

class ReportConnStatusTask(private val activity: MainActivity) : TimerTask() {
    override fun run() {
        try {
            // The count grows by 2 per run, so 300 is reached on the 150th run after a reset.
            activity.reportCount += 2
            Timber.e("#### isVPNConnected = " + AppProfile.isVPNConnected() + "  reportCount = " + activity.reportCount + " ")
            val vpnConnected: Boolean = AppProfile.isVPNConnected()
            activity.mViewModel.isFiveTimerRunning = true
            // This branch never cancels, so a disconnect seen exactly at 300 only resets the
            // count.
            if (activity.reportCount >= 300) {
                activity.reportCount = 0
                if (vpnConnected && activity.mViewModel.commonViewModel != null) {
                    val serverInfo = AppProfile.currentServerVpnUse
                    activity.reportVpnStatus(serverInfo)

                    val currentServerInfo = AppProfile.currentServerInfo
                    if (currentServerInfo != null) {
                        val serverId = currentServerInfo.id.toString()
                        activity.reportConnFiveMinute(serverId)
                    }

                }
            } else {
                if (!vpnConnected) {
                    cancel()
                }
            }
            // Multiples of 20 come every 10 runs, including right after the reset to 0.
            if (activity.reportCount % 20 == 0 && vpnConnected) {
                System.gc()
            }
        } catch (ignore: Exception) {

        }
    }
}
