/*
 * Holds the word TextView of one suggestion row as a public final field, stored once by the
 * constructor after the root goes to ViewDataBinding.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of one suggested word in the lesson's word search.
 */
public abstract class SearchWordItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView wordText;

    protected SearchWordItemBinding(Object bindingComponent, View root, int localFieldCount, TextView wordText) {
        super(bindingComponent, root, localFieldCount);
        this.wordText = wordText;
    }
}
