/*
 * Timeline share callbacks for the my-course share screen. On the share click, the timeline title
 * has #{nickName} replaced by the stored nickname and is kept in the activity's shareText. That
 * text is sent with the thumbnail that onBitmapReady last stored and the share URL. An
 * INVITE/SHARE event is then logged with the activity's track bean, and the share dialog is closed
 * through CommonUtils.
 */
package com.syritra.pandora.ui.course;

import android.graphics.Bitmap;

import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.network.bean.CourseChildBean;
import com.syritra.pandora.utils.CommonUtils;

class MyCourseTimelineShareListener implements ShareUtils.ShareListener {
    final CourseShareMyCourseActivity activity;
    final CourseChildBean.DefaultChannelBean.ChannelBean.SharePracticeBean sharePracticeBean;

    MyCourseTimelineShareListener(CourseShareMyCourseActivity activity,
                                  CourseChildBean.DefaultChannelBean.ChannelBean.SharePracticeBean sharePracticeBean) {
        this.activity = activity;
        this.sharePracticeBean = sharePracticeBean;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        activity.thumbnail = bitmap;
    }

    @Override
    public void onShareCancel() {
        activity.showLoading();
    }

    @Override
    public void onShareClick() {
        activity.hideLoading();
        activity.shareText = sharePracticeBean.getTimelineTitle();
        if (activity.shareText.contains("#{nickName}")) {
            activity.shareText = activity.shareText.replace("#{nickName}", activity.userInfoStore.getString("nickName", ""));
        }
        // No separate description is read for the timeline, so the title text is passed as both
        // title and description.
        ShareUtils.shareToTimeline(activity, activity.shareText, activity.thumbnail, activity.shareText, activity.shareUrl);
        StudyTracker.trackState("INVITE", "SHARE", activity.shareTrack);
        CommonUtils.dismissDialog(activity.shareDialog);
    }
}
