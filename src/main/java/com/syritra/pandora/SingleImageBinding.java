/*
 * Abstract data-binding base for a layout with one image view, kept in the public final field
 * avatarImage and assigned once in the constructor.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class SingleImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    protected SingleImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
    }
}
