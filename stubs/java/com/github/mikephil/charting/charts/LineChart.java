/*
 * Stand-in for MPAndroidChart 3.0.x (LineChart), written from the app's callers. Draws each line
 * (straight or horizontal bezier), its circles and fill when enabled, the x labels through the x
 * axis formatter at the axis position, grid lines, axis line and border as switched. The value range
 * runs from the left axis minimum (or the lowest value) to the highest value; the y axes, values,
 * description and legend are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Maps the entries of all lines into one shared x and y range, then draws the border, the x axis
 * and, line by line, fill, stroke and circles; of the setters, only setDrawBorders calls
 * invalidate, and the others just store their value.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleEnabled = true;
    private boolean drawBorders;
    private boolean highlightPerDragEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        // This is only stored, because this stub handles no touch, unlike MPAndroidChart, where it
        // switches pinch and double-tap zoom.
        this.scaleEnabled = scaleEnabled;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
        invalidate();
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        // This is only stored, unlike MPAndroidChart, where it lets a drag move the highlighted
        // value.
        this.highlightPerDragEnabled = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, LineData data, float left, float top, float right, float bottom) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        // The range has no padding, unlike MPAndroidChart, whose y axis by default leaves space
        // above and below the data.
        if (!Float.isNaN(axisLeft.getAxisMinimum())) {
            minY = axisLeft.getAxisMinimum();
        }
        float labelHeight = xAxis.isEnabled() ? xAxis.getTextSize() * density * 1.5f : 0;
        boolean labelsAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float plotTop = labelsAtBottom ? top : top + labelHeight;
        float plotBottom = labelsAtBottom ? bottom - labelHeight : bottom;
        float spanX = maxX > minX ? maxX - minX : 1;
        float spanY = maxY > minY ? maxY - minY : 1;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.LTGRAY);
        if (drawBorders) {
            canvas.drawRect(left, plotTop, right, plotBottom, paint);
        }
        if (xAxis.isEnabled()) {
            drawXAxis(canvas, minX, maxX, spanX, left, right, plotTop, plotBottom, labelsAtBottom);
        }
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Path line = new Path();
            float prevX = 0, prevY = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = left + (entries.get(i).getX() - minX) / spanX * (right - left);
                float y = plotBottom - (entries.get(i).getY() - minY) * phaseY / spanY * (plotBottom - plotTop);
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float midX = (prevX + x) / 2;
                    line.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled() && !entries.isEmpty()) {
                Path fill = new Path(line);
                fill.lineTo(prevX, plotBottom);
                fill.lineTo(left + (entries.get(0).getX() - minX) / spanX * (right - left), plotBottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(0x55);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (Entry e : entries) {
                    float x = left + (e.getX() - minX) / spanX * (right - left);
                    float y = plotBottom - (e.getY() - minY) * phaseY / spanY * (plotBottom - plotTop);
                    // The radius is a fixed 3 dp, unlike MPAndroidChart's default circle of 8 dp
                    // with a hole.
                    canvas.drawCircle(x, y, 3 * density, paint);
                }
            }
        }
    }

    private void drawXAxis(Canvas canvas, float minX, float maxX, float spanX, float left, float right,
                           float plotTop, float plotBottom, boolean labelsAtBottom) {
        float axisY = labelsAtBottom ? plotBottom : plotTop;
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, axisY, right, axisY, paint);
        }
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(xAxis.getTextSize() * density);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(Color.DKGRAY);
        // A label is drawn at every whole x, unlike MPAndroidChart, which spaces its labels by the
        // axis label count.
        for (int i = (int) Math.ceil(minX); i <= maxX; i++) {
            float x = left + (i - minX) / spanX * (right - left);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, plotTop, x, plotBottom, paint);
            }
            String label = formatter != null ? formatter.getFormattedValue(i) : String.valueOf(i);
            float y = labelsAtBottom ? plotBottom + text.getTextSize() * 1.2f : plotTop - text.getTextSize() * 0.3f;
            canvas.drawText(label, x, y, text);
        }
    }
}
