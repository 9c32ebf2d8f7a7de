/*
 * Concrete binding for the learner's own recording row in a dialogue list. Four view ids get slots
 * 1 to 4, and mapBindings fills a five-slot array with the root in slot 0. The private constructor
 * passes the voice icon, avatar, duration text and voice layout, in that order, to
 * SelfDialogueBinding. With no variables, the binding only tracks a requested rebind through one
 * dirty bit.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for layout/course_gendu_right_question_item (the learner's recording in a dialogue):
 * root and four id-mapped views. It declares no variables.
 */
public class CourseGenduRightQuestionItemBinding extends SelfDialogueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.voice_icon, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.duration_text, 3);
        sViewsWithIds.put(R.id.voice_layout, 4);
    }

    private long mDirtyFlags = -1;

    public CourseGenduRightQuestionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CourseGenduRightQuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // voice_icon and avatar_image are both ImageViews, in slots 1 and 2. Their indexes here
        // must match the table above, because a swap compiles but wires the wrong view.
        super(bindingComponent, root, 0, (ImageView) b[1], (ImageView) b[2], (TextView) b[3], (LinearLayout) b[4]);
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

    /**
     * Assigns rather than ORs the flag, since one bit stands for the whole layout.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
