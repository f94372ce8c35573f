package com.dalrania.securityenterprise.utils;

import android.app.Activity;
import android.content.Intent;

import com.cretin.tools.scancode.CaptureActivity;

/**
 * Opens the code scanner for the given activity. The read text comes back to that activity's
 * onActivityResult under request code 1000, in the extra "codedContent".
 */
public class ScanUtil {

    public static void scan(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 1000);
    }
}
