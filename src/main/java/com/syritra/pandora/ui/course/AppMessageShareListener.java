/*
 * Chat-message share callbacks for the course report screen. The ready bitmap is stored on the
 * activity as its thumbnail. On the share click, the app-message title from the activity's share
 * practice gets the stored nickname filled in. That title is sent with the activity's share
 * bitmap, description and URL. An INVITE/SHARE event is then tracked with the bean given at
 * construction.
 */
package com.syritra.pandora.ui.course;

import android.graphics.Bitmap;

import com.syritra.pandora.bean.track.TrackShareCourseBean;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.StudyTracker;

class AppMessageShareListener implements ShareUtils.ShareListener {
    final CourseReportActivity activity;
    final TrackShareCourseBean shareBean;

    AppMessageShareListener(CourseReportActivity activity, TrackShareCourseBean shareBean) {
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
        this.activity.dismissLoading2();
        final String title = this.activity.sharePractice.getAppMessageTitle();
        // Every #{nickName} is replaced by the nickName stored in userInfo, or by an empty string
        // when none is stored. For example, "#{nickName} invites you" with a stored nickname X
        // becomes "X invites you".
        final String topTitle = title.contains("#{nickName}") ? title.replace("#{nickName}", this.activity.userInfo.getString("nickName", "")) : title;
        final String desc = this.activity.sharePractice.getAppMessageDesc();
        ShareUtils.shareToAppMessage(this.activity, topTitle, this.activity.shareBitmap, desc, this.activity.shareUrl);
        StudyTracker.trackState("INVITE", "SHARE", this.shareBean);
        this.activity.dismissLoading2();
    }
}
