/*
 * Replaces hedgehog's RatingBar (com.hedgehog.ratingbar), written from its callers: a row of five
 * stars showing a score, filled up to setStar's value (fractions fill part of a star).
 */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a score only: touches are not handled, while the library's RatingBar can be clicked to set
 * the rating and report it to a listener.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int defaultSize;
    private final int gap;
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    /**
     * attrs only reach View: the library's star count, size, padding and drawable attributes are
     * not read, so this always draws five stars in fixed colours.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultSize = Math.round(16 * density);
        gap = Math.round(4 * density);
        emptyPaint.setColor(0xFFE0E0E0);
        fillPaint.setColor(0xFFFFB400);
    }

    /**
     * Number of filled stars, 0 to 5.
     */
    public void setStar(float starCount) {
        star = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(STAR_COUNT * defaultSize + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(height, (width - (STAR_COUNT - 1) * gap) / (float) STAR_COUNT);
        if (size <= 0) {
            return;
        }
        buildStar(size);
        float top = getPaddingTop() + (height - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawPath(starPath, emptyPaint);
            float filled = Math.max(0, Math.min(1, star - i));
            if (filled > 0) {
                canvas.clipRect(0, 0, size * filled, size);
                canvas.drawPath(starPath, fillPaint);
            }
            canvas.restore();
        }
    }

    /**
     * A five-pointed star filling a size by size square.
     */
    private void buildStar(float size) {
        starPath.reset();
        float c = size / 2;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? c : c * 0.4f;
            float x = c + (float) (r * Math.cos(angle));
            float y = c + (float) (r * Math.sin(angle)) + c * 0.1f;
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
