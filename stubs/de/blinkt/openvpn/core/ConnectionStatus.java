// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ConnectionStatus: the levels the app uses.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_VPNPAUSED,
    LEVEL_WAITING_FOR_USER_INPUT,
    LEVEL_NOTCONNECTED
}
