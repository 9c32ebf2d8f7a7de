/*
 * Concrete binding for the long-voice fragment. The voice bar and recycler view get slots 1 and 2,
 * and mapBindings fills a three-slot array with the root in slot 0. The private constructor hands
 * the two views to VoiceBarRecyclerBinding. The layout declares no variables, so the binding keeps
 * only a dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.syritra.pandora.utils.widget.BottomVoiceBar;
import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

/**
 * Binding for layout/course_fragment_long_voice: the root and 2 views found by id; it declares no variables.
 */
public class CourseFragmentLongVoiceBinding extends VoiceBarRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.voiceBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    private long mDirtyFlags = -1L;

    public CourseFragmentLongVoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CourseFragmentLongVoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is cast to LinearLayout below, so the layout's root element must be a
        // LinearLayout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (BottomVoiceBar) bindings[1]
                , (OneRecyclerView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so hasPendingBindings
        // stays true until that pass clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
