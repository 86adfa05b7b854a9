/*
 * Reports whether the device has a connection and what kind it is, using the active NetworkInfo
 * from ConnectivityManager. The app context comes from GlobalApp. Every call asks the system
 * again, and nothing is cached. getNetworkType first splits by transport, and for mobile networks
 * it then splits by the radio subtype.
 */
package com.km.commonuilibs.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.km.commonuilibs.GlobalApp;

/**
 * Network state of the device, read through ConnectivityManager.
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI("wifi"), NETWORK_5G("5g"), NETWORK_4G("4g"), NETWORK_3G("3g"), NETWORK_2G("2g"),
        NETWORK_ETHERNET("ethernet"), NETWORK_UNKNOWN("unknown"), NETWORK_NO("none");

        /**
         * stringType returns this lower-case label. name() would give the constant's own name, for
         * example "NETWORK_WIFI".
         */
        private final String name;

        NetworkType(String name) {
            this.name = name;
        }

        public String stringType() {
            return name;
        }
    }

    private static NetworkInfo getActiveNetworkInfo() {
        // Gives null when the service or the active network is missing. The callers treat null as
        // no connection.
        ConnectivityManager cm = (ConnectivityManager) GlobalApp.getApp().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Does the same as isConnected.
     */
    public static boolean isConnect() {
        return isConnected();
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // No active network, or one that is not available, counts as NETWORK_NO rather than
        // unknown.
        if (info == null || !info.isAvailable()) return NetworkType.NETWORK_NO;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                // For example, LTE gives 4G. Any subtype not listed here, including unknown ones,
                // falls through to 3G.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NetworkType.NETWORK_5G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NetworkType.NETWORK_4G;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return NetworkType.NETWORK_2G;
                    default:
                        return NetworkType.NETWORK_3G;
                }
            default:
                // Other transports, such as TYPE_VPN, end up here.
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
