/*
 * Holds final references to the eight views of an avatar-with-progress layout. Each reference is
 * assigned once in the constructor, after the base ViewDataBinding has been set up with the
 * binding component, root view and local field count. Concrete subclasses supply the views through
 * the protected constructor.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public abstract class AvatarProgressBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Each view argument maps to the field of the same name. The first three arguments go
     * unchanged to the ViewDataBinding constructor, which Java requires to run before any field is
     * assigned.
     */
    protected AvatarProgressBinding(Object bindingComponent, View root, int localFieldCount,
                                    RoundedImageView avatarImage, ImageView leftIcon, ImageView rightIcon,
                                    LinearLayout topLayout, LinearLayout bottomLayout, ProgressBar progressBar,
                                    TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
