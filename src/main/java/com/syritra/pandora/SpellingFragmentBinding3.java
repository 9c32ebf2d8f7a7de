/*
 * Finds the spelling page's views once and hands them to SpellingFragmentBinding. sViewsWithIds
 * maps each view id to a slot in the array that mapBindings fills, with the root in slot 0. The
 * layout has nothing to bind, so the dirty flag only records whether the pass requested at
 * construction has run.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.syritra.pandora.ui.course.fragment.spelling.WordInputGroupLayout;
import com.syritra.pandora.ui.widget.CourseAnalysisLayout;
import com.syritra.pandora.ui.widget.VoiceImageLayout;

/**
 * Binding for layout/course_fragment_spelling: the root and 7 views found by id; it declares no variables.
 */
public class SpellingFragmentBinding3 extends SpellingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the slot the private constructor reads. For example, optionList goes to
        // bindings[3] and is cast to RecyclerView, so changing a number here without moving its
        // cast breaks that cast.
        sViewsWithIds.put(R.id.nextButton, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.optionList, 3);
        sViewsWithIds.put(R.id.spellingView, 4);
        sViewsWithIds.put(R.id.questionView, 5);
        sViewsWithIds.put(R.id.titleView, 6);
        sViewsWithIds.put(R.id.analysisView, 7);
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public SpellingFragmentBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: slot 0 for the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SpellingFragmentBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (NestedScrollView) bindings[2]
                , (RecyclerView) bindings[3]
                , (WordInputGroupLayout) bindings[4]
                , (VoiceImageLayout) bindings[5]
                , (TextView) bindings[6]
                , (CourseAnalysisLayout) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so a first pass is scheduled right after
        // construction.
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
            // Nothing is written to the views; clearing the flag is the whole pass, and
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
