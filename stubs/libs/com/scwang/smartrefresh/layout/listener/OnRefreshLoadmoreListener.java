/*
 * Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener, written from the app's callers:
 * one listener for both the refresh and the load-more gesture.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
