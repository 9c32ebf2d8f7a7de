/*
 * Shows one kind of report record in a vertical list and opens the tapped record's page. The
 * parent may pass records through setRecords before the view exists. initView then builds the
 * adapter, attaches it and adds the stored records. The type argument decides which page tag and
 * tracking event a tap uses.
 */
package com.syritra.pandora.ui.home.review.report

import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.syritra.pandora.AccountManager
import com.syritra.pandora.PrevNextListener
import com.syritra.pandora.R
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.base.ui.BaseFragment
import com.syritra.pandora.bean.response.ReviewReportListResponse
import com.syritra.pandora.bean.track.TrackReviewReportBean
import com.syritra.pandora.utils.widget.web.WebActivity

class ReportListFragment : BaseFragment(), PrevNextListener {

    /**
     * Read from the "type" argument: 0 selects the daily report branch on tap, and any other value
     * selects the end report branch.
     */
    private var type: Int = 0
    private var adapter: ReportListAdapter? = null
    private var records: List<ReviewReportListResponse.PayRecordsBean> = ArrayList()

    /**
     * Before initView runs, the adapter is null, so the list is only stored and is shown later by
     * addData. After that, the new list replaces the adapter's data directly.
     */
    fun setRecords(records: List<ReviewReportListResponse.PayRecordsBean>) {
        this.records = records
        adapter?.setNewData(records)
    }

    override fun initView() {
        type = arguments?.getInt("type", 0) ?: 0

        adapter = ReportListAdapter()

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter?.addData(records)

        // The record is looked up by position in this fragment's adapter field, not through the
        // lambda parameter, whose name shadows that field.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = this@ReportListFragment.adapter?.getItem(position)
            item?.apply {
                if (this@ReportListFragment.type == 0) {
                    // Adds the current app openid as fromOpenid to the record's jumpUrl before
                    // opening it, and keeps any query the URL already has.
                    val fullUrl = Uri.parse(jumpUrl)
                        .buildUpon()
                        .appendQueryParameter("fromOpenid", AccountManager.getOpenidApp())
                        .build()
                        .toString()
                    WebActivity.startCourseWebPage(
                        context,
                        fullUrl,
                        name,
                        "reviewPart",
                        "report_daily"
                    )
                    StudyTracker.trackReviewReport(
                        "reviewPart",
                        "initDailyReportDetail",
                        TrackReviewReportBean("reviewPart", name)
                    )
                } else {
                    val fullUrl = Uri.parse(jumpUrl)
                        .buildUpon()
                        .appendQueryParameter("fromOpenid", AccountManager.getOpenidApp())
                        .build()
                        .toString()
                    WebActivity.startCourseWebPage(context, fullUrl, name, "reviewPart", "report_end")
                    StudyTracker.trackReviewReport(
                        "reviewPart",
                        "initEndReportDetail",
                        TrackReviewReportBean("reviewPart", name)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPrevClick() {
    }

    override fun onNextClick() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_review_report_list

}
