/*
 * Fills each item_note row from one note entry: its title, its detail text, and its update time
 * split into a date string and a clock-time string. It also registers child clicks on the swipe
 * container and the delete icon.
 */
package com.syritra.pandora.ui.home.review.note

import com.chad.library.adapter.base.BaseViewHolder
import com.syritra.pandora.R
import com.syritra.pandora.base.ui.BaseQuickSwipeAdapter
import com.syritra.pandora.bean.response.NoteListResponse
import com.syritra.pandora.utils.DateUtils

class ReviewChildNoteAdapter : BaseQuickSwipeAdapter<NoteListResponse.DataBean.ListBean, BaseViewHolder>(R.layout.item_note) {

    override fun convert(holder: BaseViewHolder, bean: NoteListResponse.DataBean.ListBean?) {

        // A null bean leaves the recycled row's text as it was.
        bean?.let {
            holder.setText(R.id.tv_title, bean.name)
            holder.setText(R.id.tv_content, bean.detial)
            holder.setText(R.id.tv_date, DateUtils.formatChineseDate(bean.updateTime))
            holder.setText(R.id.tv_time, DateUtils.formatClockTime(bean.updateTime))
            holder.addOnClickListener(R.id.layout_swipe)
            holder.addOnClickListener(R.id.iv_delete)
        }
    }
}
