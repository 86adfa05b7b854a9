// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VPNLaunchHelper and its native openvpn, a
// device here: startOpenVpn "connects" on a worker thread once the profile's server answers, and
// drives the app's hooks like the engine does: VPNBridge.setVPNServiceAlive / setCallback (its
// disconnect) and the state through VpnStatus (which calls VPNBridge's status listener).
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VPNBridge;
import de.blinkt.openvpn.VpnProfile;

import java.net.InetAddress;

public class VPNLaunchHelper {
    private static volatile Thread connection;

    public static void startOpenVpn(VpnProfile profile, Context context) {
        VpnStatus.sContext = context.getApplicationContext();
        Thread t = new Thread(() -> {
            String server = profile.mServerName + ":" + profile.mServerPort + (profile.mUseUdp ? " (udp)" : " (tcp)");
            VpnStatus.logInfo("Connecting to " + server + " as " + profile.mUsername);
            boolean up;
            try {
                up = InetAddress.getByName(profile.mServerName).isReachable(5000);
            } catch (Exception e) {
                up = false;
            }
            if (connection != Thread.currentThread()) return;
            VPNBridge bridge = VPNBridge.getInstance();
            if (up) {
                bridge.setVPNServiceAlive(true);
                bridge.setCallback(VPNLaunchHelper::stop);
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
        VPNBridge.getInstance().setVPNServiceAlive(false);
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }
}
