/*
 * Draws an image span shifted right by a left margin and widens the span by both margins. The
 * drawing runs inside a canvas save/translate/restore around LinkSpan's own drawing and sizing.
 */
package com.syritra.pandora;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BulletImageSpan extends LinkSpan {

    private int leftMargin = 0;
    private int rightMargin = 0;

    private int translateY = 0;

    public BulletImageSpan(Drawable b, int verticalAlignment, int leftMargin, int rightMargin) {
        super(b, verticalAlignment);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        canvas.translate(0, translateY);
        // Only x is offset, so the image starts leftMargin pixels into the span. The save/restore
        // pair keeps the translation from reaching later drawing on the shared canvas.
        super.draw(canvas, text, start, end, x+leftMargin, top, y, bottom, paint);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (leftMargin == 0 && rightMargin == 0) {
            return super.getSize(paint, text, start, end, fm);
        }
        // The super call still runs so that any change it makes to fm applies. Its width is
        // replaced by the intrinsic width plus both margins, e.g. 24 + 8 + 4 = 36.
        super.getSize(paint, text, start, end, fm);
        return getDrawable().getIntrinsicWidth() + leftMargin + rightMargin;
    }
}
