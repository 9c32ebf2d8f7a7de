/*
 * Exposes four views of a list layout, tvTips, ivClose, couponList and tvUseCoupon, filled from
 * constructor parameters that have different names.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class RecyclerBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView couponList;
    @NonNull
    public final TextView tvUseCoupon;
    /**
     * The mapping is titleText to tvTips, iconView to ivClose, recyclerView to couponList and
     * emptyText to tvUseCoupon.
     */
    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount,
        TextView titleText, ImageView iconView, RecyclerView recyclerView, TextView emptyText,
        TextView emptyTextWrapper) {
        super(bindingComponent, root, localFieldCount);
        this.tvTips = titleText;
        this.ivClose = iconView;
        this.couponList = recyclerView;
        this.tvUseCoupon = emptyText;
    }
}
