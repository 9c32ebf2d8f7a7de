/*
 * Abstract data-binding holder for an item row: a root RelativeLayout, an arrow image, a message
 * text and a stub for an included layout.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class IncludedItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * A ViewStubProxy, not a binding. The included layout's binding exists only after the stub
     * inflates, and getBinding() on the proxy returns null until then.
     */
    @NonNull
    public final ViewStubProxy includedBinding;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView messageText;

    protected IncludedItemBinding(Object obj, View view, int i,
                                 RelativeLayout rootLayout,
                                 ViewStubProxy includedBinding,
                                 ImageView arrowImage,
                                 TextView messageText) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.includedBinding = includedBinding;
        this.arrowImage = arrowImage;
        this.messageText = messageText;
    }

}
