/*
 * Fills each banner page by setting its iv_item image to the model's icon resource. A null model
 * leaves the page as it was.
 */
package com.syritra.pandora.ui.me.mine

import android.view.View
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.syritra.pandora.R
import com.syritra.pandora.bean.MineBannerBean

class BannerAdapter<V : View, M : MineBannerBean> : BGABanner.Adapter<V, M> {
    override fun fillBannerItem(banner: BGABanner?, view: V, model: M?, position: Int) {
        if (model != null) {
            val imageView = view.findViewById<View>(R.id.iv_item) as ImageView
            imageView.setImageResource(model.icon)
        }
    }
}
