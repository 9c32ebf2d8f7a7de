/*
 * Wraps ViewPager so a single flag decides whether touch drags reach it at all.
 */
package com.syritra.pandora.utils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手势滑动的 ViewPager：关闭后手指拖不动页面，setCurrentItem 仍可翻页。
 */
public class CanDisScrollViewPager extends ViewPager {

    private boolean scrollEnable = true;

    public CanDisScrollViewPager(Context context) {
        super(context);
    }

    public CanDisScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param scrollEnable false 时不响应左右滑动
     */
    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips super when disabled, so the pager never starts tracking a drag and its
        // children still get their touches.
        return scrollEnable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super means the pager does not consume the gesture.
        return scrollEnable && super.onTouchEvent(ev);
    }
}
