/*
 * Replaces Google's flexbox-layout FlexboxLayoutManager (com.google.android.flexbox), written from
 * its callers: a RecyclerView layout manager in the library's default mode (row direction, wrap,
 * items from the start, each line's items stretched to the line height). Items sit left to right
 * and wrap to a new line when the next one does not fit; a MATCH_PARENT-wide item fills a line of
 * its own. The list scrolls vertically when its lines are taller than the view.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int scrollOffset;
    private int contentHeight;

    /**
     * The context is ignored, and direction, wrap and alignment are fixed; the library's setters
     * such as setFlexDirection and setFlexWrap are absent here.
     */
    public FlexboxLayoutManager(Context context) {
    }

    /**
     * Unlike the library's LayoutParams, these carry no flex attributes such as flexGrow,
     * flexShrink or order.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Lays out every item in lines; the lists this serves are short.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The library lays out only the lines in view and recycles the rest; this binds and lays
        // out every item on each pass, and scrolling only shifts the laid-out items.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int lineTop = getPaddingTop();
        int x = left;
        int lineHeight = 0;
        int lineStart = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = itemWidth(child);
            if (x > left && x + width > right) {
                stretchLine(lineStart, getChildCount() - 1, lineHeight);
                lineTop += lineHeight;
                x = left;
                lineHeight = 0;
                lineStart = getChildCount() - 1;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = lineTop + lp.topMargin;
            layoutDecorated(child, x + lp.leftMargin, top,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child));
            x += width;
            lineHeight = Math.max(lineHeight, itemHeight(child));
        }
        stretchLine(lineStart, getChildCount(), lineHeight);
        contentHeight = lineTop + lineHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        offsetChildrenVertical(-scrollOffset);
    }

    /**
     * Re-measures the WRAP_CONTENT-high items of children [from, to) to the line height.
     */
    private void stretchLine(int from, int to, int lineHeight) {
        for (int i = from; i < to; i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int height = lineHeight - lp.topMargin - lp.bottomMargin;
            if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT || getDecoratedMeasuredHeight(child) >= height) {
                continue;
            }
            child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height - getTopDecorationHeight(child)
                            - getBottomDecorationHeight(child), View.MeasureSpec.EXACTLY));
            int top = getDecoratedTop(child);
            layoutDecorated(child, getDecoratedLeft(child), top,
                    getDecoratedLeft(child) + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child));
        }
    }

    private int itemWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int itemHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = Math.max(-scrollOffset, Math.min(dy, maxScroll() - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }
}
