/*
 * Handles the response to a mark-coupon request on the course calendar screen. An error code of
 * zero shows the success string and reloads the pay-record state through the activity. Any other
 * code shows the generic error string.
 */
package com.syritra.pandora.ui.course.calendar;

import android.support.annotation.NonNull;

import me.alnerix.imaging.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.network.bean.CourseUseMarkCouponsBean;
import com.syritra.pandora.utils.ToastUtils;

class UseMarkCouponCallback extends ResultCallback<CourseUseMarkCouponsBean> {

    final CourseCalendarActivity activity;

    UseMarkCouponCallback(CourseCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull CourseUseMarkCouponsBean result) {
        if (result.getErrCode() == 0){
            ToastUtils.showWarning(activity.getString(R.string.dialog_tips_success));
            activity.loadPayRecordState();
        } else {
            ToastUtils.showError(activity.getString(R.string.error));
        }
    }

    @Override
    public void onError(@NonNull Throwable e, @NonNull String msg) {
        super.onError(e, msg);
        // A message is shown only if it is non-empty, after the parent's error handling has run.
        if (!msg.isEmpty()) {
            com.syritra.pandora.ToastUtils.showWarning(msg);
        }
    }
}
