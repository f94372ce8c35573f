package com.dalrania.securityenterprise.utils.mediarecords;

import android.graphics.Bitmap;

/**
 * Told the result of one screenshot.
 */
public class ScreenCaptureCallback {
    public void onSuccess(Bitmap bitmap) {
    }

    public void onFail() {
    }
}
