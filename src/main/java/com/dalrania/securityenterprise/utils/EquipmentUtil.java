/*
 * Reads the device brand, model, Android release and the per-device ANDROID_ID from the platform.
 * Each call reads the value again and nothing is cached.
 */
package com.dalrania.securityenterprise.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device the login reports.
 */
public class EquipmentUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The value comes from the secure settings table, read through the given context's content
     * resolver.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
