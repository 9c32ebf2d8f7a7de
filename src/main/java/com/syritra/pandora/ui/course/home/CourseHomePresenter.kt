/*
 * Loads the course home channel groups and reports the VIP expiry status to a CourseHomeView.
 * loadCourseHome picks the guest or signed-in endpoint and subscribes one shared observer. On any
 * outcome, that observer ends loading and refresh before it shows data or reports the error to
 * StudyTracker. loadDefaultOpenId fires a permission request, an action with ToastCallback, and an
 * open id request whose result OpenIdCallback stores. updateVipStatus turns the start and end
 * times into a day count and a status line.
 */
package com.syritra.pandora.ui.course.home

import com.syritra.pandora.AccountManager
import com.syritra.pandora.ApiClient
import com.syritra.pandora.ApiRequests
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.base.extension.requestStoragePermission
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.bean.track.TrackExceptionBean
import com.syritra.pandora.network.bean.CourseHomeBean
import com.syritra.pandora.ui.course.channel.PeriodCoursePresenter
import com.syritra.pandora.utils.ActionUtils
import com.syritra.pandora.utils.DateUtils
import com.syritra.pandora.utils.RxUtils

class CourseHomePresenter : BasePresenter<CourseHomeView>() {
    fun loadCourseHome() {
        val observer = object : BaseObserver<CourseHomeBean>() {
            // Loading and refresh end before errCode is checked, so they end even when errCode is
            // nonzero; that case shows nothing and reports nothing.
            override fun onSuccess(bean: CourseHomeBean) {
                view.hideLoading()
                view.onRefreshed()
                // Exceptions thrown by showCourseHome are caught and reported under the same
                // "api/channelGroups" tag as request failures, with the exception text.
                try {
                    if (bean.errCode == 0) {
                        view.showCourseHome(bean)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    StudyTracker.trackException(
                            "EXCEPTION ", "LearnData",
                            TrackExceptionBean("api/channelGroups", e.toString()))
                }
            }

            override fun onFailure(e: Throwable, reason: String) {
                super.onFailure(e, reason)
                view.hideLoading()
                view.onRefreshed()
                // Kotlin writes a null e.message as the text "null" before reason is appended.
                StudyTracker.trackException(
                        "EXCEPTION ", "LearnData",
                        TrackExceptionBean("api/channelGroups", e.message + reason))
            }
        }
        // Both branches subscribe the same observer, so guest and signed-in loads end the same
        // way.
        if (AccountManager.isGuestMode()) {
            ApiClient.getApiService().getGuestChannelGroups()
                    .compose(RxUtils.ioToMainTransformer())
                    .compose(view.bindUntilDestroy())
                    .subscribe(observer)
        } else {
            ApiClient.getApiService().getChannelGroups()
                    .compose(RxUtils.ioToMainTransformer())
                    .compose(view.bindUntilDestroy())
                    .subscribe(observer)
        }
    }

    fun loadDefaultOpenId() {
        if (context == null) {
            return
        }
        context.requestStoragePermission()
        ActionUtils.performAction(context, ToastCallback)
        ApiRequests.getOpenId("api/getDefaultOpenid", null, OpenIdCallback())
    }

    fun updateVipStatus(hotVip: Boolean, startTime: Long, endTime: Long) {
        val leftDays = PeriodCoursePresenter().calcDayIndex(startTime, endTime)
        val countdown: Boolean
        val status: String
        // 十天以内显示倒计时，超过十天显示到期日期
        if (leftDays == 0) {
            countdown = true
            status = "「爆款VIP」将于今天到期"
        } else if (leftDays in 0..10) {
            countdown = true
            status = "「爆款VIP」" + leftDays + "天后将到期"
        } else if (leftDays < 0) {
            countdown = true
            status = "「爆款VIP」已到期"
        } else {
            countdown = false
            status = "「爆款VIP」有效期" + DateUtils.formatDotDate(endTime)
        }
        view.showHomeStatus(hotVip, countdown, status)
    }
}
