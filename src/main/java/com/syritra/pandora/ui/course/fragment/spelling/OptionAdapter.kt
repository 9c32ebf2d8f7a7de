/*
 * Binds each SpellingOption's text into the row's BLTextView for a BaseQuickAdapter list.
 */
package com.syritra.pandora.ui.course.fragment.spelling

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.view.BLTextView
import com.syritra.pandora.R

class OptionAdapter : BaseQuickAdapter<SpellingOption, BaseViewHolder>(2131493085) {
    override fun convert(holder: BaseViewHolder, item: SpellingOption?) {
        item?.let {
            holder.itemView.findViewById<BLTextView>(R.id.tv_content).text = it.text
            // Rows are reused, so any vertical offset applied to this view earlier is cleared on
            // every bind.
            holder.itemView.findViewById<BLTextView>(R.id.tv_content).translationY = 0f
        }
    }
}
