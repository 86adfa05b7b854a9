// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNStatusService: keeps the passwords
// typed for a profile (type 2 certificate/PKCS12, 3 auth) for the engine, by profile UUID.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ConcurrentHashMap;

public class OpenVPNStatusService extends Service {
    static final ConcurrentHashMap<String, String> cachedPasswords = new ConcurrentHashMap<>();

    private final IServiceStatus.Stub binder = new IServiceStatus.Stub() {
        @Override
        public void setCachedPassword(String uuid, int type, String password) {
            cachedPasswords.put(uuid + "/" + type, password);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
