/*
 * Wraps one private SharedPreferences file with string, boolean and int writes and string, int and
 * long reads. Each getInstance call builds a new wrapper over the application context, but the
 * platform returns the same preferences object for the same file name, so values written through
 * one wrapper show through every other.
 */
package com.dalrania.securityenterprise.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrania.securityenterprise.AppApplication;

/**
 * The app's settings and session values, in the preferences file "dalrania" that the splash
 * screen reads too.
 */
public class PreferencesManager {
    private final SharedPreferences preferences;

    private PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("dalrania", Context.MODE_PRIVATE);
    }

    public static PreferencesManager getInstance() {
        return new PreferencesManager(AppApplication.getInstance());
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background. A read right after
        // sees the new value, but a process kill just after it may lose the value.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }
}
