package de.blinkt.openvpn;

/**
 * Receives the network status as a string whenever it changes.
 */
public interface OnCatRateHubListener {
    /**
     * net status change
     */
    void onNetStatusChange(String cat);
}
