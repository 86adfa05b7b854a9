/*
 * Returns the device's ANDROID_ID string, read through the application content resolver.
 */
package com.km.commonuilibs.utils;

import android.provider.Settings;

import com.km.commonuilibs.GlobalApp;

public class DeviceUtils {
    /**
     * 获取设备ID
     */
    public static String getDevId() {
        return Settings.System.getString(GlobalApp.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
