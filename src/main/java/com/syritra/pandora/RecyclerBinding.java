package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class RecyclerBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    /**
     * emptyTextWrapper comes last and is not stored. The other four views are kept as given.
     */
    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount,
        TextView titleText, ImageView iconView, RecyclerView recyclerView, TextView emptyText,
        TextView emptyTextWrapper) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
