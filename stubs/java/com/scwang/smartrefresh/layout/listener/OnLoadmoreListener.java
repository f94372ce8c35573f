/*
 * Stand-in for SmartRefreshLayout 1.0.x (OnLoadmoreListener, the old lower-case spelling): called
 * when a pull-up gesture at the end of the content starts loading more.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
