/*
 * Keeps the tunnel status in a private SharedPreferences file named after this class.
 */
package km.vpn.ss;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.logging.Logger;

public class VpnTunnelStore {

    public static final Logger LOG = Logger.getLogger(VpnTunnelStore.class.getName());
    public final SharedPreferences preferences;

    public VpnTunnelStore(Context context) {
        preferences = context.getSharedPreferences(VpnTunnelStore.class.getName(), Context.MODE_PRIVATE);
    }

    public void setTunnelStatus(TunnelStatus status) {
        // Stores the enum constant's name under connectionStatus; commit writes synchronously,
        // blocking the calling thread until saved.
        preferences.edit().putString("connectionStatus", status.toString()).commit();
    }
}
