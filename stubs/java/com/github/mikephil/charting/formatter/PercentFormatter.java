/*
 * Stand-in for MPAndroidChart 3.0.x (PercentFormatter): shows a value as a percentage with one
 * decimal, e.g. 33.3 %. A PieChart hands its value formatter each slice's share in percent.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry) {
        return format.format(value) + " %";
    }
}
