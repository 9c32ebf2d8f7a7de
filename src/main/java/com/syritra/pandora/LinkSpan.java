/*
 * An ImageSpan that draws a drawable inline and adds an empty onClick hook, which subclasses
 * override to react to taps.
 */
package com.syritra.pandora;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 可点击的图片 Span：SpanLinkMovementMethod 在点中它时调用 onClick。
 */
public class LinkSpan extends ImageSpan {

    public LinkSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    /**
     * 点击时调用；默认不做任何事，需要响应的子类覆盖它。
     */
    public void onClick(View widget) {
    }
}
