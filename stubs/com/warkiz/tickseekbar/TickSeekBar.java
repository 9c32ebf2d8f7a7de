package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * Replaces TickSeekBar (com.warkiz.tickseekbar, not served) with a SeekBar running from 0 to the
 * layout's app:tsb_max (else android:max, default 100). With app:tsb_ticks_count above 1 it draws
 * a mark on each step, so a bar with tsb_max = ticks - 1 moves from tick to tick. Every change
 * goes to the OnSeekChangeListener.
 */
public class TickSeekBar extends SeekBar {

    private final int ticks;
    private OnSeekChangeListener listener;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(Math.max(1, intAttr(attrs, "tsb_max", getMax())));
        ticks = intAttr(attrs, "tsb_ticks_count", 0);
        if (ticks > 1) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    getResources().getDisplayMetrics());
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            dot.getPaint().setColor(0xFFBBBBBB);
            setTickMark(dot);
        }
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    int thumb = ticks > 1 ? Math.round(progress * (ticks - 1f) / getMax()) : 0;
                    listener.onSeeking(new e(progress, fromUser, thumb));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(TickSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(TickSeekBar.this);
                }
            }
        });
    }

    /**
     * The layout's value of the attribute with this name, whatever its namespace prefix.
     */
    private static int intAttr(AttributeSet attrs, String name, int fallback) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                try {
                    return Math.round(Float.parseFloat(attrs.getAttributeValue(i)));
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumb, rounding to a whole step; the listener hears it with fromUser false.
     */
    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
