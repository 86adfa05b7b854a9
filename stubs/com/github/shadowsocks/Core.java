// Stand-in for the Shadowsocks library's com.github.shadowsocks.Core: the VPN notification. Its
// text (the app's speed line) is shown while SSVPNManager is connected.
package com.github.shadowsocks;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.github.shadowsocks.bg.BaseService;

public class Core {
    static final String CHANNEL = "service-vpn";
    private static final int NOTIFICATION_ID = 1;
    private static String notifyString;

    public static void setNotifyString(String text) {
        notifyString = text;
    }

    public static void refreshNotifyText() {
        Context app = SSVPNManager.app;
        if (app == null || SSVPNManager.state != BaseService.State.Connected) return;
        PendingIntent open = SSVPNManager.activityClass == null ? null : PendingIntent.getActivity(app, 0,
                new Intent(app, SSVPNManager.activityClass), PendingIntent.FLAG_IMMUTABLE);
        Notification n = new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                .setContentTitle(SSVPNManager.profile != null ? SSVPNManager.profile.name : "")
                .setContentText(notifyString)
                .setContentIntent(open)
                .setOngoing(true)
                .build();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, n);
    }

    static void cancelNotification() {
        Context app = SSVPNManager.app;
        if (app != null) ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
