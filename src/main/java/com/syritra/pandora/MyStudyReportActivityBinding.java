/*
 * Binds the study report layout into a three-slot array. Slot 0 is the root, slot 1 is the binding
 * of the included empty_layout, and slot 2 is the report list. Each rebind step is forwarded to
 * the included binding held in titleBar, so invalidating, checking or executing this binding also
 * covers that one.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

/**
 * Binding for layout/my_study_report_activity, as TitleRecyclerBinding: the included empty_layout
 * and the list of study reports.
 */
public class MyStudyReportActivityBinding extends TitleRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits under index 0, the root. Its binding fills slot 1 and is inflated from
        // R.layout.empty_layout.
        sIncludes.setIncludes(0, new String[]{"empty_layout"}, new int[]{1}, new int[]{R.layout.empty_layout});
        sViewsWithIds.put(R.id.study_report_rv, 2);
    }

    /**
     * -1 keeps the binding dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MyStudyReportActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 matches the three slots: the root, the include and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MyStudyReportActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IconLabelBinding2) bindings[1]
                , (OneRecyclerView) bindings[2]);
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
        // The included binding keeps its own flags, so it must be invalidated here as well, or its
        // views would not be rebound.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There is pending work if either this binding or the included one still has some.
        return titleBar.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The included binding's pending bindings run as part of this same pass.
        executeBindingsOn(titleBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
