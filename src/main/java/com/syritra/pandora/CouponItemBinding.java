package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Abstract binding for a make-up coupon row (layout/dialog_coupons_item): the coupon's group name and its
 * check box.
 */
public abstract class CouponItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    public final CheckBox checkBox;

    protected CouponItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView tvName
            , CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.checkBox = checkBox;
    }
}
