package de.blinkt.openvpn;

import de.blinkt.openvpn.core.ConnectionStatus;

/**
 * Registered on VPNBridge, whose isSSVPNAlive returns false when no listener is set.
 */
public interface OnVPNConnectStatusListener {
    /**
     * listen onStatusChange
     *
     * @param connectionStatus vpn status value
     */
    void onStatusChange(ConnectionStatus connectionStatus);

    /**
     * get SSvpn alive
     *
     * @return true alive / false SSvpn is die
     */
    boolean isSSVPNAlive();

    /**
     * get openvpn log
     */
    void onOVLog(String logStr);

}
