package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

/**
 * Abstract binding for the change-course screen (layout/course_change_activity): the list of the group's channels.
 */
public abstract class CourseChangeBinding extends ViewDataBinding {
    @NonNull
    public final OneRecyclerView recyclerView;

    protected CourseChangeBinding(Object bindingComponent, View root, int localFieldCount
            , OneRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
