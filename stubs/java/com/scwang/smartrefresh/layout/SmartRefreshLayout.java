/*
 * Stand-in for SmartRefreshLayout 1.x, written from the app's callers. It wraps one content child.
 * A vertical drag that starts while the content cannot scroll up pulls the content down; released
 * after more than TRIGGER_DP of finger travel it starts a refresh (a spinner shows at the top and
 * OnRefreshListener.onRefresh is called). The same at the bottom, while the content cannot scroll
 * down and load-more is enabled, starts loading (spinner at the bottom, OnLoadmoreListener.onLoadmore).
 * finishRefresh / finishLoadMore / finishLoadmore end the state. Both API spellings the app uses are
 * offered. There are no header/footer styles, animations, auto-refresh or nested-scroll support.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Finger travel that starts a refresh or a load when the finger is lifted. */
    private static final int TRIGGER_DP = 80;

    private final int touchSlop;
    private final float triggerDistance;
    private ProgressBar header;
    private ProgressBar footer;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean headerTranslationContent = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private float downY;
    /** +1 while pulling down, -1 while pulling up, 0 when no pull is in progress. */
    private int pullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        return setEnableLoadMore(enable);
    }

    /** With false the content stays in place while the header is pulled down. */
    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        headerTranslationContent = enable;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadMore();
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private ProgressBar spinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | gravity));
        return bar;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pullDirection = startablePull(ev.getY() - downY);
                break;
            default:
                break;
        }
        return pullDirection != 0;
    }

    /** Which pull a drag of dy may start now: +1 refresh, -1 load more, 0 none. */
    private int startablePull(float dy) {
        View content = content();
        if (content == null || refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    pullDirection = startablePull(dy);
                }
                if (content != null && pullDirection != 0) {
                    float offset = pullDirection > 0 ? Math.max(dy, 0) : Math.min(dy, 0);
                    boolean moves = pullDirection < 0 || headerTranslationContent;
                    content.setTranslationY(moves ? offset / 2 : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (pullDirection > 0 && dy >= triggerDistance) {
                    startRefresh();
                } else if (pullDirection < 0 && -dy >= triggerDistance) {
                    startLoadmore();
                }
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                pullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (header == null) {
            header = spinner(Gravity.TOP);
        }
        header.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        loading = true;
        if (footer == null) {
            footer = spinner(Gravity.BOTTOM);
        }
        footer.setVisibility(VISIBLE);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }
}
