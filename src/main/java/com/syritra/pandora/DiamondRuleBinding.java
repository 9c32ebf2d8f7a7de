package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The diamond rules dialog: a close button and the list of rules, with a loading view until they arrive.
 */
public abstract class DiamondRuleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final LinearLayout rulesContainer;

    @NonNull
    public final ProgressBar loadingView;

    protected DiamondRuleBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView closeView,
            LinearLayout rulesContainer,
            ProgressBar loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.closeView = closeView;
        this.rulesContainer = rulesContainer;
        this.loadingView = loadingView;
    }
}
