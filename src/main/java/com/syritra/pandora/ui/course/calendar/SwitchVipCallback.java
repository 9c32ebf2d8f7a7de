/*
 * Reacts to the result of a switch request on the VIP calendar screen. Subscribing shows the
 * loading view, and success or failure brings the content view back. Success sets the activity's
 * newHotVip flag, hides the mode switch, and reloads the calendar data and the hot-VIP config.
 * Failure shows the most specific message available.
 */
package com.syritra.pandora.ui.course.calendar;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.syritra.pandora.CalendarLayoutBindingBase;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class SwitchVipCallback extends ResultCallback<Object> {

    final CourseCalendarVipActivity activity;

    SwitchVipCallback(CourseCalendarVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showLoading();
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        activity.showContent();
        StudyTracker.trackState("calendar","switchClick",activity.trackBean);
        activity.newHotVip = true;
        ToastUtils.showWarning("切换成功！");
        ((CalendarLayoutBindingBase)activity.binding).viewModeSwitch.setVisibility(View.GONE);
        activity.loadCalendarData();
        activity.refreshHotVipConfig();
    }

    @Override
    public void onError(@NonNull Throwable e, @NonNull String msg) {
        super.onError(e, msg);
        activity.showContent();
        if (!msg.isEmpty()) {
            ToastUtils.showWarning("切换失败:" + msg);
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showWarning("切换失败:" + e.getMessage());
        } else {
            ToastUtils.showWarning("切换失败");
        }
    }
}
