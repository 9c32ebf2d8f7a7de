/*
 * Abstract data-binding holder whose only exposed view is a NestedScrollView, passed after the
 * three ViewDataBinding arguments and kept as a public final field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

public abstract class ScrollPageBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;

    protected ScrollPageBinding(Object obj, View view, int i,
                               NestedScrollView scrollView) {
        super(obj, view, i);
        this.scrollView = scrollView;
    }

}
