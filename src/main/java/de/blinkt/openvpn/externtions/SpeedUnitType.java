/*
 * Declares four speed unit constants; their ordinals run from BYTE at 0 to GB at 3.
 */
package de.blinkt.openvpn.externtions;

public enum  SpeedUnitType {
    BYTE(),
    KB(),
    MB(),
    GB()
}
