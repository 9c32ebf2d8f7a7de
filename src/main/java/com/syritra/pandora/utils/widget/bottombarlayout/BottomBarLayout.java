/*
 * Lays its children out in one horizontal row of equal shares and selects whichever child is
 * clicked. Adding a child gives it a weight of one and a click listener that selects it and
 * deselects every other child. The first child added starts out selected.
 */
package com.syritra.pandora.utils.widget.bottombarlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 底部标签栏：子控件横向平分宽度，点哪个就选中哪个（setSelected），其余取消选中。
 */
public class BottomBarLayout extends LinearLayout {

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Any layout params passed in are discarded, and the click listener replaces any listener
        // set on the child earlier.
        LayoutParams tabParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        super.addView(child, index, tabParams);
        child.setOnClickListener(this::select);
        if (getChildCount() == 1) {
            child.setSelected(true);
        }
    }

    private void select(View tab) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child == tab);
        }
    }
}
