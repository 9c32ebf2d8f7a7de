/*
 * Drives the invitation screen: it fetches the prize list and the coupon total from the API
 * service, with SchedulerUtils schedulers and bound to the view's lifecycle, and hands each result
 * to MineInvitationView. Prize results go to an empty, single-item or list display depending on
 * how many come back, and a nonzero errCode is treated as a failure. Scanned QR text is parsed as
 * JSON into a QrCodeScanBean and, by its type, opens a course test page or one of two kinds of web
 * page. A scan that cannot be parsed, or that has a blank link or an unknown type, ends in a toast
 * and opens nothing.
 */
package com.syritra.pandora.ui.me.mine

import com.alibaba.fastjson.JSON
import com.syritra.pandora.ApiClient
import com.syritra.pandora.ApiObserver
import com.syritra.pandora.Logger
import com.syritra.pandora.base.extension.showToast
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.bean.QrCodeScanBean
import com.syritra.pandora.bean.response.InvitationPrizeListResponse
import com.syritra.pandora.bean.response.TotalCouponResponse
import com.syritra.pandora.ui.course.CourseDetailActivity
import com.syritra.pandora.utils.CollectionUtils
import com.syritra.pandora.utils.SchedulerUtils
import com.syritra.pandora.utils.widget.web.WebActivity

class MineInvitationPresenter : BasePresenter<MineInvitationView>() {

    fun loadPrizes() {
        ApiClient.getApiService().getInvitationPrizeList()
            .compose(SchedulerUtils.schedulers())
            .compose(mView.bindLifecycle())
            .subscribe(object : ApiObserver<InvitationPrizeListResponse>(mView.lifecycleProvider()) {
                override fun onSuccess(response: InvitationPrizeListResponse) {
                    if (response.errCode == 0) {
                        // An empty list shows the empty state, exactly one item goes to
                        // showSinglePrize, and two or more go to showPrizeList.
                        if (CollectionUtils.isEmpty(response.data)) {
                            mView.showEmptyPrizes()
                        } else if (response.data.size == 1) {
                            val item = response.data[0]
                            mView.showSinglePrize(item)
                        } else {
                            mView.showPrizeList(response.data)
                        }
                    } else {
                        // A nonzero errCode goes through onError, so it gets the same base
                        // handling and toast as a network failure.
                        onError(Throwable("fail"), "")
                    }
                }

                override fun onError(e: Throwable, code: String) {
                    // The base handling runs first, then the toast is shown.
                    super.onError(e, code)
                    showToast("网络异常")
                }
            })
    }

    fun loadTotalCoupon() {
        ApiClient.getApiService().getTotalCoupon()
            .compose(SchedulerUtils.schedulers())
            .compose(mView.bindLifecycle())
            .subscribe(object : ApiObserver<TotalCouponResponse>() {
                override fun onSuccess(response: TotalCouponResponse) {
                    // A nonzero errCode is ignored and no toast is shown, so any total already on
                    // screen stays.
                    if (response.errCode == 0) {
                        mView.showTotalCoupon(response.totalCoupon)
                    }
                }
            })
    }

    fun handleScanResult(data: String?) {
        // A null scan result is ignored without a toast.
        data?.let {
            Logger.debug("scan result ", it)
            val bean: QrCodeScanBean
            try {
                // Any parse exception shows a toast and returns, so bean is only read after a
                // successful parse.
                bean = JSON.parseObject(it, QrCodeScanBean::class.java)
            } catch (e: Exception) {
                showToast("解析失败")
                return
            }
            // A null or blank link stops here, so every branch below receives a non-blank link.
            if (bean.link.isNullOrBlank()) {
                showToast("地址为空")
                return
            }
            when (bean.type) {
                "practice" -> {
                    CourseDetailActivity.startTestCourse(context, bean.link, bean.channelId, bean.practiceId)
                }
                "docPractice" -> {
                    WebActivity.startSimpleWebPage(context, bean.link)
                }
                "handout" -> {
                    WebActivity.startWebPage(context, "", bean.link)
                }
                else -> {
                    // Any type other than the three strings above only shows a toast.
                    showToast("不支持的类型")
                }
            }
        }
    }
}
