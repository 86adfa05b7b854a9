// Stand-in for the Shadowsocks library's com.github.shadowsocks.SSVPNManager and its native
// tunnel, a device here: connect "connects" on a worker thread once the server answers and
// reports through the registered OnConnectStatesListener (states, server info, validity), as the
// library does; disConnect stops and reports Stopped.
package com.github.shadowsocks;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.github.shadowsocks.bg.BaseService;

import java.net.InetAddress;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class SSVPNManager {
    public interface OnConnectStatesListener {
        void onSpeedChange(String up, String down);

        void onStateChange(BaseService.State state, String profileName);

        void onConnServiceInfo(String msg);

        void onCheckNetUseful(String checkMsg, String errMsg);

        void onConnectServerValid(boolean isValid, String msg);
    }

    /**
     * The server set by initServerInfo.
     */
    public static class Profile {
        public final String id, name, host, password, method;
        public final int port;

        Profile(String id, String name, String host, int port, String password, String method) {
            this.id = id;
            this.name = name;
            this.host = host;
            this.port = port;
            this.password = password;
            this.method = method;
        }

        public void connect() {
            SSVPNManager.connect();
        }
    }

    public static String tcpWebsite;
    public static String udpWebsite;
    static Context app;
    static Class<? extends Activity> activityClass;
    static volatile Profile profile;
    static volatile BaseService.State state = BaseService.State.Stopped;
    private static OnConnectStatesListener listener;

    public static void init(Context context, KClass<? extends Activity> activity) {
        app = context.getApplicationContext();
        activityClass = JvmClassMappingKt.getJavaClass(activity);
        updateNotificationChannels();
    }

    public static void updateNotificationChannels() {
        if (app == null || Build.VERSION.SDK_INT < 26) return;
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                new NotificationChannel(Core.CHANNEL, "VPN", NotificationManager.IMPORTANCE_LOW));
    }

    /**
     * Registers the listener of the states; the service is in-process, so it is bound at once.
     */
    public static void bindService(Activity activity, OnConnectStatesListener l, WPNCallback callback) {
        listener = l;
        if (app == null) app = activity.getApplicationContext();
        // Android's bindService connects asynchronously, but this stub calls
        // onWPNServiceConn(true) at once, on the calling thread.
        if (callback != null) callback.onWPNServiceConn(true);
    }

    public static String getTcpWebsite() {
        return tcpWebsite;
    }

    public static Profile initServerInfo(String id, String name, String host, int port, String password, String method) {
        profile = new Profile(id, name, host, port, password, method);
        return profile;
    }

    public static void connect() {
        Profile p = profile;
        if (p == null || state == BaseService.State.Connecting || state == BaseService.State.Connected) return;
        setState(BaseService.State.Connecting, p);
        new Thread(() -> {
            boolean valid;
            try {
                // No Shadowsocks tunnel or VpnService is started here, unlike the library; valid
                // only means InetAddress.isReachable got an answer within 5000 ms, and a port of 0
                // or less counts as no reply.
                valid = p.port > 0 && InetAddress.getByName(p.host).isReachable(5000);
            } catch (Exception e) {
                valid = false;
            }
            if (profile != p || state != BaseService.State.Connecting) return;
            OnConnectStatesListener l = listener;
            if (valid) {
                setState(BaseService.State.Connected, p);
                if (l != null) l.onConnServiceInfo(p.host + ":" + p.port + " " + p.method);
            }
            if (l != null) l.onConnectServerValid(valid, valid ? p.host : "no reply from " + p.host);
            if (!valid) setState(BaseService.State.Stopped, p);
        }, "SSStandIn").start();
    }

    public static void disConnect() {
        if (state == BaseService.State.Stopped) return;
        // No tunnel runs here to be torn down, so Stopping and Stopped are both reported at once,
        // on the calling thread.
        setState(BaseService.State.Stopping, profile);
        Core.cancelNotification();
        setState(BaseService.State.Stopped, profile);
    }

    private static void setState(BaseService.State s, Profile p) {
        state = s;
        OnConnectStatesListener l = listener;
        if (l != null) l.onStateChange(s, p != null ? p.name : null);
    }
}
