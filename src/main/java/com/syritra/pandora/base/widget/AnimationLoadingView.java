/*
 * Draws a spinner of twelve rounded line segments set like clock marks around the view centre,
 * with alpha stepping from one segment to the next so the bright spot appears to rotate. Styled
 * attributes fix colour, length and stroke width once in init. A repeating ValueAnimator then
 * writes the current step into control and invalidates, and onDraw reads control to choose each
 * segment's alpha. show, hide and the attach and detach callbacks start and stop that animator,
 * and a detach while it runs is remembered so the next attach resumes it.
 */
package com.syritra.pandora.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.syritra.pandora.base.R;

public class AnimationLoadingView extends View {

    /**
     * Fallbacks for absent XML attributes; the length and width are handed to the TypedArray
     * getters as raw pixel values.
     */
    private final int mDefaultColor = 0xff000000;
    private final int mDefaultSegmentWidth = 10;
    private final int mDefaultSegmentLength = 20;

    private int mSegmentWidth = mDefaultSegmentWidth;
    /**
     * view中心x
     */
    private int mCenterX;
    private int mCenterY;
    private int mSegmentColor = mDefaultColor;
    private Paint mPaint;
    private int mSegmentLength = mDefaultSegmentLength;
    /**
     * Current animation step, from 12 down to 1, which decides which segment is brightest.
     */
    private int control = 1;
    private ValueAnimator valueAnimator;
    /**
     * Set only when the view is detached mid-animation, so onAttachedToWindow knows to restart it.
     */
    private boolean mRestartOnAttach;

    public AnimationLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnimationLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationLoadingView);
        mSegmentColor = typedArray.getColor(R.styleable.AnimationLoadingView_loadingView_color, mDefaultColor);
        mSegmentLength = typedArray.getDimensionPixelOffset(R.styleable.AnimationLoadingView_loadingView_length, mDefaultSegmentLength);
        mSegmentWidth = typedArray.getDimensionPixelSize(R.styleable.AnimationLoadingView_loadingView_width, mDefaultSegmentWidth);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mSegmentColor);
        mPaint.setStrokeWidth(mSegmentWidth);
        mPaint.setAntiAlias(true);

    }

    public void hide() {
        setVisibility(GONE);
        stopLoading();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each pass draws one segment near the top edge, from y of about mSegmentWidth down to
        // mSegmentWidth/2 + mSegmentLength, then rotates the canvas 30 degrees about the centre;
        // twelve passes make 360, so the canvas ends where it began. Alpha is (control + 1 + i) %
        // 12 * 255 / 12: with control = 12, segment 0 gets 1*255/12 = 21, segment 10 gets
        // 11*255/12 = 233 and segment 11 gets 0, and each drop in control shifts that ramp by one
        // segment.
        super.onDraw(canvas);
        // 绘制12块线段
        for (int i = 0; i < 12; i++) {
            // 设置对应Alpha
            mPaint.setAlpha((control + 1 + i) % 12 * 255 / 12);
            // 绘制一条线段
            canvas.drawLine(mCenterX, mSegmentWidth / 2 + mSegmentWidth / 2,
                    mCenterX, mSegmentWidth / 2 + mSegmentLength, mPaint);
            // 旋转角度
            canvas.rotate(30, mCenterX, mCenterY);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both centre coordinates are half the width spec size, so the drawing is laid out on a
        // width-sized square.
        mCenterY = mCenterX = MeasureSpec.getSize(widthMeasureSpec) / 2;
    }

    public void show() {
        this.setVisibility(VISIBLE);
        startLoading();
    }

    public void startLoading() {
        // A running animator is left alone so repeated show calls do not stack update listeners;
        // otherwise a fresh animator replaces the old one.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            return;
        }
        // Counts 12 down to 1 linearly over 800 ms and repeats without end; every update stores
        // the step and requests a redraw.
        valueAnimator = ValueAnimator.ofInt(12, 1);
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(animation -> {
            control = (int) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.start();
    }

    public void stopLoading() {
        // Cleared here so an explicit stop or hide is not undone by a later reattach.
        mRestartOnAttach = false;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRestartOnAttach) {
            mRestartOnAttach = false;
            startLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running state must be read before stopLoading, which clears mRestartOnAttach, and
        // the flag written only after that call.
        boolean running = valueAnimator != null && valueAnimator.isRunning();
        stopLoading();
        mRestartOnAttach = running;
        super.onDetachedFromWindow();
    }
}
