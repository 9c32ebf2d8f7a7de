/*
 * Contract for the course home screen. It renders home data, which may throw, and shows login
 * state, the bDaka flag and a sign-in message, along with the loading and refresh behaviour of its
 * parent interfaces.
 */
package com.syritra.pandora.ui.course.home;

import com.syritra.pandora.base.ui.BaseView;
import com.syritra.pandora.base.ui.LifecycleProvider;
import com.syritra.pandora.base.ui.LoadingView2;
import com.syritra.pandora.base.ui.RefreshView;
import com.syritra.pandora.network.bean.CourseHomeBean;

public interface CourseHomeView extends BaseView, LifecycleProvider, LoadingView2, RefreshView {
    void showCourseHome(CourseHomeBean courseHome) throws Exception;

    void showHomeStatus(boolean bLogin, boolean bDaka, String signInMsg);
}
