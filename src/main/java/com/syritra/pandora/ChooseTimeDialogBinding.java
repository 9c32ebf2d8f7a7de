/*
 * Builds the time picker's binding: six views are mapped by id into slots 1 to 6 and handed to the
 * superclass in slot order. A single dirty bit tracks whether an empty binding pass is still due.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.syritra.pandora.utils.widget.wheel.WheelView;

/**
 * Binding of layout/choose_time_dialog (the mapper builds it), as WheelPickerBinding.
 */
public class ChooseTimeDialogBinding extends WheelPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are slot indexes and must match the bindings[] indexes cast in the private
        // constructor. A mismatch hands the wrong view to a field, or throws ClassCastException
        // when the types differ.
        sViewsWithIds.put(R.id.finishTv, 1);
        sViewsWithIds.put(R.id.underline, 2);
        sViewsWithIds.put(R.id.firstWheelView, 3);
        sViewsWithIds.put(R.id.secondWheelView, 4);
        sViewsWithIds.put(R.id.underline2, 5);
        sViewsWithIds.put(R.id.leftSpace, 6);
    }

    private long mDirtyFlags = -1L;

    public ChooseTimeDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChooseTimeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (View) bindings[2]
                , (WheelView) bindings[3]
                , (WheelView) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view after the root's tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since the layout has nothing else to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag ends the pending state that
            // invalidateAll set.
            mDirtyFlags = 0;
        }
    }
}
