package de.blinkt.openvpn;

import de.blinkt.openvpn.externtions.SpeedUnitType;

/**
 * Receives upload and download speeds as strings, each paired with its data unit.
 */
public interface OnServerSpeedListener {
    /**
     * get upload speed
     *
     * @param type  data unit of the speed
     */
    void onUploadSpeed(String speed, SpeedUnitType type);

    /**
     * get download speed
     *
     * @param type  data unit of the speed
     */
    void onDownloadSpeed(String speed, SpeedUnitType type);
}
