/*
 * Abstract data-binding base for a layout with a container view and a title text view, kept in
 * public final fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ViewTextPairBinding extends ViewDataBinding {

    @NonNull
    public final View container;

    @NonNull
    public final TextView titleText;

    /**
     * Stores both views as passed, after the ViewDataBinding constructor has run; they never
     * change afterwards.
     */
    protected ViewTextPairBinding(Object bindingComponent, View root, int localFieldCount, View container, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }
}
