package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves: None while idle, Refreshing from the start of a refresh until finishRefresh().
 */
public enum RefreshState {
    None,
    Refreshing
}
