/*
 * Runs a WeChat Pay purchase. createOrder gets an order from the server, stores its id and passes
 * the prepay fields to the WeChat SDK. checkWxPayResult then polls the WeChat payment state, and
 * after that reports success it polls the order's payment result before calling onPaySuccess. The
 * paying flag blocks overlapping polls. Retries are posted 800 ms apart on one main-thread
 * Handler, which is cleared when the view detaches.
 */
package com.syritra.pandora.ui.course.buy

import android.os.Handler
import android.os.Looper
import com.syritra.pandora.ApiClient
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.base.ui.LoadingView2
import com.syritra.pandora.bean.request.ApiPayOrderRequest
import com.syritra.pandora.bean.response.PayOrdersResponse
import com.syritra.pandora.bean.track.TrackExceptionBean
import com.syritra.pandora.network.bean.PayResultBean
import com.syritra.pandora.network.bean.WxPayStateResponse
import com.syritra.pandora.utils.RxUtils
import com.syritra.pandora.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.jvm.internal.Ref

class PayPresenter : BasePresenter<PayView>() {

    /**
     * Set when a poll starts. It stays true between the two poll stages and is cleared only when
     * polling succeeds or runs out of retries.
     */
    private var paying = false

    /**
     * Id of the current server order. While it is empty, checkWxPayResult does nothing.
     */
    private var orderId = ""

    fun createOrder(uid: String, goodId: String) {
        val loadingView = mView.asLoadingView()
        ApiClient.getApiService().createPayOrder(
            ApiPayOrderRequest(uid, goodId)
        ).compose(RxUtils.ioToMainTransformer())
            .compose(mView.bindUntilDestroy())
            .subscribe(object : BaseObserver<PayOrdersResponse>(loadingView) {
                override fun onSuccess(bean: PayOrdersResponse) {
                    if (bean.errCode != 0) {
                        onFailure(Throwable("error"), "")
                        return
                    }
                    orderId = bean.order._id
                    sendWxPayRequest(bean.wxPay)
                }

                override fun onFailure(e: Throwable, responseMsg: String) {
                    super.onFailure(e, responseMsg)
                    printError(
                        if (responseMsg.isBlank()) {
                            "订单生成失败"
                        } else {
                            responseMsg
                        }
                    )
                    // Clearing the id makes later checkWxPayResult calls return without querying.
                    orderId = ""
                }
            })
    }

    private fun sendWxPayRequest(wxPay: PayOrdersResponse.WxPayBean) {
        // Any exception raised while building or sending the request is only logged and tracked.
        // No error is shown to the user, and orderId stays set.
        try {
            WXPayEntryActivity.setPayType(1)
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
            val req = PayReq()
            req.appId = wxPay.appid
            req.partnerId = wxPay.partnerid
            req.prepayId = wxPay.prepayid
            req.packageValue = "Sign=WXPay"
            req.nonceStr = wxPay.noncestr
            req.timeStamp = wxPay.timestamp
            req.sign = wxPay.paySign
            api.sendReq(req)
        } catch (ex: Exception) {
            ex.printStackTrace()
            StudyTracker.trackState(
                "EXCEPTION ", "payDurationWxRequest",
                TrackExceptionBean("wxAPI.sendReq", ex.message)
            )
        }

    }

    /**
     * Nothing is queried if there is no order or a poll is already running. queryCount is the
     * total number of state queries allowed, so 3 means one query plus two retries.
     */
    fun checkWxPayResult(queryCount: Int) {
        if (orderId.isEmpty()) {
            return
        }
        if (paying) {
            return
        }
        wxPayResult(queryCount)
    }

    private fun wxPayResult(queryCount: Int) {
        if (queryCount <= 0) {
            return
        }
        // Set before the first request, so a second checkWxPayResult arriving in the meantime is
        // ignored.
        paying = true
        // number of retries left after the first query
        val count = Ref.IntRef().apply { element = queryCount - 1 }
        wxPayResultQuery(queryCount, count)
    }

