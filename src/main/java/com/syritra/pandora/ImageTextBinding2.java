/*
 * Holds final references to one ImageView and three TextViews of an image-and-text layout,
 * assigned in the constructor after the base ViewDataBinding receives the binding component, root
 * view and local field count.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    /**
     * The three TextView arguments are told apart only by position, so reordering them still
     * compiles but binds the wrong views.
     */
    protected ImageTextBinding2(Object bindingComponent, View root, int localFieldCount,
        ImageView imageView, TextView textFirst, TextView textSecond, TextView textThird) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }
}
