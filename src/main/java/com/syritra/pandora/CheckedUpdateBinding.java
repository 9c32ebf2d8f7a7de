/*
 * Keeps the three TextViews of the update screen as final fields, which a subclass sets once
 * through the protected constructor.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * The upgrade screen: the new version's statement, the update button and the installed version.
 */
public abstract class CheckedUpdateBinding extends ViewDataBinding {

    @NonNull
    public final TextView statementText;

    @NonNull
    public final TextView upgradeButton;

    @NonNull
    public final TextView versionText;

    /**
     * All three arguments are TextViews, so their order here is the only thing that puts each view
     * in its right field.
     */
    protected CheckedUpdateBinding(Object bindingComponent, View root, int localFieldCount,
            TextView statementText,
            TextView upgradeButton,
            TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.statementText = statementText;
        this.upgradeButton = upgradeButton;
        this.versionText = versionText;
    }
}
