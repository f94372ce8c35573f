/*
 * Stand-in for SmartRefreshLayout 1.x (RefreshLayout), written from the app's callers: the type the
 * listeners receive, with the state calls the app makes. SmartRefreshLayout implements it.
 * Both spellings the app uses are here (finishLoadMore from the 1.1 names, finishLoadmore from 1.0).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
