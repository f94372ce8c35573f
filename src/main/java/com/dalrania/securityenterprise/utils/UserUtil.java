/*
 * Reads the session values stored in the preferences file by key, and reads the app's version code
 * from the package manager. Every session getter returns an empty string, never null, when its key
 * was never stored, so callers test isEmpty rather than null.
 */
package com.dalrania.securityenterprise.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Session values the login stored.
 */
public class UserUtil {

    public static String getUserId() {
        // Each getter builds a new PreferencesManager, but all of them read the same underlying
        // preferences object.
        return PreferencesManager.getInstance().getString("loginUserId", "");
    }

    public static String getUserToken() {
        return PreferencesManager.getInstance().getString("userToken", "");
    }

    public static String getSchoolId() {
        return PreferencesManager.getInstance().getString("schoolId", "");
    }

    public static String getUserRole() {
        return PreferencesManager.getInstance().getString("userRole", "");
    }

    public static String getLogisticsId() {
        return PreferencesManager.getInstance().getString("logisticsId", "");
    }

    public static String getLoginId() {
        return PreferencesManager.getInstance().getString("loginId", "");
    }

    /**
     * The installed version code of this app, 0 when unknown.
     */
    public static long getAppVersionCode(Context context) {
        try {
            // The int versionCode widens to the long return type. The lookup uses the app's own
            // package name, so only the NameNotFoundException path gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
