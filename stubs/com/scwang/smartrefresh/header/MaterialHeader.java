/*
 * Replaces SmartRefreshLayout 1.x MaterialHeader (com.scwang.smartrefresh.header), written from its
 * callers: the Material pull-to-refresh header, a white disc with the support library's circular
 * progress ring that grows with the pull and spins while the refresh runs.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.syritra.pandora.RefreshHeader;
import com.syritra.pandora.RefreshLayout;

public class MaterialHeader extends View implements RefreshHeader {

    private final CircularProgressDrawable progress;
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float discRadius;
    private boolean refreshing;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        discRadius = 20 * density;
        discPaint.setColor(0xFFFAFAFA);
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setCallback(this);
        setMinimumHeight((int) (60 * density));
    }

    public void setColorSchemeColors(int... colors) {
        progress.setColorSchemeColors(colors);
        invalidate();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (refreshing) {
            return;
        }
        float shown = Math.min(1f, percent);
        progress.setArrowEnabled(true);
        progress.setArrowScale(shown);
        progress.setStartEndTrim(0f, 0.8f * shown);
        progress.setProgressRotation((-0.25f + 0.4f * shown + Math.max(0f, percent - 1f)) * 0.5f);
        progress.setAlpha((int) (255 * shown));
        invalidate();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        refreshing = true;
        progress.setArrowEnabled(false);
        progress.setAlpha(255);
        progress.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        refreshing = false;
        progress.stop();
        return 0;
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == progress || super.verifyDrawable(who);
    }

    @Override
    protected void onDetachedFromWindow() {
        progress.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring sits on a flat disc; the library's header draws it inside a circle view with a
        // shadow.
        canvas.drawCircle(cx, cy, discRadius, discPaint);
        int r = (int) discRadius;
        progress.setBounds((int) cx - r, (int) cy - r, (int) cx + r, (int) cy + r);
        progress.draw(canvas);
    }
}
