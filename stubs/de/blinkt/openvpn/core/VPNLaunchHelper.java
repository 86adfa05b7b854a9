// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VPNLaunchHelper and its native openvpn, a
// device here: startOpenVpn "connects" on a worker thread once the profile's server answers, and
// drives the app's hooks like the engine does: VPNBridge.setVPNServiceAlive / setCallback (its
// disconnect) and the state through VpnStatus (which calls VPNBridge's status listener); while
// connected its notification shows the text the app hands to VPNBridge's OnCatRateHubListener.
package de.blinkt.openvpn.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import de.blinkt.openvpn.VPNBridge;
import de.blinkt.openvpn.VpnProfile;

import java.net.InetAddress;

public class VPNLaunchHelper {
    private static final String CHANNEL = "openvpn_bg";
    private static final int NOTIFICATION_ID = 2;
    private static volatile Thread connection;
    private static NotificationManager notifications;

    public static void startOpenVpn(VpnProfile profile, Context context) {
        VpnStatus.sContext = context.getApplicationContext();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26)
            notifications.createNotificationChannel(new NotificationChannel(CHANNEL, "OpenVPN", NotificationManager.IMPORTANCE_LOW));
        Thread t = new Thread(() -> {
            String server = profile.mServerName + ":" + profile.mServerPort + (profile.mUseUdp ? " (udp)" : " (tcp)");
            VpnStatus.logInfo("Connecting to " + server + " as " + profile.mUsername);
            boolean up;
            try {
                // No tunnel is built: answering isReachable within 5000 ms counts as connected,
                // where ics-openvpn starts OpenVPNService to run the native engine.
                up = InetAddress.getByName(profile.mServerName).isReachable(5000);
            } catch (Exception e) {
                up = false;
            }
            Thread self = Thread.currentThread();
            if (connection != self) return;
            VPNBridge bridge = VPNBridge.getInstance();
            if (up) {
                bridge.setVPNServiceAlive(true);
                bridge.setCallback(VPNLaunchHelper::stop);
                bridge.setOnCatRateHubListener(text -> {
                    Notification n = new NotificationCompat.Builder(VpnStatus.sContext, CHANNEL)
                            .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                            .setContentTitle(profile.mName).setContentText(text).setOngoing(true).build();
                    if (connection == self) notifications.notify(NOTIFICATION_ID, n);
                });
                VpnStatus.logInfo("Initialization Sequence Completed");
                VpnStatus.updateStateString("CONNECTED", "SUCCESS," + profile.mServerName, 0, ConnectionStatus.LEVEL_CONNECTED);
            } else {
                VpnStatus.logError("No reply from " + server);
                stop();
            }
        }, "OpenVPNStandIn");
        connection = t;
        t.start();
    }

    private static void stop() {
        connection = null;
        if (notifications != null) notifications.cancel(NOTIFICATION_ID);
        VPNBridge.getInstance().setVPNServiceAlive(false);
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }
}
