/*
 * Single disconnect hook; VPNBridge stores one instance through setCallback.
 */
package de.blinkt.openvpn;

public interface ExternalServiceBridgeCallback {
    void disconnect();
}
