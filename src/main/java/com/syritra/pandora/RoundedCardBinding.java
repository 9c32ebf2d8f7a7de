package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class RoundedCardBinding extends RoundedCardBindingBase {
    /**
     * -1 sets all bits, so a fresh binding reports pending work until executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootView;

    static  {
        sViewsWithIds.put(R.id.card_image, 1);
        // This id is taken from the R class of another package, not this one.
        sViewsWithIds.put(me.alnerix.imaging.R.id.tv_title, 2);
        sViewsWithIds.put(R.id.mcoin_price, 3);
        sViewsWithIds.put(R.id.mcoin_unit, 4);
    }

    public RoundedCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * No observable fields are tracked, so a change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    private RoundedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views go in as slots 4, 3, 2 because the base constructor's parameter order
        // decides the sequence.
        super(bindingComponent, root, 0, (RoundedImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        this.rootView = (LinearLayout)bindings[0];
        this.rootView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
