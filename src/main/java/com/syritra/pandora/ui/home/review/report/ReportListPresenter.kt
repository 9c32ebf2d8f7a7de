/*
 * Fetches the daily and end report lists as two parallel requests and gives both to the view
 * together once each has succeeded. A generation counter ties every response to the refresh that
 * started it, so replies from an older refresh are dropped.
 */
package com.syritra.pandora.ui.home.review.report

import com.syritra.pandora.ApiClient
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.bean.response.ReviewReportListResponse
import com.syritra.pandora.utils.RxUtils

class ReportListPresenter : BasePresenter<ReportView>() {

    /**
     * Counts successful responses in the current generation. The view gets records only when this
     * reaches 2, so if either request fails, showPayRecords is not called for that refresh.
     */
    private var loadedCount = 0
    private var generation = 0
    private var dailyRecords: List<ReviewReportListResponse.PayRecordsBean> = ArrayList()
    private var endRecords: List<ReviewReportListResponse.PayRecordsBean> = ArrayList()

    fun refresh() {
        generation++
        loadedCount = 0
        dailyRecords = ArrayList()
        endRecords = ArrayList()
        loadRecords(0)
        loadRecords(1)
    }

    private fun loadRecords(type: Int) {
        val requestGeneration = generation
        val request = if (type == 0) {
            ApiClient.getApiService().getDailyReportList()
        } else {
            ApiClient.getApiService().getEndReportList()
        }
        request
            .compose(RxUtils.ioToMainTransformer())
            .compose(view.bindUntilDestroy())
            .subscribe(object : BaseObserver<ReviewReportListResponse>() {

                override fun onSuccess(response: ReviewReportListResponse) {
                    // A response from a superseded refresh is ignored. For example, after two
                    // quick refreshes generation is 2, and replies that captured 1 return here.
                    if (requestGeneration != generation) return
                    view.onRefreshed()
                    if (response.errCode == 0) {
                        // A missing list is treated as empty, so the view always receives non-null
                        // lists.
                        if (response.payRecords == null) {
                            response.payRecords = ArrayList()
                        }
                        loadedCount++
                        if (type == 0) {
                            dailyRecords = response.payRecords
                        } else if (type == 1) {
                            endRecords = response.payRecords
                        }
                        // both lists have arrived
                        if (loadedCount == 2) {
                            view.showPayRecords(dailyRecords, endRecords)
                        }
                    } else onFailure(Throwable("fail"), "")
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    super.onFailure(e, errorMsg)
                    view.onRefreshed()
                }

            })
    }
}
