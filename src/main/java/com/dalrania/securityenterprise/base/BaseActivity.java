/*
 * Base screen whose onCreate stores itself as mContext, creates an RxManager, sets the layout,
 * binds views with ButterKnife and only then calls onInitView(), so subclasses can use the bound
 * views there. It offers helpers for toasts, a progress dialog, permission checks and hiding the
 * keyboard, and it collects RxJava disposables. onDestroy tears all of this down: the dialog, the
 * OkGo requests tagged with this activity, the disposables, pending handler messages and the
 * RxManager.
 */
package com.dalrania.securityenterprise.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.dalrania.securityenterprise.weight.baserx.RxManager;
import com.lzy.okgo.OkGo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens: sets the layout of getLayoutResource(), binds the views, then calls
 * onInitView(). Messages sent to handler (UserApi results 4001/4002/4006/4007/4019) reach
 * handleMsg on the main thread.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected RxManager mRxManager;
    /**
     * The anonymous Handler keeps a reference to this activity while messages are queued;
     * onDestroy empties the queue.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };
    private ProgressDialog progressDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRxManager = new RxManager();
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        onInitView();
    }

    protected abstract int getLayoutResource();

    protected void onInitView() {
    }

    protected void handleMsg(Message msg) {
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress(String message) {
        // The dialog is created once and then reused, so later calls only change its message. With
        // setCancelable(false) the back key cannot close it; only hideProgress does.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgress() {
        // The checks make it harmless to call this twice or without an earlier showProgress.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns false at the first permission that is not granted; an empty array gives true.
     */
    public boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the soft keyboard if it is open for the focused view.
     */
    public void hintKbTwo() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, so a destroyed activity does not leak
        // a showing dialog.
        hideProgress();
        // Cancels only the OkGo requests that were tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        // clear() disposes every added Disposable but leaves the container usable, unlike
        // dispose().
        disposables.clear();
        // The null token removes every pending message and callback, so handleMsg does not run
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        mRxManager.clear();
        super.onDestroy();
    }
}
