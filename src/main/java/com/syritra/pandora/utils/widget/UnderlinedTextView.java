/*
 * Draws the text normally, then strokes a line under each laid-out text line in the current text
 * colour, from the line's left edge to its right edge. The stroke is one dp thick and sits two
 * strokes below the baseline. A limit index of zero or more cuts the underline short: lines that
 * start at or past it get none, and the line that holds it ends at that character's x position.
 */
package com.syritra.pandora.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * 带下划线的文字：每一行文字下面画一条与文字同色、同宽的线。
 */
public class UnderlinedTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stroke thickness in pixels, equal to one dp; it is also the unit for the gap below the
     * baseline.
     */
    private final float lineHeight;
    /** Only the characters before this index are underlined; negative: all of them. */
    private int lastUnderlineCharIndex = -1;

    public UnderlinedTextView(Context context) {
        this(context, null);
    }

    public UnderlinedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UnderlinedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineHeight = context.getResources().getDisplayMetrics().density;
    }

    public void setLastUnderlineCharIndex(int lastUnderlineCharIndex) {
        this.lastUnderlineCharIndex = lastUnderlineCharIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        linePaint.setColor(getCurrentTextColor());
        linePaint.setStrokeWidth(lineHeight);
        // Layout coordinates are relative to the text area, so the compound left padding and
        // extended top padding move them into view coordinates.
        int left = getCompoundPaddingLeft();
        int top = getExtendedPaddingTop();
        for (int i = 0; i < layout.getLineCount(); i++) {
            float y = top + layout.getLineBaseline(i) + lineHeight * 2;
            float right = layout.getLineRight(i);
            if (lastUnderlineCharIndex >= 0) {
                if (layout.getLineStart(i) >= lastUnderlineCharIndex) {
                    break;
                }
                if (layout.getLineEnd(i) > lastUnderlineCharIndex) {
                    right = layout.getPrimaryHorizontal(lastUnderlineCharIndex);
                }
            }
            canvas.drawLine(left + layout.getLineLeft(i), y, left + right, y, linePaint);
        }
    }
}
