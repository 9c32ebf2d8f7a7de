/*
 * Concrete binding for the picture-choice exercise. Fourteen view ids, from the analysis panel
 * through the four answer images to the voice wave, get slots 1 to 14. mapBindings fills a
 * fifteen-slot array with the root LinearLayout in slot 0, and the private constructor casts each
 * slot and passes it in order to ChoiceFragmentBinding. There are no variables or observables, so
 * rebinding only sets and clears one dirty bit.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.syritra.pandora.ui.course.fragment.choice.ChoiceImageView;
import com.syritra.pandora.ui.course.fragment.choice.VoiceWaveView;
import com.syritra.pandora.ui.widget.CourseAnalysisLayout;

/**
 * Binding for layout/course_fragment_picture_choice: the root and 14 views found by id; it declares no variables.
 */
public class CourseFragmentPictureChoiceBinding extends ChoiceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here are the indexes the constructor reads, so ivAnswer1 to ivAnswer4
        // in slots 2 to 5 become the four ChoiceImageView arguments in that order.
        sViewsWithIds.put(R.id.choiceAnalysis, 1);
        sViewsWithIds.put(R.id.ivAnswer1, 2);
        sViewsWithIds.put(R.id.ivAnswer2, 3);
        sViewsWithIds.put(R.id.ivAnswer3, 4);
        sViewsWithIds.put(R.id.ivAnswer4, 5);
        sViewsWithIds.put(R.id.llTopPicture, 6);
        sViewsWithIds.put(R.id.llBottomPicture, 7);
        sViewsWithIds.put(R.id.choicePanel, 8);
        sViewsWithIds.put(R.id.choiceScroll, 9);
        sViewsWithIds.put(R.id.choiceSentence, 10);
        sViewsWithIds.put(R.id.choiceNext, 11);
        sViewsWithIds.put(R.id.choiceContent, 12);
        sViewsWithIds.put(R.id.choiceWord, 13);
        sViewsWithIds.put(R.id.choiceVoice, 14);
    }

    private long mDirtyFlags = -1L;

    public CourseFragmentPictureChoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus the fourteen mapped ids; it must stay equal to the highest slot
        // in the table plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CourseFragmentPictureChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several arguments share a type, such as the three LinearLayouts in slots 6 to 8 and the
        // four TextViews in slots 10 to 13. A wrong slot index among them still compiles and only
        // shows up as the wrong view on screen.
        super(bindingComponent, root, 0
                , (CourseAnalysisLayout) bindings[1]
                , (ChoiceImageView) bindings[2]
                , (ChoiceImageView) bindings[3]
                , (ChoiceImageView) bindings[4]
                , (ChoiceImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (NestedScrollView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (VoiceWaveView) bindings[14]);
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
