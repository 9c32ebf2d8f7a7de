/*
 * A vertical LinearLayoutManager whose vertical scrolling can be switched off at runtime, while
 * keeping its normal layout.
 */
package com.syritra.pandora.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

//可禁止纵向滑动的LinearLayoutManager
public class NoScrollLayoutManager extends LinearLayoutManager {

    /**
     * Starts enabled, so the manager behaves like a plain LinearLayoutManager until disabled.
     */
    private boolean scrollEnabled = true;

    public NoScrollLayoutManager(Context context) {
        super(context);
    }

    public NoScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must allow it: disabling blocks vertical scrolling, but enabling cannot turn it on
        // for a horizontal orientation.
        return scrollEnabled && super.canScrollVertically();
    }
}
