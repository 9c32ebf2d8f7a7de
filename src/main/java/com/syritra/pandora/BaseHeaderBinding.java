package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for one row of the study report list: a cover image, a heading and a progress text.
 */
public abstract class BaseHeaderBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView backIv;

    @NonNull
    public final TextView progressTv;

    @NonNull
    public final TextView headerTv;

    protected BaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView backIv,
        TextView progressTv,
        TextView headerTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.progressTv = progressTv;
        this.headerTv = headerTv;
    }

}
