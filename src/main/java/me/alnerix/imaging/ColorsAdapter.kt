/*
 * Binds palette items into list rows. Each row gets a white ring view that is 30dp when its item
 * is selected and 26dp otherwise, plus a circle-cropped image of the item's color loaded through
 * Glide. A null item is skipped, so its row keeps whatever it showed before.
 */
package me.alnerix.imaging

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ColorsAdapter : BaseQuickAdapter<ColorItem, BaseViewHolder>(R.layout.image_item_color) {
    override fun convert(helper: BaseViewHolder, item: ColorItem?) {
        item?.let {
            // The white background ring grows around the selected color
            val bgWhite = helper.getView<View>(R.id.bg_white)
            val lp = bgWhite.layoutParams
            lp.width = SizeUtils.dp2px((if (item.selected) 30 else 26).toFloat())
            lp.height = SizeUtils.dp2px((if (item.selected) 30 else 26).toFloat())
            // Assigning layoutParams back to the view is what makes the changed width and height
            // take effect.
            bgWhite.layoutParams = lp

            val ivColor = helper.getView<ImageView>(R.id.iv_color)
            Glide.with(mContext)
                .load(ColorDrawable(it.color))
                .transform(CircleCrop())
                .into(ivColor)
        }
    }
}
