/*
 * When the report animation ends, this closes the poster popup and then sends message 2001 to the
 * activity's UI handler. The handler code therefore runs after the popup is gone.
 */
package com.syritra.pandora.ui.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ReportAnimationListener extends AnimatorListenerAdapter {
    final CourseReportActivity activity;

    ReportAnimationListener(CourseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.posterPopup.dismiss();
        activity.uiHandler.sendEmptyMessage(2001);
    }
}
