/*
 * A bound service whose calls run through binder. startTunnel checks the config on a new thread
 * and reports the outcome later. stopTunnel and refreshSpeedUI act only while alive is set. report
 * records lastStatus before it tells the listener. A listener bound after startTunnel can miss the
 * outcome: report still records it in lastStatus, but tells nobody.
 */
package km.vpn.ss

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.km.cpinglib.models.CPingResult
import com.km.pay.PingCPPLib

/**
 * The Shadowsocks tunnel service, bound in the app process (VPNManager.ssConn). It has no native
 * tunnel: a tunnel counts as up once its server answers, and every status goes to the bound
 * OnStatusListener as (TunnelStatus name, code), errors as CONNECT_ERROR + ErrorCode. While a
 * tunnel is up its notification shows the speed text of refreshSpeedUI.
 */
class VpnTunnelService : Service() {
    private var listener: OnStatusListener? = null
    /**
     * Written on startTunnel's worker thread and read by binder calls on other threads, hence
     * volatile.
     */
    @Volatile
    private var alive = false
    /**
     * Read by isLastConnectStatus. Each report overwrites it, errors included.
     */
    private var lastStatus = TunnelStatus.INVALID
    private var tunnelId: String? = null
    private var tunnelName: String? = null
    var speedText: String? = null

    /**
     * Returned from onBind, so every client of this service shares this one object and its state.
     */
    private val binder = object : IVpnTunnelService.Stub() {
        // Returns 0 at once, before the check runs. For example, a reachable host with a positive
        // port reports CONNECTED's value, and an unreachable one reports CONNECT_ERROR's value
        // plus 5.
        override fun startTunnel(config: TunnelConfig?): Int {
            Thread {
                val host = config?.proxy?.host
                // A null config, null or empty host, or a port of zero or below stops here without
                // a ping. The code is CONNECT_ERROR's value plus 7.
                if (host.isNullOrEmpty() || config.proxy.port <= 0) {
                    report(TunnelStatus.CONNECT_ERROR, ErrorCode.ILLEGAL_CONFIGURATION)
                } else if (CPingResult(PingCPPLib.ping(host, 1, 3000)).rtt >= 999) {
                    // Reached when the ping's RTT is 999 or more: the server counts as not
                    // answering, and no tunnel state is set.
                    report(TunnelStatus.CONNECT_ERROR, ErrorCode.UNREACHABLE)
                } else {
                    // The id and name are stored before alive is set, so refreshSpeedUI has the
                    // title as soon as it starts posting.
                    tunnelId = config.id
                    tunnelName = config.name
                    alive = true
                    report(TunnelStatus.CONNECTED, null)
                }
            }.start()
            return 0
        }

        override fun stopTunnel(tunnelId: String?): Int {
            // Acts only when a tunnel is up, so a second stop reports nothing. The tunnelId
            // argument is not compared with the stored id.
            if (alive) {
                alive = false
                getSystemService(NotificationManager::class.java).cancel(NOTIFICATION_ID)
                report(TunnelStatus.DISCONNECTED, null)
            }
            return 0
        }

        override fun isVPNAlive(): Boolean = alive

        // True only while the most recent report was CONNECTED. A later error or DISCONNECTED
        // report makes it false.
        override fun isLastConnectStatus(): Boolean = lastStatus == TunnelStatus.CONNECTED

        override fun refreshSpeedUI(notify: String?) {
            speedText = notify
            // The text is kept even when no tunnel is up, but the notification is posted only
            // while alive. Each post reuses NOTIFICATION_ID, so it replaces the previous one.
            if (alive) getSystemService(NotificationManager::class.java).notify(NOTIFICATION_ID, NotificationCompat.Builder(this@VpnTunnelService, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_upload_done).setContentTitle(tunnelName)
                .setContentText(notify).setOngoing(true).build())
        }

        override fun bindStatusListener(l: OnStatusListener?) {
            listener = l
        }
    }

    private fun report(status: TunnelStatus, error: ErrorCode?) {
        lastStatus = status
        // A status without an error sends its own value. An error adds its ErrorCode value, so
        // UNREACHABLE gives CONNECT_ERROR's value plus 5.
        listener?.onStatusChange(status.name, status.value + (error?.value ?: 0))
    }

    override fun onCreate() {
        super.onCreate()
        // Android 8 (API 26) and later need the channel to exist before refreshSpeedUI can post
        // under CHANNEL.
        if (Build.VERSION.SDK_INT >= 26) getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(CHANNEL, "VPN", NotificationManager.IMPORTANCE_LOW))
    }

    override fun onBind(intent: Intent?): IBinder = binder

    private companion object {
        const val CHANNEL = "km_vpn_ss"
        /**
         * The same id is used by notify and cancel, so stopping removes the speed notification.
         */
        const val NOTIFICATION_ID = 3
    }
}
