/*
 * Creates the concrete binding for one guide question page and hands its six views to GridBinding.
 * A seven-slot view walk puts the root in slot 0 and the mapped ids in slots 1 to 6. The private
 * constructor then reorders them into the order GridBinding expects. There are no variables or
 * observables, so a binding pass just resets the dirty flags.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.GridRecyclerView;

/**
 * Binding for layout/guide_question_fragment, one guide question: the question, its choice limit,
 * the options grid, the next and skip texts, in that order in the container.
 */
public class GridPageBinding extends GridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this map: container 1, grid 2, then text_first 3, text_fourth 4,
        // text_second 5, text_third 6, so the texts are not in reading order.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.grid_view, 2);
        sViewsWithIds.put(R.id.text_first, 3);
        sViewsWithIds.put(R.id.text_fourth, 4);
        sViewsWithIds.put(R.id.text_second, 5);
        sViewsWithIds.put(R.id.text_third, 6);
    }

    private long mDirtyFlags = -1L;

    public GridPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GridPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The grid and container go first. The texts are then passed as slots 3, 5, 6 and 4, which
        // gives first, second, third and fourth in turn; changing the map above means changing
        // these indices too.
        super(bindingComponent, root, 0, (GridRecyclerView) bindings[2], (RelativeLayout) bindings[1],
                (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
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
