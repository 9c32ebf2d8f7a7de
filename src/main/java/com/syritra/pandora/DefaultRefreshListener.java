/*
 * Implements every RefreshMultiListener callback with an empty body, so an instance ignores all
 * header, footer, refresh, load-more and state events. A subclass can override just the callbacks
 * it needs and inherit no-ops for the rest.
 */
package com.syritra.pandora;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class DefaultRefreshListener implements RefreshMultiListener {
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean isSuccess) {

    }

    @Override
    public void onFooterReleased(ChainedInterface footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(ChainedInterface footer, boolean isSuccess) {

    }

    /**
     * Empty, so a pull to refresh or a load-more request does nothing unless a subclass overrides
     * these two methods.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onFooterStart(ChainedInterface footer, int topHeight, int extendHeight) {

    }

    @Override
    public void onFooterMoved(ChainedInterface footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    /**
     * Gets the old and new RefreshState on each transition; left empty, so state changes cause no
     * action here.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
