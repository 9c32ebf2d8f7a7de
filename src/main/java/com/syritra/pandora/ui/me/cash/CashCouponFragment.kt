/*
 * Lets the user enter a code, shows a live character count, sends the code to the server and turns
 * the reply into an inline error or a success dialog. A tap on the confirm view calls
 * submitExchangeCode. It checks the input, puts the button into its loading state and sends the
 * request. The success path (handleExchangeResponse) and the failure path (onFailure) both return
 * the button to normal before they report anything. On success, the dialog's button posts an event
 * on the default EventBus and then finishes the host activity.
 */
package com.syritra.pandora.ui.me.cash

import android.widget.EditText
import android.widget.TextView
import com.syritra.pandora.ApiClient
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.R
import com.syritra.pandora.RxTextUtils
import com.syritra.pandora.base.extension.clicksThrottled
import com.syritra.pandora.base.extension.getColor
import com.syritra.pandora.base.extension.trimmedText
import com.syritra.pandora.base.extension.hideKeyboard
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.base.extension.showKeyboard
import com.syritra.pandora.base.extension.subscribe
import com.syritra.pandora.base.ui.BaseFragment
import com.syritra.pandora.base.widget.DialogUtils
import com.syritra.pandora.bean.event.CashCouponExchangeStateEvent
import com.syritra.pandora.bean.request.CashCouponExchangeRequest
import com.syritra.pandora.bean.response.SimpleResponse
import com.syritra.pandora.utils.RxUtils
import com.syritra.pandora.utils.widget.Toolbar
import org.greenrobot.eventbus.EventBus

class CashCouponFragment : BaseFragment() {
    override fun getLayoutId() = 2131493055

    override fun initView() {
        requireView().findViewById<Toolbar>(R.id.toolbar).setTitleText("兑换现金券")

        requireView().findViewById<ExchangeCashStateView>(R.id.tv_confirm).clicksThrottled()
            .subscribe {
                submitExchangeCode()
            }

        // The counter shows the current length over 20. For example, typing "ABC" shows "3/20".
        // The 20 is only displayed here and is not checked anywhere in this file.
        RxTextUtils.afterTextChangeEvents(requireView().findViewById<EditText>(R.id.et_code)).subscribe {
            val length = it.editable()?.length
            requireView().findViewById<TextView>(R.id.tv_input_number).text = "${length}/20"
        }

        // The keyboard opens on the code field as soon as the view is set up. onDestroyView closes
        // it again.
        requireView().findViewById<EditText>(R.id.et_code).showKeyboard()
    }

    private fun submitExchangeCode() {
        val et = requireView().findViewById<EditText>(R.id.et_code)
        // The text is trimmed first, so input made only of spaces counts as empty and no request
        // is sent.
        val code = et.trimmedText
        if (code.isEmpty()) {
            showInputError("请输入兑换码", "请输入兑换码")
            return
        }
        // The button stays in its loading state until either callback below calls showNormal, so
        // the user cannot see it stuck once a reply or failure arrives.
        requireView().findViewById<ExchangeCashStateView>(R.id.tv_confirm).showLoading()
        ApiClient.getApiService().exchangeCashCoupon(CashCouponExchangeRequest(code))
            .compose(RxUtils.ioToMainTransformer())
            .compose(bindUntilDestroy())
            .subscribe(object : BaseObserver<SimpleResponse>() {
                override fun onSuccess(response: SimpleResponse) {
                    handleExchangeResponse(response)
                }

                // On a network or transport failure, a generic error is shown and the button is
                // restored so the user can submit again.
                override fun onFailure(e: Throwable, errorMsg: String) {
                    super.onFailure(e, errorMsg)
                    printError("网络异常")
                    requireView().findViewById<ExchangeCashStateView>(R.id.tv_confirm).showNormal()
                }
            })
    }

    /**
     * msg is reported through printError, while desc replaces the hint under the field and is
     * drawn in the colour resource.
     */
    private fun showInputError(msg: String, desc: String) {
        printError(msg)
        requireView().findViewById<TextView>(R.id.tv_input_desc)
            .setTextColor(getColor(2131099709))
        requireView().findViewById<TextView>(R.id.tv_input_desc).text = desc
    }

    /**
     * Maps errCode to a result. 0 means success, and 401, 402 and 403 each have a fixed message.
     * Any other code shows the server's responseMsg if it has one. For example, code 500 with an
     * empty message shows the default pair, while code 500 with message "X" shows "X" in both
     * places.
     */
    private fun handleExchangeResponse(response: SimpleResponse) {
        requireView().findViewById<ExchangeCashStateView>(R.id.tv_confirm).showNormal()
        when (response.errCode) {
            0 -> {
                activity?.hideKeyboard()
                DialogUtils.showSingleButtonDialog(mContext,
                        null,
                        "兑换成功",
                        "立即查看",
                        Runnable { postExchangeEventAndFinish() })
            }
            401 -> {
                showInputError("兑换码不正确", "请输入正确的兑换码")
            }
            402 -> {
                showInputError("该兑换码已使用", "该兑换码已使用，请输入最新的兑换码")
            }
            403 -> {
                showInputError("该兑换码已过期", "该兑换码已过期，请输入最新的兑换码")
            }
            else -> {
                val msg = response.responseMsg
                if (msg.isNullOrEmpty()) {
                    showInputError("兑换失败", "请输入正确的兑换码")
                } else {
                    showInputError(msg.toString(), msg.toString())
                }
            }
        }
    }

    /**
     * The event is posted before the activity finishes, so listeners hear of the exchange even
     * though this screen is closing.
     */
    private fun postExchangeEventAndFinish() {
        EventBus.getDefault().post(CashCouponExchangeStateEvent())
        activity?.supportFinishAfterTransition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.hideKeyboard()
    }
}
