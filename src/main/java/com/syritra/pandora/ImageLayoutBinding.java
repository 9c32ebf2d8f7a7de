/*
 * Abstract data-binding base for a layout built from two image views, a relative-layout container
 * and a divider view.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class ImageLayoutBinding extends ViewDataBinding {

    protected ImageLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView firstImage, ImageView secondImage, RelativeLayout container, View divider) {
        super(bindingComponent, root, localFieldCount);
    }
}
