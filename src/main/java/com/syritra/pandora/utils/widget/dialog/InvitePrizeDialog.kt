/*
 * Bottom-anchored dialog that lists invitation prizes, each row showing an icon, the prize name,
 * fixed invite text and an action button. The caller sets data and the item listener, then shows
 * it. onCreate inflates the layout, sizes the window to the screen width and builds the
 * RecyclerView from whatever data holds at that moment. Taps on a row's action view go from the
 * adapter's child-click callback to itemClickListener with that row's DataBean.
 */
package com.syritra.pandora.utils.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.extension.loadImage
import com.syritra.pandora.bean.response.InvitationPrizeListResponse
import com.syritra.pandora.utils.widget.drawable.RoundedImageView

class InvitePrizeDialog(mContext: Context) : Dialog(mContext, 2131820545) {
    private lateinit var mView: View
    private lateinit var adapter: Adapter
    private var itemClickListener: ValueCallback2<InvitationPrizeListResponse.DataBean>? = null
    /**
     * Read only once, in setupRecyclerView during onCreate, so setData must come before the first
     * show; later calls do not change the list.
     */
    private var data: List<InvitationPrizeListResponse.DataBean> = ArrayList()

    fun getItemClickListener() = itemClickListener

    /**
     * The listener is looked up at click time, so it can be set or replaced after the dialog is
     * shown.
     */
    fun setItemClickListener(itemClickListener: ValueCallback2<InvitationPrizeListResponse.DataBean>?) {
        this.itemClickListener = itemClickListener
    }

    fun setData(data: List<InvitationPrizeListResponse.DataBean>) {
        this.data = data
    }

    private fun setupRecyclerView() {
        adapter = Adapter()
        mView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@InvitePrizeDialog.context)
            // Inside apply, the left side is the RecyclerView's adapter property and the right
            // side is this dialog's adapter field.
            adapter = this@InvitePrizeDialog.adapter
        }
        // Only fires for child views registered with addOnClickListener in convert, here
        // tv_action.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // getItem yields null for a position outside the list, and then no callback is made.
            item?.let { itemClickListener?.onReceiveValue(it) }
        }
        adapter.setNewData(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Inflated with a null parent, so the window attributes set below decide the width.
        mView = layoutInflater.inflate(2131493036, null, false)
        setContentView(mView)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        mView.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener({ this@InvitePrizeDialog.dismiss() })
        window?.run {
            var lp = attributes
            lp.width = ScreenUtils.getScreenWidth()
            attributes = lp
            decorView.setPadding(0, 0, 0, 0)
            // Zero decor padding together with full screen width lets the content span edge to
            // edge at the bottom.
            setGravity(Gravity.BOTTOM)
        }
        setupRecyclerView()
    }

    class Adapter : BaseQuickAdapter<InvitationPrizeListResponse.DataBean, BaseViewHolder>(
        2131493076
    ) {
        /**
         * A null item binds nothing, so a recycled row keeps its previous contents.
         */
        override fun convert(holder: BaseViewHolder, data: InvitationPrizeListResponse.DataBean?) {
            data?.let {
                holder.itemView.findViewById<RoundedImageView>(R.id.iv_logo)
                    .loadImage(it.iconUrl, 2131231131, 2131231131)

                holder.itemView.findViewById<TextView>(R.id.tv_title).text = it.name
                // The description and action texts are the same for every prize; only the icon and
                // title vary.
                holder.itemView.findViewById<TextView>(R.id.tv_desc).text = "立即邀请好友，赢大奖"
                holder.itemView.findViewById<TextView>(R.id.tv_action).text = "立即邀请"
                holder.addOnClickListener(R.id.tv_action)
            }
        }

    }
}