    /**
     * The callback and every retry task share the same count object, so each failure draws on one
     * remaining-retry budget.
     */
    private fun wxPayResultQuery(reQueryCount: Int, count: Ref.IntRef) {
        val uiView = mView ?: return
        val loadingView = uiView.asLoadingView()
        ApiClient.getApiService().getWxPayState(orderId)
            .compose(RxUtils.ioToMainTransformer())
            .compose(uiView.bindUntilDestroy())
            .subscribe(WxPayQueryCallback(reQueryCount, count, loadingView))
    }

    /**
     * Starts the second stage with a fresh budget sized from the first stage's total. With 3, the
     * order result can be queried up to three times, however many state retries were used.
     */
    private fun afterPaySuccess(reQueryCount: Int) {
        if (reQueryCount <= 0) {
            return
        }
        val count = Ref.IntRef().apply { element = reQueryCount - 1 }
        afterPaySuccessQuery(count)
    }

    private fun afterPaySuccessQuery(count: Ref.IntRef) {
        val uiView = mView ?: return
        val loadingView = uiView.asLoadingView()
        ApiClient.getApiService().getPayResult(orderId)
            .compose(RxUtils.ioToMainTransformer())
            .compose(uiView.bindUntilDestroy())
            .subscribe(PaySuccessQueryCallback(count, loadingView))
    }

    fun getOrderId() = orderId

    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }

    fun getMainHandler() = mainHandler

    fun setPaying(paying: Boolean) {
        this.paying = paying
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Handles one getPayResult response. Success requires errCode 0 and isSuccess. Anything else
     * counts as a failure and is retried while count is above zero.
     */
    private inner class PaySuccessQueryCallback(
        private val count: Ref.IntRef,
        loadingView: LoadingView2
    ) : BaseObserver<PayResultBean>(loadingView) {

        override fun onSuccess(bean: PayResultBean) {
            if (bean.errCode == 0 && bean.isSuccess) {
                setPaying(false)
                mView.onPaySuccess()
            } else {
                onFailure(Throwable("error"), "")
            }
        }

        override fun onFailure(e: Throwable, responseMsg: String) {
            super.onFailure(e, responseMsg)
            // When count is 0 the budget is spent, so paying is released and an error is shown.
            // Otherwise count drops, for example from 2 to 1, and the query runs again 800 ms
            // later on the main thread.
            if (count.element == 0) {
                setPaying(false)
                printError("查询支付结果失败")
            } else {
                count.element = count.element - 1
                mainHandler.postDelayed(PaySuccessRetryTask(count), 800)
            }
        }

        private inner class PaySuccessRetryTask(private val count: Ref.IntRef) : Runnable {
            override fun run() {
                afterPaySuccessQuery(count)
            }
        }
    }

    private inner class WxPayQueryCallback(
        private val reQueryCount: Int,
        private val count: Ref.IntRef,
        loadingView: LoadingView2
    ) : BaseObserver<WxPayStateResponse>(loadingView) {

        override fun onSuccess(bean: WxPayStateResponse) {
            if (bean.errCode == 0 && bean.isIsSuccess) {
                afterPaySuccess(reQueryCount)
            } else {
                onFailure(Throwable("error"), "")
            }
        }

        override fun onFailure(e: Throwable, responseMsg: String) {
            super.onFailure(e, responseMsg)
            // Example with queryCount 3: count starts at 2, the first two failures take it to 1
            // and then 0 with a retry after each, and the third failure stops polling, for three
            // queries in all.
            if (count.element == 0) {
                paying = false
                printError("查询支付结果失败")
            } else {
                count.element = count.element - 1
                mainHandler.postDelayed(WxPayRetryTask(count), 800)
            }
        }

        private inner class WxPayRetryTask(private val count: Ref.IntRef) : Runnable {
            override fun run() {
                wxPayResultQuery(reQueryCount, count)
            }
        }
    }


    /**
     * Removing every pending message cancels scheduled retry tasks, so no query fires after the
     * view detaches.
     */
    override fun detachView() {
        super.detachView()
        mainHandler.removeCallbacksAndMessages(null)
    }
}
