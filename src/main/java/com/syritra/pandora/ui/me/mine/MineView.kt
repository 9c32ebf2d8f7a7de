/*
 * The calls MinePresenter makes on its screen, together with the loading and lifecycle support the
 * presenter relies on.
 */
package com.syritra.pandora.ui.me.mine

import com.syritra.pandora.base.ui.BaseView
import com.syritra.pandora.base.ui.LifecycleProvider
import com.syritra.pandora.base.ui.LoadingView2
import com.syritra.pandora.bean.response.InvitationPrizeListResponse

interface MineView : BaseView, LoadingView2, LifecycleProvider {
    fun showRedPacketAmount(coupon: Int)
    fun showInvitePrizes(data: List<InvitationPrizeListResponse.DataBean>)
    /**
     * Nullable. The presenter passes the first entry when exactly one prize comes back.
     */
    fun onInvitePrizeClick(data: InvitationPrizeListResponse.DataBean?)
    fun showInviteNotQualified()
}
