/*
 * Binds a layout containing a FrameLayout; the constructor only forwards the binding component,
 * root and local field count to ViewDataBinding and keeps no view reference of its own.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBinding extends ViewDataBinding {
    protected FrameBinding(Object bindingComponent, View root, int localFieldCount,
                              FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
    }
}
