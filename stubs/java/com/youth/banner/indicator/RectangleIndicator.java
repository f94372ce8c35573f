/*
 * Stand-in for youth banner 2.x (RectangleIndicator): a row of small rectangles, one per page,
 * the current page's drawn wider and opaque. Banner keeps its count and current page up to date.
 */
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class RectangleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unit;
    private int count;
    private int current;

    public RectangleIndicator(Context context) {
        super(context);
        unit = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // each page: a 2-unit rectangle (3 units for the current one) and a 1-unit gap
        int width = count == 0 ? 0 : (int) (unit * (3 * count + 1));
        setMeasuredDimension(width, (int) (unit * 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        for (int i = 0; i < count; i++) {
            float width = (i == current ? 3 : 2) * unit;
            paint.setColor(i == current ? Color.WHITE : Color.argb(0x88, 0xff, 0xff, 0xff));
            canvas.drawRect(left, unit, left + width, unit * 2, paint);
            left += width + unit;
        }
    }
}
