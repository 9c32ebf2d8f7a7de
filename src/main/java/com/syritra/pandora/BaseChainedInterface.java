package com.syritra.pandora;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * SmartRefreshLayout's RefreshInternal under the app's name: a header or footer view that the
 * refresh layout shows and drives while the content is pulled and refreshed.
 */
public interface BaseChainedInterface {

    /**
     * The view the refresh layout places above (header) or below (footer) its content.
     */
    @NonNull
    View getView();

    /**
     * The pull moved to offset pixels; percent is offset divided by height.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * The refresh (or load) has started; the view shows its running state.
     */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * The refresh (or load) has ended. Returns how many milliseconds the view wants to stay open.
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
