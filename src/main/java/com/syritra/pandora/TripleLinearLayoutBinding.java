/*
 * Abstract ViewDataBinding that exposes three LinearLayouts as final fields, set by a subclass
 * through the protected constructor.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class TripleLinearLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;

    /**
     * Each layout argument goes to the field of the same name, in the order first, second, third.
     * The other three arguments are passed unchanged to ViewDataBinding.
     */
    protected TripleLinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout firstLayout,
                                        LinearLayout secondLayout,
                                        LinearLayout thirdLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }
}
