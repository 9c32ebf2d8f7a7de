/*
 * Holds the four views of a diamond rule row as public final fields, set once by the constructor
 * from a subclass's mapped views.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of one diamond rule row: icon, title, reward and action.
 */
public abstract class RuleItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView rewardView;

    @NonNull
    public final TextView actionView;

    /**
     * RoundedCardBindingBase passes its card image, title, price and unit here in that order, so
     * its price is read as reward and its unit as action.
     */
    protected RuleItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconView, TextView titleView, TextView rewardView, TextView actionView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.rewardView = rewardView;
        this.actionView = actionView;
    }
}
