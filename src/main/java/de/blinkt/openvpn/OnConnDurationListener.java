/*
 * Receives connection-duration strings: a report, a cache update and duration JSON.
 */
package de.blinkt.openvpn;

public interface OnConnDurationListener {
    void onReport(String report);

    void onCacheChange(String cache);

    void onGetCDT(String durationJson);

}
