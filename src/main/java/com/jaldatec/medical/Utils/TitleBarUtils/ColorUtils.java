package com.jaldatec.medical.Utils.TitleBarUtils;

import android.graphics.Color;

/**
 * Colour values from "#RRGGBB" texts.
 */
public class ColorUtils {

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
