/*
 * Fades one stroked line between two alpha values. Each animation step computes a linearly
 * interpolated alpha and writes it into the shared Paint, and draw then paints the line with that
 * Paint. The line's ends are stored relative to their midpoint, so draw places the line around the
 * canvas origin.
 */
package com.syritra.pandora;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class LineFlashAnimation extends Animation {

    public float offset;
    public PointF center;
    protected final Paint paint = new Paint();
    protected PointF startPoint;
    protected PointF endPoint;
    protected float fromAlpha = 1.0f;
    protected float toAlpha = 0.4f;

    public LineFlashAnimation(int lineLength, PointF startPoint, PointF endPoint, int lineColor, int lineWidth) {
        // With ends (0,0) and (10,4), center is (5,2) and the stored ends become (-5,-2) and
        // (5,2).
        this.center = new PointF((startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2);
        this.startPoint = new PointF(startPoint.x - center.x, startPoint.y - center.y);
        this.endPoint = new PointF(endPoint.x - center.x, endPoint.y - center.y);
        setColor(lineColor);
        setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void randomizeOffset(int offset) {
        Random random = new Random();
        // Gives a value from 1 to offset inclusive: for 10, nextInt returns 0 to 9 and the result
        // runs 10 down to 1. Zero or a negative argument makes nextInt throw
        // IllegalArgumentException.
        this.offset = -random.nextInt(offset) + offset;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With the default 1.0 to 0.4, halfway gives 0.7, which setAlpha turns into paint alpha
        // 178.
        float alpha = fromAlpha + (toAlpha - fromAlpha) * interpolatedTime;
        setAlpha(alpha);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void startFade(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        super.start();
    }

    public void setAlpha(float alpha) {
        paint.setAlpha((int) (alpha * 255));
    }

    public void draw(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }
}
