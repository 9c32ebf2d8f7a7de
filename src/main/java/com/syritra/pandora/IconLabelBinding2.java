/*
 * Abstract data-binding holder exposing one icon ImageView and one label TextView.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconLabelBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    /**
     * closeButton, a TextView, and dividerView come first but are not stored; only iconImage and
     * labelText are kept.
     */
    protected IconLabelBinding2(Object obj, View view, int i,
                                TextView closeButton,
                                View dividerView,
                                ImageView iconImage,
                                TextView labelText) {
        super(obj, view, i);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

}
