/*
 * Handles the server reply to a course change request. Error code 0 shows a success toast and
 * posts message 0 to the activity's finishHandler after 1100 ms. Any other code, or a failed
 * request, shows a warning or the supplied error text. The loading view is handed to the base
 * observer.
 */
package com.syritra.pandora.ui.course;

import android.support.annotation.NonNull;

import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.R;
import com.syritra.pandora.base.ui.LoadingView2;
import com.syritra.pandora.network.bean.CourseChannelChannelBean;
import com.syritra.pandora.utils.StringUtils;
import com.syritra.pandora.utils.ToastUtils;

class CourseChangeObserver extends BaseObserver<CourseChannelChannelBean> {

    final CourseChangeActivity activity;

    CourseChangeObserver(CourseChangeActivity activity, LoadingView2 loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull CourseChannelChannelBean response) {
        if (response.getErrCode() == 0) {
            ToastUtils.showWarning(activity.getString(R.string.course_change_success));
            // The 1100 ms delay lets the success toast appear before the handler receives message
            // 0.
            activity.finishHandler.sendEmptyMessageDelayed(0, 1100);
        } else {
            ToastUtils.showWarning(activity.getString(R.string.course_change_failed));
        }
    }

    @Override public void onFailure(@NonNull Throwable e, @NonNull String message) {
        super.onFailure(e, message);
        // A non-empty failure message is shown as an error; otherwise the generic change-failed
        // warning is used.
        if (StringUtils.isNotEmptyString(message)) {
            ToastUtils.showError(message);
        } else {
            ToastUtils.showWarning(activity.getString(R.string.course_change_failed));
        }
    }
}
