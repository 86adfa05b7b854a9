// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNService: the service entry of the
// manifest (the connection itself is run by VPNLaunchHelper) and its byte-count formatter.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;

import java.util.Locale;

public class OpenVPNService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * "1.5 MB" for an amount, "12.0 kbit/s" for a rate (bytes per second given).
     */
    public static String humanReadableByteCount(long bytes, boolean speed, Resources res) {
        if (speed) bytes = bytes * 8;
        int unit = speed ? 1000 : 1024;
        String[] names = speed ? new String[]{"bit/s", "kbit/s", "Mbit/s", "Gbit/s"} : new String[]{"B", "kB", "MB", "GB"};
        int exp = 0;
        double v = Math.max(bytes, 0);
        while (v >= unit && exp < names.length - 1) {
            v /= unit;
            exp++;
        }
        return exp == 0 ? (long) v + " " + names[0] : String.format(Locale.US, "%.1f %s", v, names[exp]);
    }
}
