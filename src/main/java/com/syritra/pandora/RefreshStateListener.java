/*
 * Callback that the refresh layout calls with itself and with the RefreshState it leaves and
 * enters on each state change.
 */
package com.syritra.pandora;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * SmartRefreshLayout's OnStateChangedListener under the app's name.
 */
public interface RefreshStateListener {
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
