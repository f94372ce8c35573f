package com.jaldatec.medical.Utils.TitleBarUtils;

import android.app.Activity;
import android.view.View;

import com.jaldatec.medical.Utils.StatusBarUtil;

/**
 * Status bar of screens with a coloured title bar.
 */
public class TitleBarUtils {

    public static void setUseStatusBarColor(Activity activity, int color) {
        StatusBarUtil.setColorNoTranslucent(activity, color);
    }

    /**
     * Shows or hides the status bar, with dark icons (for light bars) or light ones.
     */
    public static void setSystemStatus(Activity activity, boolean show, boolean darkIcons) {
        if (!show) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        if (darkIcons) {
            StatusBarUtil.setLightMode(activity);
        }
    }
}
