/*
 * Extends the platform progress dialog with a timeout. show() schedules a runnable on the main
 * looper that, after timeout ms, dismisses the dialog and calls the listener if the dialog is
 * still showing. dismiss() cancels that runnable, so closing the dialog early stops a late
 * listener call.
 */
package com.jaldatec.medical.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A progress dialog that gives up after a time: if it is still showing then, it is dismissed
 * and the listener is told.
 */
public class ProgressDialog extends android.app.ProgressDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long timeout;
    private OnTimeOutListener listener;

    public interface OnTimeOutListener {
        void onTimeOut(ProgressDialog dialog);
    }

    public ProgressDialog(Context context) {
        super(context);
    }

    public static ProgressDialog createProgressDialog(Context context, long timeout, OnTimeOutListener listener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.timeout = timeout;
        dialog.listener = listener;
        return dialog;
    }

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The timeout dismisses through dismiss(), which also removes any pending copy of this
            // runnable.
            if (isShowing()) {
                dismiss();
                if (listener != null) {
                    listener.onTimeOut(ProgressDialog.this);
                }
            }
        }
    };

    @Override
    public void show() {
        super.show();
        // A timeout of zero or less, as the plain constructor leaves it, means no limit.
        if (timeout > 0) {
            handler.postDelayed(timeoutRunnable, timeout);
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(timeoutRunnable);
        super.dismiss();
    }
}
