/*
 * Binds each report record to a list row: the icon is loaded with a placeholder into the row
 * image, the name goes to the title, and the numeric state is turned into a fixed label by
 * stateText.
 */
package com.syritra.pandora.ui.home.review.report

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syritra.pandora.R
import com.syritra.pandora.bean.response.ReviewReportListResponse
import com.syritra.pandora.utils.ImageLoader

class ReportListAdapter : BaseQuickAdapter<
    ReviewReportListResponse.PayRecordsBean,
    BaseViewHolder>(R.layout.layout_item_review_report) {

    override fun convert(helper: BaseViewHolder, item: ReviewReportListResponse.PayRecordsBean?) {
        item?.apply {
            ImageLoader.loadWithPlaceholder(mContext, iconUrl, helper.getView<ImageView>(R.id.imageView))
            helper.setText(R.id.txtTitle, name)
            helper.setText(R.id.txtState, stateText(state))
        }
    }

    /**
     * Codes 1 to 4 map to four fixed labels, and any other code gives an empty string, which
     * leaves the state text blank.
     */
    private fun stateText(state: Int): String =
        when (state) {
            1 -> "未开课"
            2 -> "已开课"
            3 -> "已结课"
            4 -> "已结束"
            else -> ""
        }
}
