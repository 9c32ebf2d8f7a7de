/*
 * Handles the mark-coupon response for the VIP calendar screen. An error code of zero shows the
 * success string and reloads the calendar data rather than a pay-record state. Other codes show
 * the generic error string.
 */
package com.syritra.pandora.ui.course.calendar;

import android.support.annotation.NonNull;

import me.alnerix.imaging.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.network.bean.CourseUseMarkCouponsBean;
import com.syritra.pandora.utils.ToastUtils;

class VipUseMarkCouponCallback extends ResultCallback<CourseUseMarkCouponsBean> {

    final CourseCalendarVipActivity activity;

    VipUseMarkCouponCallback(CourseCalendarVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull CourseUseMarkCouponsBean result) {
        if (result.getErrCode() == 0){
            ToastUtils.showWarning(activity.getString(R.string.dialog_tips_success));
            activity.loadCalendarData();
        } else {
            ToastUtils.showError(activity.getString(R.string.error));
        }
    }

    @Override
    public void onError(@NonNull Throwable e, @NonNull String msg) {
        super.onError(e, msg);
        // An empty message gets no toast of its own here.
        if (!msg.isEmpty()) {
            com.syritra.pandora.ToastUtils.showWarning(msg);
        }
    }
}
