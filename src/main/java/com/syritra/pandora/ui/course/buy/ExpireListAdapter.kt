/*
 * Binds each duration product to one item_buy_time row, showing the day count, the price, the
 * struck-through original price and the description, with the recommend badge only on the first
 * row. A throttled tap on a row's buy button sends that row's position to buyCallback, and the
 * owner uses it to look up the product in its own list.
 */
package com.syritra.pandora.ui.course.buy

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.view.BLTextView
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.extension.clicksThrottled
import com.syritra.pandora.base.extension.formatPrice
import com.syritra.pandora.base.extension.realPosition
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.base.extension.subscribe
import com.syritra.pandora.base.extension.visible
import com.syritra.pandora.bean.response.PeriodProductsResponse

class ExpireListAdapter : BaseQuickAdapter<PeriodProductsResponse.ProductsBean, BaseViewHolder>(
    R.layout.item_buy_time) {

    /**
     * Receives the adapter position of the tapped product. Taps do nothing while it is null.
     */
    var buyCallback: ValueCallback2<Int>? = null

    override fun convert(holder: BaseViewHolder, bean: PeriodProductsResponse.ProductsBean?) {
        if (bean != null) {
            // The period is formatted with no decimals, so 30.0 shows as 30 followed by the day
            // suffix.
            holder.itemView.findViewById<TextView>(R.id.tv_days).text = String.format("%.0f天", bean.period)
            // Both branches set the badge's visibility because a recycled row may still show it
            // from an earlier bind.
            if (realPosition(holder) == 0) {
                holder.itemView.findViewById<BLTextView>(R.id.tv_recommend).visible()
            } else {
                holder.itemView.findViewById<BLTextView>(R.id.tv_recommend).gone()
            }
            val priceTxt = holder.itemView.findViewById<TextView>(R.id.tv_price)
            priceTxt.text = bean.totalFee.formatPrice()
            val originalTxt = holder.itemView.findViewById<TextView>(R.id.tv_original_price)
            originalTxt.text = "原价${bean.originalPrice.formatPrice()}"
            // The strike-through flag is ORed onto the existing paint flags, so flags already set
            // are kept.
            holder.itemView.findViewById<TextView>(R.id.tv_original_price).paint.flags =
                originalTxt.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.itemView.findViewById<TextView>(R.id.tv_desc).text = bean.detail
            val buyBtn = holder.itemView.findViewById<BLTextView>(R.id.tv_buy)
            // The position is read when the button is tapped rather than when the row is bound, so
            // it reflects where the row sits at that moment.
            buyBtn.clicksThrottled().subscribe {
                buyCallback?.onReceiveValue(realPosition(holder))
            }
        }
    }

}
