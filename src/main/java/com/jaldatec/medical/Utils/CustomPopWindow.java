/*
 * Wraps a PopupWindow sized to its content view: focusable, with a transparent background, and
 * with outside touches enabled so a tap outside dismisses it. The builder collects the view and a
 * dismiss listener. create() builds a new window on each call and hands it the listener; a
 * listener set later is also pushed onto the last window created. The show methods return the
 * wrapper, so calls chain after create().
 */
package com.jaldatec.medical.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a view, made through PopupWindowBuilder. It is focusable and closes on a
 * tap outside; the builder's dismiss listener is told when it closes.
 */
public class CustomPopWindow {
    private final PopupWindow popupWindow;

    private CustomPopWindow(View view) {
        // The last argument makes the window focusable, so it takes key events such as back while
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside taps dismiss the window through its background on older platform versions;
        // transparent keeps the view's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View view;
        private CustomPopWindow window;
        private PopupWindow.OnDismissListener listener;

        /**
         * The context is not used; the view carries its own.
         */
        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /** Works before or after create(). */
        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            if (window != null) {
                window.popupWindow.setOnDismissListener(listener);
            }
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a fresh window; only the latest is kept for a later
         * setOnDissmissListener.
         */
        public CustomPopWindow create() {
            window = new CustomPopWindow(view);
            window.popupWindow.setOnDismissListener(listener);
            return window;
        }
    }
}
