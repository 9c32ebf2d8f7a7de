/*
 * Base for a data-binding class exposing a OneRecyclerView, a text view named emptyText and a root
 * linear layout as public final fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

public abstract class OneRecyclerBinding3 extends ViewDataBinding {
    @NonNull
    public final OneRecyclerView recycler;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView emptyText;

    /**
     * The root layout is the first parameter although recycler is declared first, so subclasses
     * follow parameter order.
     */
    protected OneRecyclerBinding3(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, OneRecyclerView recycler, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.recycler = recycler;
        this.emptyText = emptyText;
    }
}
