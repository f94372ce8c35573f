package com.jaldatec.medical.Utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards against double taps.
 */
public class ButtonUtils {
    private static final long INTERVAL = 1000;
    private static final Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    /**
     * True when the view was tapped less than a second ago; otherwise records this tap.
     */
    public static boolean isInvalidClick(View view) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICKS.get(view);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        LAST_CLICKS.put(view, now);
        return false;
    }
}
