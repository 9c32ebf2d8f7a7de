/*
 * View contract for the course detail presenter, adding a callback that receives the course's new
 * collected state.
 */
package com.syritra.pandora.ui.course;

import com.syritra.pandora.base.ui.BaseView;
import com.syritra.pandora.base.ui.LifecycleProvider;
import com.syritra.pandora.base.ui.LoadingView2;

public interface CourseDetailView extends BaseView, LifecycleProvider, LoadingView2 {
    void setCollected(boolean collected);
}
