/*
 * Fragment base that stores the context in onAttach. In onCreateView it inflates
 * getLayoutResource(), creates an RxManager, binds the views and calls onInitView(). The message,
 * progress and permission helpers cast mContext to BaseActivity and delegate to it, so any other
 * host fails with a ClassCastException. onDestroyView undoes the per-view setup: it empties the
 * handler queue, clears the RxManager and releases the ButterKnife binding.
 */
package com.dalrania.securityenterprise.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrania.securityenterprise.weight.baserx.RxManager;

/**
 * Base of the tab and page fragments: inflates getLayoutResource(), binds the views, then calls
 * onInitView(). The host activity is a BaseActivity; its helpers are used for messages and progress.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected RxManager mRxManager;
    /**
     * Runs handleMsg on the main thread. Its queue is emptied in onDestroyView, not when the
     * fragment itself is destroyed.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        // A new RxManager is made for each view that is created and cleared in onDestroyView, so
        // work tied to an old view does not outlive it.
        mRxManager = new RxManager();
        unbinder = ButterKnife.bind(this, view);
        onInitView();
        return view;
    }

    protected abstract int getLayoutResource();

    protected void onInitView() {
    }

    protected void handleMsg(Message msg) {
    }

    public void showMessage(String message) {
        ((BaseActivity) mContext).showMessage(message);
    }

    public void showProgress(String message) {
        ((BaseActivity) mContext).showProgress(message);
    }

    public void hideProgress() {
        ((BaseActivity) mContext).hideProgress();
    }

    public boolean checkPermissionAllGranted(String[] permissions) {
        return ((BaseActivity) mContext).checkPermissionAllGranted(permissions);
    }

    @Override
    public void onDestroyView() {
        // Drops queued messages so handleMsg does not run against views that are being unbound.
        handler.removeCallbacksAndMessages(null);
        mRxManager.clear();
        // The null check and reset stop unbind() from running twice; a second unbind of a
        // ButterKnife binding throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
