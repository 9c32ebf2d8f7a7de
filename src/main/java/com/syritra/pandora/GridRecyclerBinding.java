/*
 * Abstract ViewDataBinding that holds one OneRecyclerView, passed in by the subclass constructor
 * and exposed as the final field gridRecyclerView. The other arguments go straight to
 * ViewDataBinding.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

public abstract class GridRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final OneRecyclerView gridRecyclerView;


    protected GridRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  OneRecyclerView gridRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridRecyclerView = gridRecyclerView;
    }

}
