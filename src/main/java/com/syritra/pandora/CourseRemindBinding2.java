/*
 * Binds the course remind screen to CourseRemindBinding, including a nested empty_layout binding.
 * mapBindings binds the include declared in sIncludes into slot 1 and the id-mapped views into
 * slots 2 to 10. The private constructor passes these with null for the views this layout lacks.
 * Invalidation, the pending check and the rebind each reach the child binding held in presenter as
 * well as this binding's own flag.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.MyCourseRemindSwitchView;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;
import com.syritra.pandora.utils.widget.loading.LoadingView;

/**
 * Binding for layout/my_course_remind_activity, as CourseRemindBinding: the course row (icon, name),
 * the class time, the four remind switches, the included empty state and the loading overlay. The
 * views CourseRemindBinding does not keep (date, space, add icon, first divider) are not in the layout.
 */
public class CourseRemindBinding2 extends CourseRemindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The size 11 covers every slot used: root 0, the include 1, and views 2 to 10.
        // setIncludes on index 0 says the root holds one include tagged empty_layout, whose
        // binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"empty_layout"}, new int[]{1}, new int[]{R.layout.empty_layout});
        sViewsWithIds.put(R.id.ll_remind_course, 2);
        sViewsWithIds.put(R.id.iv_remind_course, 3);
        sViewsWithIds.put(R.id.tv_remind_course, 4);
        sViewsWithIds.put(R.id.switch_remind_class, 5);
        sViewsWithIds.put(R.id.tv_remind_time, 6);
        sViewsWithIds.put(R.id.switch_remind_score, 7);
        sViewsWithIds.put(R.id.switch_remind_missed, 8);
        sViewsWithIds.put(R.id.switch_remind_report, 9);
        sViewsWithIds.put(R.id.remind_loading, 10);
    }

    private long mDirtyFlags = -1L;

    public CourseRemindBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CourseRemindBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, not the 0 used by the layouts here without includes. Slot 1
        // is cast to IconLabelBinding2, the binding the include yields, not to a view.
        super(bindingComponent, root, 1
                , null, null, null
                , (TextView) bindings[6]
                , (MyCourseRemindSwitchView) bindings[5]
                , (IconLabelBinding2) bindings[1]
                , null
                , (RoundedImageView) bindings[3]
                , (View) bindings[2]
                , (TextView) bindings[4]
                , (LoadingView) bindings[10]
                , (MyCourseRemindSwitchView) bindings[8]
                , (MyCourseRemindSwitchView) bindings[7]
                , (MyCourseRemindSwitchView) bindings[9]);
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
            // Uses bit 0x2 rather than 0x1. hasPendingBindings only tests for nonzero, so any set
            // bit counts.
            mDirtyFlags = 0x2L;
        }
        // The child binding is invalidated as well, so one call here marks both for a rebind.
        presenter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Called after the lock is released, so this binding's monitor is not held while the child
        // takes its own. If only the child is dirty, the result is still true.
        return presenter.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings in this same pass instead of waiting
        // for the child's own scheduled rebind.
        executeBindingsOn(presenter);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change marks this binding dirty, including the one local field reserved in the
        // constructor.
        return false;
    }
}
