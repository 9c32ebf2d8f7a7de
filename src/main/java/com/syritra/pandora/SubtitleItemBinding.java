package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of one subtitle choice of a video topic (English, Chinese, both, none).
 */
public abstract class SubtitleItemBinding extends ViewDataBinding {
    @NonNull
    public final View background;
    @NonNull
    public final TextView title;

    protected SubtitleItemBinding(Object bindingComponent, View root, int localFieldCount, View background,
                                  TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.title = title;
    }
}
