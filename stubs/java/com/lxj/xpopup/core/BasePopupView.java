/*
 * Stand-in for XPopup (BasePopupView), written from the app's callers. A popup is a full-screen
 * shade laid over the activity's window: show() inflates getImplLayoutId() into it and calls
 * onCreate() once (before the first show), then adds the shade to the activity's content view
 * (or to the whole window when the status bar is to be shaded too); dismiss() removes it. A tap on
 * the shade outside the popup's content dismisses it. There are no animations, no back-key
 * handling and no dialog window: the popup lives in the activity's own view tree.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private boolean created;
    private boolean coversStatusBar;
    private View contentView;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        setClickable(true);
    }

    /** The layout of the popup's content. */
    protected abstract int getImplLayoutId();

    /** Where the content sits on the shade (a Gravity value). */
    protected abstract int getContentGravity();

    /** Called once, after the content is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    /** Set by XPopup.Builder.hasStatusBarShadow. */
    public void setCoversStatusBar(boolean coversStatusBar) {
        this.coversStatusBar = coversStatusBar;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context");
        }
        if (!created) {
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = (LayoutParams) contentView.getLayoutParams();
            if (params.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                params.gravity = getContentGravity();
            }
            contentView.setClickable(true);
            addView(contentView, params);
            created = true;
            onCreate();
        }
        ViewGroup host = coversStatusBar
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // touches that reach the shade itself are outside the content
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
