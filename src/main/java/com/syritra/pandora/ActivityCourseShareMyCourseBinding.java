package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

/**
 * Binding of the "share my course" sheet (layout course_share_mine_activity): the past lesson
 * list in a panel at the bottom, its close and share buttons, and the dimmed area outside it.
 */
public abstract class ActivityCourseShareMyCourseBinding extends ViewDataBinding {
    @NonNull
    public final View outsideView;
    @NonNull
    public final View contentPanel;
    @NonNull
    public final View closeButton;
    @NonNull
    public final OneRecyclerView recyclerView;
    @NonNull
    public final View shareButton;

    protected ActivityCourseShareMyCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, View outsideView,
            View contentPanel, View closeButton, OneRecyclerView recyclerView, View shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.outsideView = outsideView;
        this.contentPanel = contentPanel;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.shareButton = shareButton;
    }
}
