/*
 * Fills each banner page by setting the image view iv_mine_item to the icon resource from that
 * page's MineBannerBean; a page whose model is null is left unchanged.
 */
package com.syritra.pandora.ui.me.mine

import android.view.View
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.syritra.pandora.R
import com.syritra.pandora.bean.MineBannerBean

class MineBannerAdapter<V : View, M : MineBannerBean> : BGABanner.Adapter<V, M> {
    override fun fillBannerItem(banner: BGABanner?, itemView: V, model: M?, position: Int) {
        model?.let {
            val ivIcon = itemView.findViewById<View>(R.id.iv_mine_item) as ImageView
            ivIcon.setImageResource(it.icon)
        }
    }
}
