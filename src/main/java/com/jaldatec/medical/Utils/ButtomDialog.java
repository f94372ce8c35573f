/*
 * Puts a caller-built view in a title-less Dialog pinned to the bottom edge at full width, passing
 * both cancel flags straight through.
 */
package com.jaldatec.medical.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing the given view across the bottom of the screen.
 */
public class ButtomDialog extends Dialog {

    public ButtomDialog(Context context, View content, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width with wrap_content height, so the view decides how tall the dialog is.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
