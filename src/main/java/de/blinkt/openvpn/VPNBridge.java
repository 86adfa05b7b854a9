/*
 * Process-wide hub between the VPN code and the app: it holds the listeners the app registers, the
 * last connection status and the current server and session details, and owns the
 * ConnDurationManager that tracks connection time. The manager reports back through this object's
 * OnConnDurationListener methods, which forward to the app's duration listener when one is set.
 * setServerIp replaces the manager with a freshly configured one, so values given to the previous
 * manager, such as those from setUserInfo, are not carried over.
 */
package de.blinkt.openvpn;

import de.blinkt.openvpn.core.ConnectionStatus;

public class VPNBridge implements OnConnDurationListener {

    public boolean useOpenVPN3;

    /**
     * Initialization-on-demand holder: the JVM creates the single instance when getInstance first
     * touches Holder, and class initialization makes that thread-safe.
     */
    public static final class Holder {
        private static final VPNBridge vpnBridge = new VPNBridge();

        private Holder() {
        }
    }

    public static VPNBridge getInstance() {
        return Holder.vpnBridge;
    }

    private OnVPNConnectStatusListener statusListener;
    /**
     * Static, unlike the other listeners, so it is reached through static accessors without
     * getInstance.
     */
    private static OnServerSpeedListener speedListener;
    private OnCatRateHubListener onCatRateHubListener;
    private OnConnDurationListener connDurationListener;
    private ExternalServiceBridgeCallback callback;
    private ConnectionStatus lastStatus;
    private ConnDurationManager connDurationManager;
    private boolean isVPNServiceAlive;
    private String serverIp;
    private String serverId;
    private String tid;
    private int enterType;
    private int vpnUse;
    private int connType;

    /**
     * The initial manager has no server, session or user details; setServerIp supplies a
     * configured replacement.
     */
    private VPNBridge() {
        connDurationManager = new ConnDurationManager();
        connDurationManager.setOnConnDurationListener(this);
    }

    public static OnServerSpeedListener getSpeedListener() {
        return speedListener;
    }

    public static void setSpeedListener(OnServerSpeedListener speedListener) {
        VPNBridge.speedListener = speedListener;
    }

    public ExternalServiceBridgeCallback getCallback() {
        return callback;
    }

    public OnConnDurationListener getConnDurationListener() {
        return connDurationListener;
    }

    public ConnDurationManager getConnDurationManager() {
        return connDurationManager;
    }

    public void removeDurationFile() {
        if (connDurationManager != null) {
            connDurationManager.deleteFile();
        }
    }

    public long getCurrentDuration() {
        if (connDurationManager == null) {
            return 0;
        }
        return connDurationManager.getCurrentConnTime();
    }

    public ConnectionStatus getLastStatus() {
        return lastStatus;
    }

    public OnCatRateHubListener getOnCatRateHubListener() {
        return onCatRateHubListener;
    }

    public String getServerIp() {
        return serverIp;
    }

    public OnVPNConnectStatusListener getStatusListener() {
        return statusListener;
    }

    /**
     * Reports false when no status listener is registered, otherwise defers to it.
     */
    public boolean isSSVPNAlive() {
        if (statusListener == null) {
            return false;
        }
        return statusListener.isSSVPNAlive();
    }

    public boolean isVPNServiceAlive() {
        return isVPNServiceAlive;
    }

    @Override
    public void onCacheChange(String cache) {
        // Manager callbacks are dropped while no duration listener is registered.
        if (connDurationListener != null) {
            connDurationListener.onCacheChange(cache);
        }
    }

    @Override
    public void onGetCDT(String durationJson) {
        if (connDurationListener != null) {
            connDurationListener.onGetCDT(durationJson);
        }
    }

    @Override
    public void onReport(String report) {
        if (connDurationListener != null) {
            connDurationListener.onReport(report);
        }
    }

    public void setCallback(ExternalServiceBridgeCallback callback) {
        this.callback = callback;
    }

    public void setConnDurationListener(OnConnDurationListener connDurationListener) {
        this.connDurationListener = connDurationListener;
    }

    /**
     * Every status update is passed to both the connect-time and disconnect-time setters of the
     * current manager.
     */
    public void setLastStatus(ConnectionStatus lastStatus) {
        this.lastStatus = lastStatus;
        if (connDurationManager != null) {
            connDurationManager.setConnectTime(lastStatus);
            connDurationManager.setDisconnectTime(lastStatus);
        }
    }

    public void setOnCatRateHubListener(OnCatRateHubListener onCatRateHubListener) {
        this.onCatRateHubListener = onCatRateHubListener;
    }

    public void setServerIp(String serverId, String ip, int connType, String tid, int enterType, int vpnUse) {
        this.connType = connType;
        this.serverId = serverId;
        this.serverIp = ip;
        this.tid = tid;
        this.enterType = enterType;
        this.vpnUse = vpnUse;

        // A new manager for each server selection; the previous instance is dropped along with its
        // listener link and any user info it held.
        connDurationManager = new ConnDurationManager();
        connDurationManager.connType = connType;
        connDurationManager.setServerIP(this.serverId, this.serverIp);
        connDurationManager.setTidAndEnterType(this.tid, this.enterType, this.vpnUse);
        // Re-attaching this object keeps the new manager's callbacks flowing to
        // connDurationListener.
        connDurationManager.setOnConnDurationListener(this);
    }

    public void setStatusListener(OnVPNConnectStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Applies to the current manager only; call after setServerIp, which swaps in a manager that
     * does not receive these values.
     */
    public void setUserInfo(String uid, String netType, String token) {
        connDurationManager.setUserInfo(uid, netType, token);
    }

    public void setVPNServiceAlive(boolean vpnServiceAlive) {
        isVPNServiceAlive = vpnServiceAlive;
    }

}
