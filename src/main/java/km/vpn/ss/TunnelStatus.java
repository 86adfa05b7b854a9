/*
 * Lists tunnel states with int codes; CONNECT_ERROR and CONNECT_SOLID_ERROR share code 4.
 */
package km.vpn.ss;

public enum TunnelStatus {
    INVALID(-1),
    CONNECTED(0),
    DISCONNECTED(1),
    RECONNECTING(2),
    CONNECTING(3),
    CONNECT_ERROR(4),
    CONNECT_SOLID_ERROR(4);

    TunnelStatus(int value) {
        this.value = value;
    }

    public int value;
}
