/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface, written from the app's callers:
 * the type handed to the refresh and load-more listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
