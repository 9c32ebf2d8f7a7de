/*
 * Concrete binding for the dialogue topic screen. mapBindings fills six slots from the root view,
 * and the private constructor casts slots 1 to 5 to the record bar, recycler, container and two
 * texts and passes them to RecordBinding. No view is bound from data, so the only state is a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.BottomRecordBar;
import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

/**
 * Binding for layout/course_fragment_duihua (the dialogue topic): root and five id-mapped views in
 * slots 1 to 5. It declares no variables.
 */
public class RecordBottomBarBinding extends RecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are the indexes the constructor casts; changing one here without changing
        // its cast throws a ClassCastException or hands a view to the wrong field.
        sViewsWithIds.put(R.id.record_bar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.left_text, 4);
        sViewsWithIds.put(R.id.right_text, 5);
    }

    private long mDirtyFlags = -1;

    public RecordBottomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root and 1 to 5 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecordBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0, (BottomRecordBar) b[1], (OneRecyclerView) b[2], (LinearLayout) b[3], (TextView) b[4], (TextView) b[5]);
        ((View) b[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit marks everything invalid; requestRebind then schedules the
            // executeBindings pass that clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
