/*
 * Replaces SmartRefreshLayout 1.x RefreshState (com.scwang.smartrefresh.layout.constant), written
 * from its callers: the states the replacement SmartRefreshLayout passes through.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
