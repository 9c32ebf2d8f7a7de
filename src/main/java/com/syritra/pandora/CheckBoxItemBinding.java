/*
 * Base for a data-binding class of an item holding a check box, a rounded avatar inside a frame,
 * two relative layouts, four text views and a divider. The constructor passes the binding
 * component, root view and local field count to ViewDataBinding and stores each view in a public
 * final field marked non-null.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Abstract, so a concrete subclass supplies the views found in its layout.
 */
public abstract class CheckBoxItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout layoutFirst;
    @NonNull
    public final RelativeLayout layoutSecond;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final TextView textFourth;

    protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, FrameLayout frame, RoundedImageView avatar, View divider, RelativeLayout layoutFirst, RelativeLayout layoutSecond, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.frame = frame;
        this.avatar = avatar;
        this.divider = divider;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }
}
