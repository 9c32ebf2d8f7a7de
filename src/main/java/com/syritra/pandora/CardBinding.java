package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

/**
 * Binding for layout/card: a LinearLayout that holds a single OneRecyclerView, as
 * OneRecyclerBinding2, exposed as x.
 */
public class CardBinding extends OneRecyclerBinding2 {

    @NonNull
    public final OneRecyclerView x;

    public CardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        x = listRecyclerView;
    }
}
