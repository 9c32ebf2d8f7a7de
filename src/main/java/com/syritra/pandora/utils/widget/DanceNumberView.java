package com.syritra.pandora.utils.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A number that counts up from 0 to the number it is given when started, as the calendar shows
 * the days a purchase added.
 */
public class DanceNumberView extends AppCompatTextView {

    private int number;
    private ValueAnimator animator;

    public DanceNumberView(Context context) {
        super(context);
    }

    public DanceNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /** Shows the start of the count. */
    public void createView() {
        setText("+0");
    }

    /** Counts up to the number within a second. */
    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> setText("+" + a.getAnimatedValue()));
        animator.start();
    }
}
