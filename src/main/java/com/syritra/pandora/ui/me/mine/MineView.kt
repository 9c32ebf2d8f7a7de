package com.syritra.pandora.ui.me.mine

import com.syritra.pandora.base.ui.BaseView
import com.syritra.pandora.base.ui.LifecycleProvider
import com.syritra.pandora.base.ui.LoadingView2
import com.syritra.pandora.bean.response.InvitationPrizeListResponse

interface MineView : BaseView, LoadingView2, LifecycleProvider {
    fun showTotalCoupon(coupon: Int)
    fun showPrizeList(data: List<InvitationPrizeListResponse.DataBean>)
    fun showSinglePrize(data: InvitationPrizeListResponse.DataBean?)
    fun showEmpty()
}
