/*
 * Concrete binding for the listen-and-choose fragment. Six view ids get slots 1 to 6, and
 * mapBindings fills a seven-slot array with the root LinearLayout in slot 0. The private
 * constructor passes the six views, cast in slot order, to ListenChoiceFragmentBinding. The layout
 * has no variables, so invalidateAll, hasPendingBindings and executeBindings only set, read and
 * clear a single dirty bit.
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
 * Binding for layout/course_fragment_tingxuan: the root and 6 views found by id; it declares no variables.
 */
public class CourseFragmentTingxuanBinding extends ListenChoiceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.listenAnalysis, 1);
        sViewsWithIds.put(R.id.listenOptions, 2);
        sViewsWithIds.put(R.id.listenPanel, 3);
        sViewsWithIds.put(R.id.listenNext, 4);
        sViewsWithIds.put(R.id.listenContent, 5);
        sViewsWithIds.put(R.id.listenVoice, 6);
    }

    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 0x1. Any nonzero value means
     * a rebind was requested and has not yet run.
     */
    private long mDirtyFlags = -1L;

    public CourseFragmentTingxuanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CourseFragmentTingxuanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // listenNext and listenContent both arrive as TextViews in slots 4 and 5, so swapping
        // their indexes compiles without error and wires the wrong views.
        super(bindingComponent, root, 0
                , (CourseAnalysisLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (VoiceImageLayout) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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

    /**
     * With nothing to bind, this pass only clears the flag, so hasPendingBindings reports false
     * until the next invalidateAll.
     */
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
