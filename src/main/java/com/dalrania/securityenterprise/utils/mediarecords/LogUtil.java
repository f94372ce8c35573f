package com.dalrania.securityenterprise.utils.mediarecords;

import android.util.Log;

/**
 * Log lines of the screen capture and recording.
 */
public class LogUtil {
    private static final String TAG = "MediaProjection";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
