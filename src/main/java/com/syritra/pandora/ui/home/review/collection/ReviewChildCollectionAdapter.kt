/*
 * Binds one collected practice per row of the review collection list. The practice name is split
 * into a title and content line, an icon's state follows whether the practice has handout images,
 * and collectTime is shown as a date and a clock time. Clicks on the icon and on the whole row are
 * registered as child clicks for the adapter's listener.
 */
package com.syritra.pandora.ui.home.review.collection

import com.chad.library.adapter.base.BaseViewHolder
import com.syritra.pandora.ErrorMessageParser
import com.syritra.pandora.base.ui.BaseQuickSwipeAdapter
import com.syritra.pandora.bean.response.CourseCollectionListResponse
import com.syritra.pandora.utils.DateUtils
import me.alnerix.imaging.R
import me.alnerix.imaging.R as AppR

class ReviewChildCollectionAdapter() :
    BaseQuickSwipeAdapter<CourseCollectionListResponse.ItemBean.PracticesBean, BaseViewHolder>(AppR.layout.item_child_review_collection) {

    override fun convert(
        holder: BaseViewHolder,
        bean: CourseCollectionListResponse.ItemBean.PracticesBean?
    ) {

        bean ?: return

        if (bean._practice != null) {
            // Both index 0 and index 1 are read, so splitTitle must return at least two entries
            // for any name.
            val text = ErrorMessageParser.splitTitle(bean._practice.name)
            holder.setText(R.id.tv_title, text[0])
            holder.setText(R.id.tv_content, text[1])
            holder.setGone(AppR.id.iv_transfer_status, !bean._practice.handoutsImgs.isNullOrEmpty())
        } else {
            // Rows without a practice clear the text, because recycled holders would otherwise
            // keep another row's title and content.
            holder.setText(R.id.tv_title, "")
            holder.setText(R.id.tv_content, "")
            holder.setGone(AppR.id.iv_transfer_status, false)
        }

        holder.setText(AppR.id.tv_date, DateUtils.formatChineseDate(bean.collectTime))
        holder.setText(AppR.id.tv_time, DateUtils.formatClockTime(bean.collectTime))

        // Both views are reported through the adapter's child-click listener rather than a
        // listener set here.
        holder.addOnClickListener(AppR.id.iv_transfer_status)
        holder.addOnClickListener(AppR.id.rlCollection)
    }
}
