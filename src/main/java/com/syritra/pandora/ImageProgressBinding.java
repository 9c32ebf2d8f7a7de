/*
 * Base for a data-binding class holding top, middle and bottom image views, a rounded image, a
 * progress bar, an icon, title and subtitle texts and a divider, each in a public final field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public abstract class ImageProgressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView middleImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final RoundedImageView roundedImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;

    /**
     * The progress bar comes before the rounded image here, the reverse of the field order, so a
     * subclass must pass arguments in parameter order.
     */
    protected ImageProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView topImage, ImageView middleImage, ImageView bottomImage, ProgressBar progressBar, RoundedImageView roundedImage, ImageView iconImage, TextView titleText, TextView subtitleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topImage = topImage;
        this.middleImage = middleImage;
        this.bottomImage = bottomImage;
        this.progressBar = progressBar;
        this.roundedImage = roundedImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
