/*
 * Abstract ViewDataBinding that exposes a check box and four text views as final fields. A
 * subclass fills them through the protected constructor, and the first three arguments go straight
 * to ViewDataBinding.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class CheckBoxBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView statusView;


    /**
     * A subclass must pass the views in this order. labelView is accepted but kept in no field, so
     * only five views are reachable through the binding.
     */
    protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CheckBox checkBox,
                              TextView titleView,
                              TextView descView,
                              TextView priceView,
                              TextView labelView,
                              TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.descView = descView;
        this.priceView = priceView;
        this.statusView = statusView;
    }

}
