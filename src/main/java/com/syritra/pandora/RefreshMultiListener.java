/*
 * Callback interface for pull-to-refresh and load-more. It adds header and footer start, move,
 * release and finish events to the load and state callbacks it inherits.
 */
package com.syritra.pandora;

/**
 * 下拉刷新、上拉加载 接口
 */
public interface RefreshMultiListener extends RefreshLoadListener, RefreshStateListener {
    void onHeaderStartAnimator(RefreshHeader header, int bottomHeight, int extendHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onFooterStart(ChainedInterface footer, int topHeight, int extendHeight);

    void onFooterFinish(ChainedInterface footer, boolean success);

    void onFooterMoved(ChainedInterface footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);

    void onHeaderReleased(RefreshHeader header, int toOffsetHeight, int toOffsetDuration);

    void onFooterReleased(ChainedInterface footer, int toOffsetHeight, int toOffsetDuration);
}
