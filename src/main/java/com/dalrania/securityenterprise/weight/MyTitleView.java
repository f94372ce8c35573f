/*
 * Builds a title bar in code: a square back button at the left, vertically centred, and a title
 * centred over the whole bar. After inflation, screens set the title, the style, the back icon and
 * the click listener through the setters.
 */
package com.dalrania.securityenterprise.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrania.securityenterprise.R;
import com.jaldatec.medical.Utils.StatusBarUtil;

/**
 * Title bar: a back button on the left and the title in the middle.
 */
public class MyTitleView extends RelativeLayout {
    private final ImageView leftButton;
    private final TextView titleView;

    public interface LeftBtnListener {
        void onLeftBtnClick();
    }

    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 48dp to pixels; at density 3 this gives 144 px. The same value is the bar's
        // minimum height and the button's width and height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        leftButton = new ImageView(context);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftButton, leftParams);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, not placed beside the button, so it stays in the
        // middle whatever the button shows.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Style 2: white bar with dark text; style 3: bar in the app colour with white text. The
     * status bar takes the same colour.
     */
    public void setBgColor(int style, Activity activity) {
        // Any style other than 3, not only 2, gives the white bar with black text.
        int background = style == 3 ? getResources().getColor(R.color.homecolor) : Color.WHITE;
        setBackgroundColor(background);
        titleView.setTextColor(style == 3 ? Color.WHITE : Color.BLACK);
        StatusBarUtil.setColorNoTranslucent(activity, background);
        // Light mode is applied only for the white bar. The app-coloured bar skips it.
        if (style != 3) {
            StatusBarUtil.setLightMode(activity);
        }
    }

    public void setLeftButtonVisibility(int visibility) {
        // Even with View.GONE the title stays centred, because its position does not depend on the
        // button.
        leftButton.setVisibility(visibility);
    }

    public void setLeftBackGround(int resId) {
        leftButton.setImageResource(resId);
    }

    public void setLeftBtnListener(final LeftBtnListener listener) {
        // The wrapping lambda lets callers pass a method reference such as this::finish.
        leftButton.setOnClickListener(v -> listener.onLeftBtnClick());
    }
}
