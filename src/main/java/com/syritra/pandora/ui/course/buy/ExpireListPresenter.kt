/*
 * Fetches the duration products for one course and passes them to ExpireListView on the main
 * thread. The request stops once the view is destroyed. setCourseId must run first, because the
 * request uses whatever id is stored, which is empty by default.
 */
package com.syritra.pandora.ui.course.buy

import com.syritra.pandora.ApiClient
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.bean.response.PeriodProductsResponse
import com.syritra.pandora.utils.RxUtils

class ExpireListPresenter: BasePresenter<ExpireListView>() {

    private var courseId = ""

    fun setCourseId(courseId: String) {
        this.courseId = courseId
    }

    fun loadExpireProducts() {
        ApiClient.getApiService().getPeriodProducts(courseId)
            .compose(RxUtils.ioToMainTransformer())
            .compose(mView.bindUntilDestroy())
            .subscribe(object : BaseObserver<PeriodProductsResponse>() {
                override fun onSuccess(bean: PeriodProductsResponse) {
                    if (bean.errCode != 0) {
                        // A nonzero errCode goes through onFailure with a blank message, so the
                        // user sees the generic network error text.
                        onFailure(Throwable("error"), "")
                        return
                    }
                    // A null product list becomes an empty one, so the view always receives a
                    // list.
                    mView.showProducts(bean.products ?: arrayListOf())
                }

                override fun onFailure(e: Throwable, responseMsg: String) {
                    super.onFailure(e, responseMsg)
                    printError(
                        if (responseMsg.isBlank()) {
                            "网络异常"
                        } else {
                            responseMsg
                        }
                    )
                }
            })
    }

}
