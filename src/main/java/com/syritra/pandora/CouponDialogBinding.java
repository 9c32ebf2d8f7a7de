package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Abstract binding for the cash coupon dialog (layout/dialog_coupons_crash_list): title, coupon list, the
 * "don't use a coupon" button and the close button.
 */
public abstract class CouponDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView notUseButton;
    @NonNull
    public final TextView closeButton;

    protected CouponDialogBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , RecyclerView recyclerView
            , TextView notUseButton
            , TextView closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.notUseButton = notUseButton;
        this.closeButton = closeButton;
    }
}
