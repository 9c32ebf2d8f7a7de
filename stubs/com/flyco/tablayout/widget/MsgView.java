/*
 * Replaces FlycoTabLayout's MsgView (com.flyco.tablayout.widget), written from its callers: a small
 * centred TextView badge on a rounded red background with a white stroke of settable width.
 */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        background.setColor(0xFFF43530);
        setBackground(background);
    }

    /**
     * Stroke width in dp.
     */
    public void setStrokeWidth(int strokeWidth) {
        background.setStroke(Math.round(strokeWidth * getResources().getDisplayMetrics().density), Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }
}
