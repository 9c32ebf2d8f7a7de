/*
 * Holds the six views of the upgrade popup as final fields, which a concrete binding passes up
 * once, after the data binding base has taken the component, the root and the count of observed
 * fields. Nothing here reads or changes the views; callers reach them only through these fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Abstract binding for the upgrade popup (layout/common_dialog_upgrade): the dimmed outside, the statement,
 * the download progress, and the upgrade and close buttons.
 */
public abstract class UpgradeActivityBinding extends ViewDataBinding {
    @NonNull
    public final View outsideView;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final TextView statementText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView upgradeButton;
    @NonNull
    public final TextView closeButton;

    protected UpgradeActivityBinding(Object bindingComponent, View root, int localFieldCount
            , View outsideView
            , View contentLayout
            , TextView statementText
            , ProgressBar progressBar
            , TextView upgradeButton
            , TextView closeButton) {
        // Java requires the base constructor to run first, so the view references are stored only
        // after the binding base is set up.
        super(bindingComponent, root, localFieldCount);
        this.outsideView = outsideView;
        this.contentLayout = contentLayout;
        this.statementText = statementText;
        this.progressBar = progressBar;
        this.upgradeButton = upgradeButton;
        this.closeButton = closeButton;
    }
}
