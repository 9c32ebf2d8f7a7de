/*
 * Keeps final references to a GridRecyclerView, its RelativeLayout container and four text views.
 * They are set once in the constructor after ViewDataBinding is initialised with the binding
 * component, root view and local field count.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.GridRecyclerView;

public abstract class GridBinding extends ViewDataBinding {
    @NonNull
    public final GridRecyclerView gridView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final TextView textFourth;
    /**
     * Arguments are stored under fields of the same name. The four TextView parameters share a
     * type, so their order alone decides which view becomes textFirst through textFourth.
     */
    protected GridBinding(Object bindingComponent, View root, int localFieldCount,
        GridRecyclerView gridView, RelativeLayout container, TextView textFirst, TextView textSecond,
        TextView textThird, TextView textFourth) {
        super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
        this.container = container;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }
}
