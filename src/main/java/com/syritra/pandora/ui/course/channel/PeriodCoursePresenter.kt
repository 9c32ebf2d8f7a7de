/*
 * Presents a course's remaining-days tip and per-day products to CoursePeriodView. calcDayIndex
 * turns a reference time and an expiry into a whole-day offset. loadDayProducts and
 * loadPeriodProducts use that offset to choose between hiding loading, showing products, or
 * fetching them through requestPeriodProducts. showFloatingTip inflates the expiry tip and
 * remembers its container, so removeFloatingView can later take it off.
 */
package com.syritra.pandora.ui.course.channel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.ApiClient
import com.syritra.pandora.Logger2
import com.syritra.pandora.R
import com.syritra.pandora.base.extension.getLastChild
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.bean.response.PeriodProductsResponse
import com.syritra.pandora.utils.CommonUtils
import com.syritra.pandora.utils.DateUtils
import com.syritra.pandora.utils.RxUtils

class PeriodCoursePresenter : BasePresenter<CoursePeriodView>() {
    private var container: ViewGroup ?= null
    fun removeFloatingView() {
        container?.let {
            // This removes only a period tip that is the last child. Before any showFloatingTip
            // call, container is null and nothing happens.
            if(it.getLastChild()?.id == R.id.container_floating_period) {
                container?.removeView(container?.getLastChild())
            }
        }
    }
    fun loadDayProducts(productId: String, time: Long, today: Long) {
        val dayIndex = calcDayIndex(today, time)
        // Here today is the reference time and time is the expiry. Offsets 1..11 request products
        // with dayIndex - 1 (0..10); any other offset only hides loading.
        if(dayIndex - 1 < 0 || dayIndex - 1 > 10) {
            view.hideLoading2()
        } else {
            requestPeriodProducts(productId, dayIndex - 1)
        }
    }

    fun loadPeriodProducts(productId: String, expireTime: Long, startTime: Long, show: Boolean) {
        // A zero startTime means now. If that moment is later than expireTime + 79200000 ms,
        // products are fetched with dayIndex -1.
        if ((if (startTime == 0L) System.currentTimeMillis() else startTime) > expireTime + 22 * 3600 * 1000) {
            requestPeriodProducts(productId, -1)
            return
        }
        val dayIndex = calcDayIndex(startTime, expireTime)
        if (dayIndex < 0 || dayIndex > 10 || !show) {
            view.hideLoading2()
            return
        }
        // An index of 0..10 with show set displays an empty list without any request.
        view.hideLoading2()
        view.showProducts(dayIndex, ArrayList())
    }

    fun calcDayIndex(time: Long, expireTime: Long): Int {
        val today = if (time == 0L) DateUtils.getTodayStartMillis() else time
        // Example: today 104400000 gives 104400000 - 18000000 - 28800000 = 57600000. An expiry 2
        // days plus 1 ms after that gives dayInterval 2.
        val zeroTime = today - today % (24 * 3600 * 1000) - 3600 * 8 * 1000
        val dayInterval = (expireTime - zeroTime) / (3600 * 24 * 1000)
        // Long division truncates toward zero. An expiry less than a day before zeroTime therefore
        // gives 0 and becomes -1, while two days before gives -2 and is returned unchanged.
        val dayIndex = if (expireTime < zeroTime && dayInterval >= 0) {
            -1
        } else {
            dayInterval.toInt()
        }
        Logger2.info("todayZeroTime", zeroTime.toString())
        return dayIndex
    }

    fun requestPeriodProducts(productId: String, dayIndex: Int) {
        ApiClient.getApiService().getPeriodProducts(productId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(view.bindUntilDestroy())
                .subscribe(object : BaseObserver<PeriodProductsResponse>() {
                    override fun onSuccess(periodProductsResponse: PeriodProductsResponse) {
                        if (periodProductsResponse.errCode == 0) {
                            if (CommonUtils.isNotEmpty(periodProductsResponse.products)) {
                                view.hideLoading2()
                                view.showProducts(dayIndex, periodProductsResponse.products)
                            } else {
                                view.hideLoading2()
                            }
                        } else {
                            onFailure(Throwable("error"), "")
                        }
                    }
                })
    }

    //展示是否到期提示框
    fun showFloatingTip(container: ViewGroup, dayIndex: Int, click : ValueCallback2<Int> ?) {
        this.container = container
        if(container.getLastChild()?.id == R.id.container_floating_period) {
            return
        }
        // A calendar floating tip on top is removed first, so the period tip replaces it instead
        // of stacking above it.
        if(container.getLastChild()?.id == R.id.container_floating_tip) {
            container.removeView(container.getLastChild())
        }
        val floatingView =  LayoutInflater.from(container.context).inflate(R.layout.content_floating_period, container, true)
        floatingView.findViewById<View>(R.id.tv_finish).setOnClickListener(TipClickListener(click, dayIndex))
        // Only -1 and 0 get fixed wording. Every other value, including values below -1, is shown
        // as that number followed by the days-to-expiry text.
        val remainTime = if (dayIndex == -1) {
            "课程已到期"
        } else if (dayIndex == 0) {
            "课程将于今天到期"
        } else {
            dayIndex.toString() + "天后课程到期"
        }
        floatingView.findViewById<TextView>(R.id.tv_floating_title).text = remainTime
    }

    private class TipClickListener(private val callback: ValueCallback2<Int> ?, private val value : Int) : View.OnClickListener {

        override fun onClick(view: View?) {
            callback?.onReceiveValue(value)
        }
    }
}
