package com.syritra.pandora;

import android.support.annotation.NonNull;

/**
 * SmartRefreshLayout's OnRefreshLoadMoreListener under the app's name.
 */
public interface RefreshLoadListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
