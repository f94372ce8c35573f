/*
 * Puts a caller-built view in a title-less Dialog with default window placement, which the
 * platform centres, and passes both cancel flags through.
 */
package com.jaldatec.medical.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog showing the given view, centred.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View content, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
