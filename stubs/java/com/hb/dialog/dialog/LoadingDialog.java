/*
 * Stand-in for HbDialog (LoadingDialog): a plain dialog showing a spinner. The app only declares a
 * field of this type.
 */
package com.hb.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
