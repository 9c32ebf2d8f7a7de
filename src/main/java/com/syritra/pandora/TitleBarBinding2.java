/*
 * Binds a title bar layout with no variables. Four views found by id are handed to the base class,
 * the root is tagged with this binding, and an empty rebind cycle clears one dirty flag. The R
 * class is imported from another package, so R.id.iv_close resolves against that package.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.alnerix.imaging.R;

public class TitleBarBinding2 extends ImageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numeric ids and the R constant map to slots 1 to 4. With the root in slot 0, the
        // array size is 5.
        sViewsWithIds.put(2131297085, 1);
        sViewsWithIds.put(2131296976, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(2131296599, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public TitleBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's order: 4, 3, 2, 1. Each cast must match the real
        // view, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[2]
                , (View) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
