/*
 * Timeline share callbacks for the course report screen. The ready bitmap is kept as the
 * activity's thumbnail. On the share click, the timeline title with #{nickName} replaced by the
 * stored nickname is sent as both title and description, with that thumbnail and the share URL. An
 * INVITE/SHARE event is then tracked with the bean given at construction, and the loading view is
 * dismissed.
 */
package com.syritra.pandora.ui.course;

import android.graphics.Bitmap;

import com.syritra.pandora.bean.track.TrackShareCourseBean;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.StudyTracker;

class TimelineShareListener implements ShareUtils.ShareListener {
    final CourseReportActivity activity;
    final TrackShareCourseBean shareBean;

    TimelineShareListener(CourseReportActivity activity, TrackShareCourseBean shareBean) {
        this.activity = activity;
        this.shareBean = shareBean;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        activity.thumbBitmap = bitmap;
    }

    @Override
    public void onShareCancel() {
        activity.showLoading();
    }

    @Override
    public void onShareClick() {
        final String topTitle = this.activity.sharePractice.getTimelineTitle();
        String str = topTitle.contains("#{nickName}") ? topTitle.replace("#{nickName}", this.activity.userInfo.getString("nickName", "")) : topTitle;
        ShareUtils.shareToTimeline(this.activity, str, this.activity.thumbBitmap, str, this.activity.shareUrl);
        StudyTracker.trackState("INVITE", "SHARE", this.shareBean);
        this.activity.dismissLoading2();
    }
}
