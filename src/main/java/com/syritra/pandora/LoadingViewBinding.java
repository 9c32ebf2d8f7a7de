/*
 * Binds a layout with a label and an AnimationLoadingView, exposing both as public fields. The
 * constructor has mapBindings fill three slots, root at 0, label at 1, loading view at 2, then
 * attaches this binding to the root. No variables or observables exist, so the dirty flag only
 * says whether the requested rebind has run.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.base.widget.AnimationLoadingView;

/**
 * Binding for layout/layout_cash_exchange_state_view (ExchangeCashStateView): the button's label
 * and its spinner; it declares no variables.
 */
public class LoadingViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.state_text, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
    }

    @NonNull
    public final TextView stateText;
    @NonNull
    public final AnimationLoadingView loadingView;
    /**
     * -1 sets every bit, so the binding reports pending bindings from construction until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public LoadingViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.stateText = (TextView) bindings[1];
        this.loadingView = (AnimationLoadingView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so a later lookup from that view finds it; the
        // root's plain tag was cleared just before.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests the rebind that will call executeBindings; since that only resets the flag, no
        // view changes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
