/*
 * Builds a FillBlankFragmentBinding from the inflated LinearLayout root. Nine views are mapped by
 * id into slots 1 to 9 and handed to the superclass in slot order. A single dirty bit is set on
 * invalidation and cleared by a pass that has nothing to bind.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.syritra.pandora.ui.widget.CourseAnalysisLayout;
import com.syritra.pandora.ui.widget.VoiceImageLayout;

/**
 * Binding for layout/course_fragment_tiankong: the root and 9 views found by id; it declares no variables.
 */
public class CourseAnalysisBinding extends FillBlankFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here must agree with the bindings[] indexes and casts in the private
        // constructor; the three recyclers sit in slots 4 to 6.
        sViewsWithIds.put(R.id.mediaView, 1);
        sViewsWithIds.put(R.id.answerArea, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.blankRecycler, 4);
        sViewsWithIds.put(R.id.answerRecycler, 5);
        sViewsWithIds.put(R.id.optionRecycler, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.analysisView, 8);
        sViewsWithIds.put(R.id.nextButton, 9);
    }

    private long mDirtyFlags = -1L;

    public CourseAnalysisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at index 0 and the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CourseAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view that the layout puts at that id, or construction throws
        // ClassCastException. Slots 2, 3 and 7 are all LinearLayouts, so a swap among them
        // compiles and runs with the wrong fields.
        super(bindingComponent, root, 0
                , (VoiceImageLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[6]
                , (LinearLayout) bindings[7]
                , (CourseAnalysisLayout) bindings[8]
                , (TextView) bindings[9]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for the whole layout, since there is nothing finer to track.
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
        // No variables are declared, so every id is refused and false is returned.
        return false;
    }
}
