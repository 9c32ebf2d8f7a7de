/*
 * Builds the voice bar's VoiceBarBinding from an inflated FrameLayout root. Fourteen views are
 * mapped by id into slots 1 to 14 and handed to the superclass in slot order, and the root is
 * kept, cast, in its own field. One dirty bit is set by invalidateAll and cleared by
 * executeBindings, as the layout has nothing to bind.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Binding for layout/course_bottom_voice_view: the voice bar's fourteen views, and no variables.
 */
public class CourseBottomVoiceViewBinding extends VoiceBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the alphabetical order of the id names. The private constructor reads them
        // back by these numbers, so any change here needs the same change in its casts and in the
        // count of 15.
        sViewsWithIds.put(R.id.fl_voice, 1);
        sViewsWithIds.put(R.id.iv_play, 2);
        sViewsWithIds.put(R.id.iv_voice, 3);
        sViewsWithIds.put(R.id.ll_location, 4);
        sViewsWithIds.put(R.id.ll_next, 5);
        sViewsWithIds.put(R.id.ll_seek_bar, 6);
        sViewsWithIds.put(R.id.ll_speed, 7);
        sViewsWithIds.put(R.id.ll_text_size, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
        sViewsWithIds.put(R.id.seek_bar, 10);
        sViewsWithIds.put(R.id.time, 11);
        sViewsWithIds.put(R.id.tv_duration, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.tv_title_right, 14);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public CourseBottomVoiceViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 for the root and slots 1 to 14 for the views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CourseBottomVoiceViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 2 and 3 (ImageView), 10 (TickSeekBar) and 12 to 14 (TextView) are cast to a
        // specific type. The other eight pass as plain View, so a cast does not catch a layout
        // change there.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (TickSeekBar) bindings[10]
                , (View) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]);
        // Keeps the root typed as FrameLayout; the cast throws if the layout's root is another
        // type.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first, empty pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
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

    /**
     * No observables are registered, so a field change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
