/*
 * Abstract binding with no views of its own that passes the binding component, root view and local
 * field count to ViewDataBinding.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
