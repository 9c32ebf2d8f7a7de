/*
 * Base for a data-binding class exposing a rounded avatar, an image, a relative layout, a text
 * view, a GradientTextView and a divider as public final fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.GradientTextView;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public abstract class GradientTextBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final TextView text;
    @NonNull
    public final GradientTextView gradientText;
    @NonNull
    public final View divider;

    /**
     * Also takes imageSecond and layoutSecond but stores neither, so no field exposes those two
     * views.
     */
    protected GradientTextBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView avatar, ImageView image, ImageView imageSecond, RelativeLayout layout, RelativeLayout layoutSecond, TextView text, GradientTextView gradientText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.image = image;
        this.layout = layout;
        this.text = text;
        this.gradientText = gradientText;
        this.divider = divider;
    }
}
