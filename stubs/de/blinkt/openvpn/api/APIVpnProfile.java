// Stand-in for ics-openvpn's de.blinkt.openvpn.api.APIVpnProfile: a profile's public description.
package de.blinkt.openvpn.api;

/**
 * A plain holder here; ics-openvpn's is Parcelable.
 */
public class APIVpnProfile {
    public final String mUUID;
    public final String mName;
    public final boolean mUserEditable;
    public final String mProfileCreator;

    public APIVpnProfile(String uuid, String name, boolean userEditable, String profileCreator) {
        mUUID = uuid;
        mName = name;
        mUserEditable = userEditable;
        mProfileCreator = profileCreator;
    }
}
