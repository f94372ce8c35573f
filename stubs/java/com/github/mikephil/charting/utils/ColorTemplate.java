/*
 * Stand-in for MPAndroidChart 3.0.x (ColorTemplate): a ready-made set of slice/line colours.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /** Five light pastel colours (green, yellow, orange, blue, pink). */
    public static final int[] VORDIPLOM_COLORS = {
            0xFFC5E1A5, 0xFFFFF59D, 0xFFFFCC80, 0xFF81D4FA, 0xFFF48FB1
    };

    private ColorTemplate() {
    }
}
