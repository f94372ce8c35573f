/*
 * Stand-in for MPAndroidChart 3.0.x (IAxisValueFormatter): turns an axis position into its label.
 */
package com.github.mikephil.charting.formatter;

public interface IAxisValueFormatter {
    String getFormattedValue(float value);
}
