/*
 * Chat-message share callbacks for the my-course share screen. The ready bitmap is kept on the
 * activity as its thumbnail. On the share click, the app-message title with #{nickName} replaced
 * by the stored nickname is written to the activity's shareText. It is sent with that thumbnail,
 * the description and the share URL, tracked as an INVITE/SHARE event with the activity's track
 * bean, and the share dialog is closed when one exists.
 */
package com.syritra.pandora.ui.course;

import android.graphics.Bitmap;

import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.network.bean.CourseChildBean;

class MyCourseAppShareListener implements ShareUtils.ShareListener {
    final CourseShareMyCourseActivity activity;
    final CourseChildBean.DefaultChannelBean.ChannelBean.SharePracticeBean sharePracticeBean;

    MyCourseAppShareListener(CourseShareMyCourseActivity activity, CourseChildBean.DefaultChannelBean.ChannelBean.SharePracticeBean sharePracticeBean) {
        this.activity = activity;
        this.sharePracticeBean = sharePracticeBean;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        activity.thumbnail = bitmap;
    }

    @Override
    public void onShareCancel() {
        this.activity.showLoading();
    }

    @Override
    public void onShareClick() {
        this.activity.hideLoading();
        // shareText is activity state that the timeline listener also overwrites, so it holds
        // whichever target was shared last.
        this.activity.shareText = this.sharePracticeBean.getAppMessageTitle();
        if (this.activity.shareText.contains("#{nickName}")) {
            this.activity.shareText = this.activity.shareText.replace("#{nickName}", this.activity.userInfoStore.getString("nickName", ""));
        }
        ShareUtils.shareToAppMessage(this.activity, this.activity.shareText, this.activity.thumbnail, this.sharePracticeBean.getAppMessageDesc(), this.activity.shareUrl);
        StudyTracker.trackState("INVITE", "SHARE", this.activity.shareTrack);
        if (this.activity.shareDialog != null) {
            this.activity.shareDialog.dismiss();
        }
    }
}
