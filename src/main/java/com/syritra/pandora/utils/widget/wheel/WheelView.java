/*
 * Draws a vertical wheel of adapter items, with the current item centred between two lines. Every
 * measure and every draw rebuilds an off-screen LinearLayout of rows around currentItem. onDraw
 * then shifts that layout by the row offset plus scrollingOffset. Touches go to WheelScroller,
 * which calls back onScroll with pixel deltas. onScroll turns whole row heights into item changes
 * through setCurrentItem, which notifies listeners, and keeps the remainder. onScrollFinished asks
 * the scroller to settle on a row, and onScrollEnd clears the offset.
 */
package com.syritra.pandora.utils.widget.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列适配器给出的项，当前项停在中间两条线之间。手指拖动或甩动滚轮，
 * 松手后停到最近的一项；当前项改变时通知 WheelChangingListener。
 */
public class WheelView extends View implements WheelScroller.ScrollListener {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelAdapter viewAdapter;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private int currentItem;
    private int itemHeight;
    /** 当前项偏离中间位置的像素，向下为正。 */
    private int scrollingOffset;
    /**
     * The adapter index of the first child in itemsLayout. It is negative when currentItem is near
     * the start.
     */
    private int firstItem;
    /**
     * Never attached to a window. It is measured, laid out and drawn by hand in buildItems and
     * onDraw.
     */
    private final LinearLayout itemsLayout;
    private final WheelScroller scroller;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<WheelChangingListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new WheelScroller(context, this);
        linePaint.setColor(Color.parseColor("#E6E6E6"));
        // The lines are one density-independent pixel wide.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        viewAdapter = adapter;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * @param count 同时可见的项数，当前项在正中
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中 index 项（超出范围时取最近的一项），改变时通知监听。
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemCount() == 0) {
            return;
        }
        // Clamp example with 10 items: 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, viewAdapter.getItemCount() - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // onScroll sets the remainder again after this call.
        scrollingOffset = 0;
        for (WheelChangingListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    /**
     * @param listener null 时忽略
     */
    public void addChangingListener(WheelChangingListener listener) {
        if (listener != null) {
            changingListeners.add(listener);
        }
    }

    /**
     * 为当前项上下各 visibleItems / 2 + 1 项生成视图，范围外的位置用空项占位。
     */
    private void buildItems(int width) {
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With 5 visible items, half is 3, so 7 rows are built, from currentItem-3 to
        // currentItem+3. The extra row on each side is there to show partly visible rows while
        // scrolling.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int i = firstItem; i <= currentItem + half; i++) {
            View view = i >= 0 && i < viewAdapter.getItemCount()
                    ? viewAdapter.getView(i, null, itemsLayout)
                    : viewAdapter.getEmptyView(null, itemsLayout);
            if (view != null) {
                itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // The height is unspecified, so the layout takes the full height of all its rows.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            // The first row's height is used for every row.
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        buildItems(width);
        // resolveSize lets an exact or at-most parent spec override this height.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        buildItems(getWidth());
        if (itemHeight == 0) {
            return;
        }
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.save();
        // Example: with height 500 and itemHeight 100, centerTop is 200. With half 3, currentItem
        // - firstItem is 3, so the shift is -100 + scrollingOffset. That puts child 3, the current
        // item, at y 200.
        canvas.translate(0, centerTop - (currentItem - firstItem) * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemCount() == 0) {
            // Events are consumed even when the wheel is disabled or empty.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Stops the parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }

    /**
     * 移动 delta 像素：每满一项高度，当前项就换一项；到了两端不再越过。
     */
    @Override
    public void onScroll(int delta) {
        if (itemHeight == 0 || viewAdapter == null) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero. Example with itemHeight 100: an offset of 250
        // moves 2 items back and leaves 50; an offset of -130 moves 1 item forward and leaves -30.
        int count = scrollingOffset / itemHeight;
        int position = currentItem - count;
        int offset = scrollingOffset - count * itemHeight;
        int last = viewAdapter.getItemCount() - 1;
        // At the first item only offsets of zero or less are kept, and at the last item only
        // offsets of zero or more. This stops dragging past either end.
        if (position <= 0) {
            position = 0;
            offset = Math.min(offset, 0);
        } else if (position >= last) {
            position = last;
            offset = Math.max(offset, 0);
        }
        setCurrentItem(position);
        // Restored after setCurrentItem, which zeroes scrollingOffset.
        scrollingOffset = offset;
        invalidate();
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
        scrollingOffset = 0;
        invalidate();
    }

    /**
     * 松手后滚到最近的一项：偏离超过半项就滚到相邻项，否则回到当前项。
     */
    @Override
    public void onScrollFinished() {
        int offset = scrollingOffset;
        // Past half an item, the offset is swapped for its remainder toward the neighbour: with
        // itemHeight 100, 70 becomes -30. If there is no neighbour on that side, the offset is
        // kept.
        if (Math.abs(offset) > itemHeight / 2) {
            boolean canMove = offset > 0 ? currentItem > 0 : currentItem < viewAdapter.getItemCount() - 1;
            if (canMove) {
                offset += offset > 0 ? -itemHeight : itemHeight;
            }
        }
        if (offset != 0) {
            // Zero means the wheel already sits on a row.
            scroller.smoothScrollBy(offset, 0);
        }
    }
}
