/*
 * Stand-in for MPAndroidChart 3.0.x (YAxis): a value axis. LineChart uses its minimum (when set)
 * as the bottom of the value range; the axis itself is not drawn by this stand-in.
 */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    private Float axisMinimum;

    /** The set minimum, or NaN when the range starts at the lowest value. */
    public float getAxisMinimum() {
        return axisMinimum == null ? Float.NaN : axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }
}
