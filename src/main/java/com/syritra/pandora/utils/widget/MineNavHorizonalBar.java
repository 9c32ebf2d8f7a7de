/*
 * Builds a horizontal row in code from a stretching right-aligned hint, a hidden red dot and an
 * arrow, then reorders the children after inflation so a title declared in XML comes first.
 */
package com.syritra.pandora.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * “我的”页里的一行入口：靠右的提示文字、小红点和箭头。
 */
public class MineNavHorizonalBar extends LinearLayout {

    private final TextView rightTextView;
    private final View redDot;

    public MineNavHorizonalBar(Context context) {
        this(context, null);
    }

    public MineNavHorizonalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setPadding(padding, padding, padding, padding);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.END);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        rightTextView.setTextColor(Color.parseColor("#999999"));
        // Width 0 with weight 1 lets the hint fill the space the other children leave, and END
        // gravity pushes its text against the dot.
        addView(rightTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        redDot = MineNavBar.createRedDot(context, density);
        redDot.setVisibility(GONE);
        int dotSize = (int) (6 * density);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
        dotParams.leftMargin = (int) (4 * density);
        addView(redDot, dotParams);

        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        arrow.setTextColor(Color.parseColor("#CCCCCC"));
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = (int) (8 * density);
        addView(arrow, arrowParams);
    }

    /**
     * 布局里写的标题在构造之后才加入：把提示、小红点和箭头移到它后面。
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructor added exactly three children, so moving the first child to the end three
        // times puts them after the inflated ones: [hint, dot, arrow, title] becomes [title, hint,
        // dot, arrow].
        for (int i = 0; i < 3; i++) {
            View child = getChildAt(0);
            removeViewAt(0);
            addView(child);
        }
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    /**
     * 右边提示文字的可见性（View.VISIBLE / INVISIBLE / GONE）。
     */
    public void setHintVisible(int visibility) {
        // INVISIBLE keeps the hint's weighted space in the row, while GONE gives that space up.
        rightTextView.setVisibility(visibility);
    }

    public void setRed(boolean red) {
        redDot.setVisibility(red ? VISIBLE : GONE);
    }

    public boolean isRed() {
        // Reads the state back from the dot itself, so it always matches the last setRed call.
        return redDot.getVisibility() == VISIBLE;
    }
}
