/*
 * Builds in code a frame holding centred text with a red dot at its top-right corner; children
 * declared in layout XML are added after this frame, so they sit below it.
 */
package com.syritra.pandora.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * “我的”页里的一个入口格：内容文字（如红包金额），右上角可带小红点。
 */
public class MineNavBar extends LinearLayout {

    private final TextView contentView;
    private final View redDot;

    public MineNavBar(Context context) {
        this(context, null);
    }

    public MineNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout top = new FrameLayout(context);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setTextColor(Color.parseColor("#333333"));
        top.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        redDot = createRedDot(context, density);
        // Hidden until showRed asks for it.
        redDot.setVisibility(GONE);
        int dotSize = (int) (6 * density);
        top.addView(redDot, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.END | Gravity.TOP));
        // The frame wraps the text, so the dot at END|TOP overlaps the text's own top-right corner
        // rather than the corner of the whole cell.
        addView(top, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shared with MineNavHorizonalBar; the oval background fills whatever size the caller's layout
     * params give, so a 6dp square gives a circle.
     */
    static View createRedDot(Context context, float density) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF4D4F"));
        View view = new View(context);
        view.setBackground(dot);
        return view;
    }

    /**
     * 显示内容文字（如红包金额），red 为 true 时同时显示小红点。
     */
    public void showRed(String content, boolean red) {
        contentView.setText(content);
        // The text is set on every call, so the dot can't be toggled without also passing the
        // content.
        redDot.setVisibility(red ? VISIBLE : GONE);
    }
}
