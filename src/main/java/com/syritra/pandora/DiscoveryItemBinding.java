/*
 * Holds the four views of a recommended-product item that a concrete binding has already found in
 * the inflated layout, each in a public final field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A recommended product: cover image, name, feature and advertorial texts.
 */
public abstract class DiscoveryItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView featureText;

    @NonNull
    public final TextView advertorialText;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it; the views are stored in the order given.
     */
    protected DiscoveryItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView coverImage,
            TextView nameText,
            TextView featureText,
            TextView advertorialText) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.featureText = featureText;
        this.advertorialText = advertorialText;
    }
}
