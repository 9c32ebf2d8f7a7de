/*
 * Keeps the poster image and the enter button in public final fields for callers. A concrete
 * subclass finds both views and passes them in that order.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * the mini-program entry page: its poster and the enter button below it.
 */
public abstract class PayMinaEnterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final TextView tvEnter;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected PayMinaEnterBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivPoster,
            TextView tvEnter) {
        super(bindingComponent, root, localFieldCount);
        this.ivPoster = ivPoster;
        this.tvEnter = tvEnter;
    }
}
