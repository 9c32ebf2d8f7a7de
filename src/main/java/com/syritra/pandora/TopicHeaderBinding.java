/*
 * Binds a topic header layout that declares no variables. Three view ids map to slots 1 to 3,
 * mapBindings collects four views with the root ConstraintLayout in slot 0, and the private
 * constructor passes the three child views to BaseHeaderBinding while keeping the root here.
 * mDirtyFlags only records whether a rebind is pending.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class TopicHeaderBinding extends BaseHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id maps to its slot in the array from mapBindings; slot 0 is the root.
        sViewsWithIds.put(R.id.backIv, 1);
        sViewsWithIds.put(R.id.headerTv, 2);
        sViewsWithIds.put(R.id.progressTv, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (nonzero), so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TopicHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, executing only clears the dirty flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag and asks the framework to run executeBindings again.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private TopicHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters: backIv in slot 1, then progressTv
        // in slot 3, then headerTv in slot 2.
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then tags the root view with this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
