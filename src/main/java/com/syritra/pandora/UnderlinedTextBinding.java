/*
 * Base for a data-binding class with a frame layout, an icon, two text views and an
 * UnderlinedTextView, each stored in a public final field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.UnderlinedTextView;

public abstract class UnderlinedTextBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final UnderlinedTextView underlinedText;

    /**
     * underlinedText is the third parameter but is declared last among the fields, so subclasses
     * pass it before the two text views.
     */
    protected UnderlinedTextBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, ImageView icon, UnderlinedTextView underlinedText, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.icon = icon;
        this.underlinedText = underlinedText;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
