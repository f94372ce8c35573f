package com.dalrania.securityenterprise.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers a newer app package. Its download and install go through the system: the package
 * address is opened with ACTION_VIEW, so the browser or download manager fetches the apk and
 * hands it to the installer.
 */
public class UpdateManager {
    private final Activity activity;
    private final String apkUrl;

    public UpdateManager(Activity context, String apkUrl, String packageName, String type, Activity activity) {
        this.activity = activity;
        this.apkUrl = apkUrl;
    }

    /**
     * Shows the offer with the server's notes on the new version (callers are on the main thread).
     */
    public void checkUpdateInfo(String content) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(content)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> installApk())
                .show();
    }

    public void installApk() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
    }
}
