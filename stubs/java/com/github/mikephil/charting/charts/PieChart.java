/*
 * Stand-in for MPAndroidChart 3.0.x (PieChart), written from the app's callers. Draws the slices as
 * a ring (a white hole of half the radius, a translucent circle of transparentCircleRadius percent)
 * starting at rotationAngle, the centre text, entry labels when enabled, and the value labels through
 * the data's value formatter, which gets each slice's share in percent.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * Fits the pie into the largest centred square and sweeps each slice in proportion to its absolute
 * value from rotationAngle. It then covers the centre with the translucent circle and the white
 * hole, writes the labels at each slice's mid-angle and adds the centre text last.
 */
public class PieChart extends Chart<PieData> {

    private static final float HOLE_PERCENT = 50f;

    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** In percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
        invalidate();
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        // This is only stored, because this stub handles no touch, unlike MPAndroidChart, where it
        // lets the user spin the pie.
        this.rotationEnabled = rotationEnabled;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
        invalidate();
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText == null ? "" : centerText;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
        invalidate();
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas, PieData data, float left, float top, float right, float bottom) {
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getValue());
        }
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        float radius = Math.min(right - left, bottom - top) / 2;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gapAngle = (float) Math.toDegrees(set.getSliceSpace() * density / radius);

        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = 360f * Math.abs(entries.get(i).getValue()) / total * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, Math.max(sweep - gapAngle, 0), true, paint);
            angle += sweep;
        }
        paint.setColor(Color.argb(0x64, 0xff, 0xff, 0xff));
        canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * HOLE_PERCENT / 100, paint);

        drawLabels(canvas, data, set, total, cx, cy, radius);
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(centerTextSize * density);
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.toString().split("\n");
            float lineHeight = paint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2;
            for (String line : lines) {
                canvas.drawText(line, cx, y, paint);
                y += lineHeight;
            }
        }
    }

    private void drawLabels(Canvas canvas, PieData data, PieDataSet set, float total,
                            float cx, float cy, float radius) {
        if (total <= 0 || !(data.isDrawValuesEnabled() || drawEntryLabels)) {
            return;
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        IValueFormatter formatter = data.getValueFormatter();
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float angle = rotationAngle;
        for (PieEntry entry : set.getEntries()) {
            float share = Math.abs(entry.getValue()) / total;
            double middle = Math.toRadians(angle + 180f * share * phaseY);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            float labelRadius = outside ? radius * 1.1f : radius * 0.75f;
            if (outside) {
                float lineStart = radius * set.getValueLinePart1OffsetPercentage() / 100;
                paint.setColor(set.getValueLineColor());
                canvas.drawLine(cx + cos * lineStart, cy + sin * lineStart,
                        cx + cos * labelRadius, cy + sin * labelRadius, paint);
            }
            StringBuilder text = new StringBuilder();
            if (data.isDrawValuesEnabled()) {
                // The formatter always gets the share in percent, unlike MPAndroidChart, which
                // passes the raw value unless percent values are switched on.
                float percent = share * 100;
                text.append(formatter != null ? formatter.getFormattedValue(percent, entry) : String.valueOf(percent));
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                text.append(text.length() > 0 ? " " : "").append(entry.getLabel());
            }
            // The value and the entry label share one line and one colour, unlike MPAndroidChart,
            // which draws the entry label below in its own entry label colour.
            paint.setColor(data.getValueTextColor());
            canvas.drawText(text.toString(), cx + cos * labelRadius, cy + sin * labelRadius, paint);
            angle += 360f * share * phaseY;
        }
    }
}
