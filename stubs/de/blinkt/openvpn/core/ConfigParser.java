// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ConfigParser: reads an OpenVPN client config
// (remote, proto, auth-user-pass; inline <tag> blocks skipped) into a VpnProfile.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class ConfigParser {
    private String remote, port, proto;
    private boolean authUserPass;

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line, block = null;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (block != null) {
                if (line.equals("</" + block + ">")) block = null;
                continue;
            }
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            // Inline blocks are skipped unread, while ics-openvpn stores their contents, such as
            // <ca>, in the profile.
            if (line.startsWith("<") && line.endsWith(">")) {
                block = line.substring(1, line.length() - 1);
                continue;
            }
            String[] a = line.split("\\s+");
            // Only the first remote counts here; ics-openvpn keeps each remote line as a
            // connection.
            if (a[0].equals("remote") && remote == null) {
                if (a.length < 2) throw new ConfigParseError("remote without host");
                remote = a[1];
                if (a.length > 2) port = a[2];
                if (a.length > 3) proto = a[3];
            } else if (a[0].equals("proto") && a.length > 1 && proto == null) {
                proto = a[1];
            } else if (a[0].equals("auth-user-pass")) {
                authUserPass = true;
            }
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError, IOException {
        if (remote == null) throw new ConfigParseError("no remote in the config");
        VpnProfile vp = new VpnProfile("converted Profile");
        vp.mServerName = remote;
        if (port != null) vp.mServerPort = port;
        vp.mUseUdp = proto == null || proto.startsWith("udp");
        vp.mAuthUserPass = authUserPass;
        return vp;
    }

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String reason) {
            super(reason);
        }
    }
}
