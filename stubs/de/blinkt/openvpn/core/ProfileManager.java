// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ProfileManager: the profiles by UUID, each
// saved to <filesDir>/<uuid>.vp, the list of UUIDs in the preferences "VPNList".
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class ProfileManager {
    private static ProfileManager instance;
    private final LinkedHashMap<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
            instance.loadVPNList(context);
        }
        return instance;
    }

    public static VpnProfile get(Context context, String uuid) {
        return uuid == null ? null : getInstance(context).profiles.get(uuid);
    }

    public static void saveProfile(Context context, VpnProfile profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), profile.getUUIDString() + ".vp")))) {
            out.writeObject(profile);
        } catch (Exception e) {
            VpnStatus.logException("saving VPN profile", e);
        }
    }

    /**
     * Moves the profile to the front: the last used one is listed first.
     */
    public static void updateLRU(Context context, VpnProfile profile) {
        // Only reorders the in-memory map; ics-openvpn's updateLRU instead stamps the profile's
        // last-used time and saves it.
        ProfileManager pm = getInstance(context);
        pm.profiles.remove(profile.getUUIDString());
        LinkedHashMap<String, VpnProfile> rest = new LinkedHashMap<>(pm.profiles);
        pm.profiles.clear();
        pm.profiles.put(profile.getUUIDString(), profile);
        pm.profiles.putAll(rest);
    }

    public VpnProfile getProfileByName(String name) {
        for (VpnProfile vp : profiles.values())
            if (vp.mName != null && vp.mName.equals(name)) return vp;
        return null;
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public void saveProfileList(Context context) {
        context.getSharedPreferences("VPNList", Context.MODE_PRIVATE).edit()
                .putStringSet("vpnlist", new HashSet<>(profiles.keySet())).apply();
    }

    public void loadVPNList(Context context) {
        for (String uuid : context.getSharedPreferences("VPNList", Context.MODE_PRIVATE).getStringSet("vpnlist", new HashSet<>())) {
            if (profiles.containsKey(uuid)) continue;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir(), uuid + ".vp")))) {
                VpnProfile vp = (VpnProfile) in.readObject();
                profiles.put(vp.getUUIDString(), vp);
            } catch (Exception e) {
                VpnStatus.logException("loading VPN profile " + uuid, e);
            }
        }
    }
}
