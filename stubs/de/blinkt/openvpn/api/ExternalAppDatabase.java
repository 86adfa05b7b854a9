// Stand-in for ics-openvpn's de.blinkt.openvpn.api.ExternalAppDatabase: which apps may drive the
// VPN. Only this app's own package may.
package de.blinkt.openvpn.api;

import android.content.Context;

public class ExternalAppDatabase {
    private final Context mContext;

    public ExternalAppDatabase(Context c) {
        mContext = c;
    }

    public boolean checkRemoteActionPermission(Context c, String callingPackage) {
        return mContext.getPackageName().equals(callingPackage);
    }
}
