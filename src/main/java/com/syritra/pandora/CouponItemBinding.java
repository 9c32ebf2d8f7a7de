package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Binding of one row of the coupon list: its name and its check box.
 */
public abstract class CouponItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvName;

    @NonNull
    public final CheckBox checkBox;

    protected CouponItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvName, CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.checkBox = checkBox;
    }
}
