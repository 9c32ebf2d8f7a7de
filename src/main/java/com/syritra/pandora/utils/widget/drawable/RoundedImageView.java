/*
 * Clips the image to a rounded rectangle covering the whole view, with its own radius at each
 * corner, before the normal image drawing runs. When no radius is above zero, it draws without
 * clipping.
 */
package com.syritra.pandora.utils.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片：按四个角各自的半径裁剪后再绘制图片。
 */
public class RoundedImageView extends AppCompatImageView {

    /** 左上、右上、右下、左下，每个角两个值（x、y）。 */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // Radii are in pixels. Path.addRoundRect reads x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so the bottom-right argument fills slots 4 and 5 even though
        // it comes last in the parameter list.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    private boolean isRounded() {
        for (float r : radii) {
            if (r > 0) return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isRounded()) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // Saving before the clip and restoring to that count keeps the clip from affecting
        // anything drawn after this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
