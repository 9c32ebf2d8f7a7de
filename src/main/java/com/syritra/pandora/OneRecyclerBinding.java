/*
 * Abstract ViewDataBinding that holds one OneRecyclerView, passed in by the subclass constructor
 * and exposed as the final field listRecyclerView. The remaining arguments go straight to
 * ViewDataBinding.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

public abstract class OneRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final OneRecyclerView listRecyclerView;


    protected OneRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 OneRecyclerView listRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listRecyclerView = listRecyclerView;
    }

}
