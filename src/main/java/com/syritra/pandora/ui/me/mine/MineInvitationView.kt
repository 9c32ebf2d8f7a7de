/*
 * Callbacks that MineInvitationPresenter uses to show prizes by count (none, one or many) and the
 * coupon total, on top of the base, lifecycle and loading view contracts.
 */
package com.syritra.pandora.ui.me.mine

import com.syritra.pandora.base.ui.BaseView
import com.syritra.pandora.base.ui.LifecycleView
import com.syritra.pandora.base.ui.LoadingView
import com.syritra.pandora.bean.response.InvitationPrizeListResponse

interface MineInvitationView : BaseView, LifecycleView, LoadingView {

    fun showEmptyPrizes()

    fun showSinglePrize(item: InvitationPrizeListResponse.DataBean?)

    fun showPrizeList(list: List<InvitationPrizeListResponse.DataBean>)

    fun showTotalCoupon(coupon: Int)

}
