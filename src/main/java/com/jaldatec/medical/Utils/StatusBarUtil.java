/*
 * Sets the status bar colour and requests dark status bar icons through the activity's window;
 * each method returns early on a null activity.
 */
package com.jaldatec.medical.Utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar colour and icon shade.
 */
public class StatusBarUtil {

    public static void setColorNoTranslucent(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        // The window must draw system bar backgrounds, or setStatusBarColor has no visible effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Dark status bar icons, for light backgrounds.
     */
    public static void setLightMode(Activity activity) {
        // The light-status-bar flag exists from API 23 (M); older devices keep light icons.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // OR-ing keeps any other system UI flags already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Has the same effect as setLightMode: dark icons.
     */
    public static void setStatusBarDarkMode(Activity activity) {
        setLightMode(activity);
    }
}
