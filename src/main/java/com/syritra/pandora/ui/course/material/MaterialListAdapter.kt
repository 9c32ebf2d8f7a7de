/*
 * Binds each doc practice to a row of a fixed layout, showing only its name in the title; a null
 * item leaves the row's views untouched.
 */
package com.syritra.pandora.ui.course.material

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syritra.pandora.R
import com.syritra.pandora.network.bean.CourseChildBean

class MaterialListAdapter : BaseQuickAdapter<CourseChildBean.DocPracticesBean, BaseViewHolder>(2131492963) {
    override fun convert(helper: BaseViewHolder, item: CourseChildBean.DocPracticesBean?) {
        item?.let {
            helper.itemView.findViewById<TextView>(R.id.tv_title).text = it.getName()
        }
    }
}
