/*
 * Presenter for MineView. It loads the invitation prizes and the total coupon amount from the API,
 * and sends a scanned QR payload to the right screen. Both requests move their results to the main
 * thread and are bound to the view's lifecycle, and their results reach the screen only through
 * MineView methods. handleScanResult makes no request: it parses the JSON, checks the link, then
 * chooses a screen by type.
 */
package com.syritra.pandora.ui.me.mine

import com.alibaba.fastjson.JSON
import com.syritra.pandora.ApiClient
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.Logger2
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.bean.QrCodeScanBean
import com.syritra.pandora.bean.response.InvitationPrizeListResponse
import com.syritra.pandora.bean.response.TotalCouponResponse
import com.syritra.pandora.ui.course.CourseDetailActivity
import com.syritra.pandora.utils.CommonUtils
import com.syritra.pandora.utils.RxUtils
import com.syritra.pandora.utils.widget.web.WebActivity

class MinePresenter : BasePresenter<MineView>() {

    /**
     * Only this request gives the observer mView.asLoadingView(); loadData passes none.
     */
    fun loadInvitePrizes() {
        ApiClient.getApiService()
                .getInvitationPrizeList()
                .compose(RxUtils.ioToMainTransformer())
                .compose(mView.bindUntilDestroy())
                .subscribe(object : BaseObserver<InvitationPrizeListResponse>(mView.asLoadingView()) {
                    override fun onSuccess(response: InvitationPrizeListResponse) {
                        // A non-zero errCode is sent to this observer's own onFailure, so a server
                        // refusal prints the same error as a network failure.
                        if (response.errCode != 0) {
                            this.onFailure(Throwable("fail"), "")
                            return
                        }

                        // The number of prizes decides the outcome. None means not qualified.
                        // Exactly one is handled at once, as if it had been clicked. Two or more,
                        // for example three, show the list for the user to choose from.
                        if (CommonUtils.isEmpty(response.data)) {
                            mView.showInviteNotQualified()
                        } else if (response.data.size == 1) {
                            mView.onInvitePrizeClick(response.data[0])
                        } else {
                            mView.showInvitePrizes(response.data)
                        }
                    }

                    override fun onFailure(e: Throwable, errorMsg: String) {
                        super.onFailure(e, errorMsg)
                        printError("网络异常")
                    }
                })
    }

    fun loadData() {
        ApiClient.getApiService()
                .totalCoupon
                .compose(RxUtils.ioToMainTransformer())
                .compose(mView.bindUntilDestroy())
                .subscribe(object : BaseObserver<TotalCouponResponse>() {
                    override fun onSuccess(t: TotalCouponResponse) {
                        // A non-zero errCode is dropped silently and the shown amount stays as it
                        // was.
                        if (t.errCode != 0) {
                            return
                        }

                        mView.showRedPacketAmount(t.totalCoupon)
                    }
                })
    }

    fun handleScanResult(result: String?) {
        if (result == null) {
            return
        }
        Logger2.d("scan result ", result)

        // Any exception from parsing prints an error and stops, so bean is never null-checked
        // afterwards.
        val bean = try {
            JSON.parseObject(result, QrCodeScanBean::class.java)
        } catch (e: Exception) {
            printError("解析失败")
            return
        }

        // A null, empty or whitespace-only link is rejected before the type is looked at.
        if (bean.link.isNullOrBlank()) {
            printError("地址为空")
            return
        }

        // type must match one of three strings exactly. For example, "practice" opens a course
        // test with the channel and practice ids, and any other value prints an error.
        when (bean.type) {
            "practice" -> {
                CourseDetailActivity.startTest(context, bean.link, bean.channelId, bean.practiceId)
            }
            "docPractice" -> {
                WebActivity.startSimpleWebPage(context, bean.link)
            }
            "handout" -> {
                WebActivity.startWebPage(context, "", bean.link)
            }
            else -> {
                printError("不支持的类型")
            }
        }

    }
}
