/*
 * A LinkMovementMethod that finds the character under a touch and lets a ClickableSpan or LinkSpan
 * there respond. Touch down selects the span's text, touch up calls its onClick, and either event
 * is consumed. getInstance creates one instance on first use and shares it among all callers.
 */
package com.syritra.pandora.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.syritra.pandora.LinkSpan;

public class SpanLinkMovementMethod extends LinkMovementMethod {

    private static SpanLinkMovementMethod instance;

    /**
     * The instance is created lazily without locking, so the first call is expected on a single
     * thread.
     */
    public static SpanLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Touch coordinates are relative to the view, so padding is subtracted and scroll is
            // added to get layout coordinates. Example: x 120, left padding 20 and scrollX 0 give
            // 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            LinkSpan[] linkSpans = buffer.getSpans(off, off, LinkSpan.class);

            // ClickableSpan is checked before LinkSpan, and only the first span found at the
            // offset responds.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else if (linkSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    linkSpans[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(linkSpans[0]),
                            buffer.getSpanEnd(linkSpans[0]));
                }
                return true;
            } else {
                // A touch outside any span clears the selection and returns false, as every other
                // action does, so the TextView handles the event itself; the parent class's
                // handling is never called.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}
