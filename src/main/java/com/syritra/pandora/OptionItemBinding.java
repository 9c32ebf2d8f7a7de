/*
 * Keeps the single option text view in a public final field. A subclass finds it in the inflated
 * layout and the constructor stores it.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * One option word of the fill-blank page.
 */
public abstract class OptionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView optionText;

    protected OptionItemBinding(Object bindingComponent, View root, int localFieldCount, TextView optionText) {
        super(bindingComponent, root, localFieldCount);
        this.optionText = optionText;
    }
}
