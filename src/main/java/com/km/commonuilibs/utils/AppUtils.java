/*
 * Static helpers built on the application context from GlobalApp.getApp(): they read the package
 * name and version, open Play Store pages or web links with silent fallbacks, check Google Play
 * services, decode a Base64 plus XOR string, hash to SHA-1 hex and split a traffic amount into
 * number and unit. None of them hold state. The version getters use getPackageName, and
 * goToGooglePlayApp sends any input that is not a link to goToGooglePlay, which in turn asks
 * hasGooglePlayServices.
 */
package com.km.commonuilibs.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.km.commonuilibs.GlobalApp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class AppUtils {
    /**
     * 获取app的版本号，数字
     */
    public static int getAppVersionCode() {
        PackageInfo pinfo = null;
        PackageManager pm = GlobalApp.getApp().getPackageManager();
        try {
            pinfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pinfo == null) {
            // -1 marks that the package info could not be read.
            return -1;
        }
        return pinfo.versionCode;
    }

    /**
     * 获取app的版本号，字符串
     */
    public static String getAppVersion() {
        PackageInfo pinfo = null;
        PackageManager pm = GlobalApp.getApp().getPackageManager();
        try {
            pinfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pinfo == null) {
            return "unknown";
        }
        return pinfo.versionName;
    }

    /**
     * 获取app的标准包名
     */
    public static String getPackageName() {
        return GlobalApp.getApp().getPackageName();
    }

    /**
     * 跳转到应用对应GooglePlay的APP详情页
     *
     * @param appPkg    需要打开的程序包
     */
    public static void goToGooglePlay(Context context, String appPkg) {
        try {
            // With Play services present the market: scheme is tried first; if no activity handles
            // it, the catch below falls back to the web page.
            if (hasGooglePlayServices()) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg)));
                return;
            }
        } catch (ActivityNotFoundException anfe) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg)));
            } catch (ActivityNotFoundException anfe1) {
            }
            return;
        }
        try {
            // Reached only when Play services are unavailable; any ActivityNotFoundException is
            // ignored, so the caller never sees a failure.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg)));
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * 访问链接：如果是链接，就打开浏览器访问，如果是包名，就去google play
     */
    public static void goToGooglePlayApp(Context context, String location) {
        if (location == null) {
            return;
        }
        if (location.isEmpty()) {
            return;
        }
        try {
            if (location.toLowerCase().startsWith("http")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(location)));
            } else {
                goToGooglePlay(context, location);
            }
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * 检查Google Play服务是否安装好了
     */
    public static boolean hasGooglePlayServices() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(GlobalApp.getApp()) == ConnectionResult.SUCCESS;
    }

    /**
     * 解码：Base64解码后，前8字节为密钥，与其余字节逐位异或
     */
    public static String decodeString(String src) {
        // Flag 0 is Base64.DEFAULT; the decoded bytes become a String in the platform default
        // charset before the key is split off.
        String msg = new String(Base64.decode(src.getBytes(StandardCharsets.UTF_8), 0));
        StringBuilder tmp = new StringBuilder();
        if (msg.length() == 0) {
            return tmp.toString();
        }
        byte[] b = msg.substring(8).getBytes();
        byte[] key = msg.substring(0, 8).getBytes();
        // Payload byte i is XORed with key byte i % 8, so the key repeats every 8 bytes: byte 9
        // uses key byte 1, byte 16 uses key byte 0, and each result is appended as a char.
        for (int i = 0; i < b.length; i++) {
            b[i] ^= key[i % 8];
            tmp.append((char) b[i]);
        }
        return tmp.toString();
    }

    /**
     * 将字符串转成SHA1字符串
     */
    public static String encodeSha1(String str) {
        String ret = "";
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.reset();
            byte[] textBytes = str.getBytes();
            sha1.update(textBytes);
            byte[] sha1hash = sha1.digest();
            Formatter formatter = new Formatter();
            for (byte b : sha1hash) {
                // "%02x" writes each byte as two lowercase hex digits, giving 40 characters for
                // the 20-byte digest; a missing algorithm leaves the empty string.
                formatter.format("%02x", b);
            }
            ret = formatter.toString();
            formatter.close();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 从流量数据信息里分割出流量单位和流量数据
     */
    public static String[] splitNetRate(String netRate) {
        if (netRate.isEmpty()) {
            return null;
        }
        // Spaces are removed first, so "1.5 mb" becomes "1.5mb" and the unit's index marks the end
        // of the number.
        netRate = netRate.replaceAll(" ", "");
        // Order matters: "b" is checked last because it also occurs inside "kb", "mb" and "gb";
        // matching is case-sensitive, so "12KB" yields null.
        String[] netRates = new String[]{"kb", "mb", "gb", "b"};
        int unitIndex = -1;
        String unit = "";
        int length = netRates.length;
        for (int i = 0; i < length; i++) {
            String item = netRates[i];
            unitIndex = netRate.indexOf(item);
            if (unitIndex != -1) {
                unit = item;
                break;
            }
        }
        if (unitIndex == -1) {
            return null;
        }
        // Everything before the unit is the number: "1.5mb" finds "mb" at index 3 and returns
        // {"1.5", "mb"}.
        String rate = netRate.substring(0, unitIndex);
        return new String[]{rate, unit};
    }
}
