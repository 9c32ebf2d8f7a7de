/*
 * A RecyclerView that measures itself from its FlowLayoutManager when the parent gives no exact
 * size, so that it can show all of its flowed rows inside another scrolling container.
 */
package com.syritra.pandora.utils.widget.flowlayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The cast fails with a ClassCastException if any other layout manager is set, so this
        // view must only be used with a FlowLayoutManager.
        FlowLayoutManager flowLayoutManager = (FlowLayoutManager) getLayoutManager();
        int wm = View.MeasureSpec.getMode(widthSpec);
        int wm_val = View.MeasureSpec.getSize(widthSpec);
        int hm = View.MeasureSpec.getMode(heightSpec);
        int hm_val = View.MeasureSpec.getSize(heightSpec);
        // Without an exact size, fill the screen width and wrap the height to the laid-out content
        int nWidth = wm != View.MeasureSpec.EXACTLY
                ? getContext().getResources().getDisplayMetrics().widthPixels
                : wm_val;
        // With AT_MOST or UNSPECIFIED, a content height of 400 and paddings of 10 and 20 give a
        // measured height of 430.
        int nHeight = hm != View.MeasureSpec.EXACTLY
                ? flowLayoutManager.getTotalHeight() + getPaddingTop() + getPaddingBottom()
                : hm_val;
        // This replaces the size that super.onMeasure just recorded.
        setMeasuredDimension(nWidth, nHeight);
    }
}
