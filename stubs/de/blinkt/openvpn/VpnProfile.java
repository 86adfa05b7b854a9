// Stand-in for ics-openvpn's de.blinkt.openvpn.VpnProfile: a profile as ConfigParser builds it
// (server, port, protocol, whether it needs a username/password) plus the fields the app sets.
package de.blinkt.openvpn;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.UUID;

public class VpnProfile implements Serializable {
    public String mName;
    public String mAppServerName;
    public String mProfileCreator;
    public boolean mUserEditable = true;
    public boolean mAllowAppVpnBypass;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public String mUsername;
    public String mPassword;
    public String mAlias;
    public String mServerName;
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public boolean mAuthUserPass;
    private final UUID mUuid = UUID.randomUUID();

    public VpnProfile(String name) {
        mName = name;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }

    /**
     * 0 when nothing must be asked, else the string id of what to ask for.
     */
    public int needUserPWInput(String transientCertOrPkcs12PW, String transientAuthPW) {
        if (mAuthUserPass && TextUtils.isEmpty(mPassword) && TextUtils.isEmpty(transientAuthPW))
            return R.string.password;
        return 0;
    }

    /**
     * 0 when the profile can be started, else the string id of the error.
     */
    public int checkProfile(Context context) {
        return TextUtils.isEmpty(mServerName) ? R.string.config_error_found : 0;
    }
}
