/*
 * Shows the user's make-up study coupons as a list and lets a tap on an unused coupon open a
 * course calendar where it can be spent. Unused coupons come first and are tappable, and used ones
 * follow greyed out. A tap calls fetchCouponGuide, which then shows a message, opens the calendar
 * for a single course, or offers a ChannelDialog when there are several courses. The dialog's
 * callback returns to openCalendar. openCalendar sets needsRefresh, and onResume reads and clears
 * it, so the list reloads once when the user comes back.
 */
package com.syritra.pandora.ui.me

import android.content.Context
import android.app.Dialog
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
import com.syritra.pandora.BaseObserver
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.ApiClient
import com.syritra.pandora.base.extension.getColor
import com.syritra.pandora.base.extension.loadImage
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.base.ui.BaseCompatActivity
import com.syritra.pandora.bean.response.RepairPunchCouponsGuideResponse
import com.syritra.pandora.bean.response.RepairPunchCouponsResponse
import com.syritra.pandora.ui.course.calendar.CourseCalendarActivity
import com.syritra.pandora.ui.course.calendar.CourseCalendarVipActivity
import com.syritra.pandora.utils.CommonUtils
import com.syritra.pandora.utils.DateUtils
import com.syritra.pandora.utils.RxUtils
import com.syritra.pandora.utils.widget.drawable.RoundedImageView
import kotlinx.android.synthetic.main.activity_common_list.*

class RepunchCouponActivity : BaseCompatActivity() {
    // Set when the calendar is opened, so the coupons are reloaded on return
    private var needsRefresh = false

    // Shared by onCreate, loadCoupons, addEmptyHeader and the item click handler, so every list
    // update goes through this one instance.
    val adapter = Adapter()

    private fun loadCoupons() {
        ApiClient.getApiService().repairPunchCoupons("all")
            .compose(RxUtils.ioToMainTransformer())
            .compose(bindUntilDestroy())
            .subscribe(object : BaseObserver<RepairPunchCouponsResponse>() {
                override fun onSuccess(response: RepairPunchCouponsResponse) {
                    // A non-zero errCode returns early and leaves whatever the adapter already
                    // shows.
                    if (response.errCode != 0) return
                    val list = mutableListOf<RepairPunchCouponsResponse.CouponsBean>()
                    if (CommonUtils.isNotEmpty(response.unusedCoupons)) {
                        // The server groups decide isCouponEnable here. The adapter's styling and
                        // the click handler read only this flag, so marking it wrongly would make
                        // used coupons tappable.
                        response.unusedCoupons.forEach { it.isCouponEnable = true }
                        list.addAll(response.unusedCoupons)
                    }
                    if (CommonUtils.isNotEmpty(response.usedCoupons)) {
                        response.usedCoupons.forEach { it.isCouponEnable = false }
                        list.addAll(response.usedCoupons)
                    }
                    // If both groups are null or empty, the list is cleared and the empty-state
                    // header is shown instead.
                    if (list.isEmpty()) {
                        addEmptyHeader()
                    } else adapter.setNewData(list)
                }
            })
    }

    private fun fetchCouponGuide(id: String?) {
        // A coupon without an id sends no request, so the tap does nothing.
        if (id == null) return
        ApiClient.getApiService().repairPunchCouponsGuide(id)
            .compose(RxUtils.ioToMainTransformer())
            .compose(bindUntilDestroy())
            .subscribe(object : BaseObserver<RepairPunchCouponsGuideResponse>(this.asLoadingView()) {
                override fun onSuccess(response: RepairPunchCouponsGuideResponse) {
                    if (response.errCode != 0) return
                    val list = response.calendarParams
                    // The number of calendar entries picks the path. With 0 or null the user gets
                    // a message, with 1 the calendar opens directly, and with 3 a dialog offers 3
                    // rows to choose from.
                    when {
                        list.isNullOrEmpty() -> {
                            printError(msg = "您没有该课程，补卡券暂时不可使用哦~")
                        }
                        list.size == 1 -> {
                            openCalendar(list.first())
                        }
                        else -> {
                            showChannelPicker(list)
                        }
                    }
                }

                // The base handling runs first. A blank message shows no extra error text.
                override fun onFailure(e: Throwable, msg: String) {
                    super.onFailure(e, msg)
                    if (msg.isNotBlank()) {
                        printError(msg = msg)
                    }
                }
            })
    }

    private fun addEmptyHeader() {
        // Clearing the data first keeps old coupons from showing below the empty-state header.
        adapter.setNewData(mutableListOf())
        val header = layoutInflater.inflate(R.layout.empty_repair_punch, recyclerView, false)
        // All existing headers are removed before adding, so repeated empty loads never stack
        // several empty-state headers.
        adapter.removeAllHeaderView()
        adapter.addHeaderView(header)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_list)
        initBase()
        toolbar.setTitleText("补学券")

        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        // A tap on a used coupon or a missing item is ignored, and only enabled coupons request
        // the guide.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@OnItemClickListener
            if (item.isCouponEnable) fetchCouponGuide(item._id)
        }
        loadCoupons()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // The flag is cleared before reloading, so each calendar visit causes exactly one
            // reload.
            needsRefresh = false
            loadCoupons()
        }
    }

    private fun openCalendar(item: RepairPunchCouponsGuideResponse.CalendarParamsBean?) {
        // A null entry returns before needsRefresh is set, so no reload is triggered.
        if (item == null) return
        // This is set before the calendar starts, so the onResume that follows its closing reloads
        // the list and a coupon spent there appears as used.
        needsRefresh = true
        // isIsHotVip chooses the VIP calendar, which receives no channel name. Both calendars get
        // the same "repairCoupons" source string.
        if (item.isIsHotVip) {
            CourseCalendarVipActivity.startCalendar(
                mContext, item.channelId, "repairCoupons"
            )
        } else {
            CourseCalendarActivity.start(
                mContext, item.channelId, item.channelName, "repairCoupons"
            )
        }
        // The hint is shown right after the calendar is launched and tells the user to tap a
        // missed date.
        printError(msg = "点击漏学的日期使用补学券哦~")
    }

    private fun showChannelPicker(channels: List<RepairPunchCouponsGuideResponse.CalendarParamsBean>) {
        // Channels and listener must be assigned before show(). The dialog's onCreate runs on the
        // first show and reads channels in setupViews.
        val dialog = ChannelDialog(mContext)
        dialog.channels = channels
        dialog.listener = ValueCallback2 { openCalendar(it) }
        dialog.show()
    }

    class Adapter :
        BaseQuickAdapter<RepairPunchCouponsResponse.CouponsBean, BaseViewHolder>(R.layout.item_repair_punch_coupons) {
        /**
         * Enabled items get the light background and white text and show createTime. Used items
         * get muted colours and show usedTime, which is where the coupon's time text comes from.
         */
        override fun convert(helper: BaseViewHolder, item: RepairPunchCouponsResponse.CouponsBean?) {
            item ?: return
            val enabled = item.isCouponEnable
            helper.itemView.setBackgroundResource(if (enabled) R.drawable.bg_repair_punch_coupons_enable else R.drawable.bg_repair_punch_coupons_disable)
            helper.itemView.findViewById<TextView>(R.id.tv_name)
                .setTextColor(getColor(mContext, if (enabled) R.color.white else R.color.w50black_25))
            helper.itemView.findViewById<TextView>(R.id.tv_time)
                .setTextColor(getColor(mContext, if (enabled) R.color.white60 else R.color.w50black_25))
            helper.itemView.findViewById<TextView>(R.id.tv_name)
                .text = item._channelGroup?.name
            if (enabled) {
                helper.itemView
                    .findViewById<TextView>(R.id.tv_time)
                    .text = "补学券获得于 ${DateUtils.formatDotDateMinute(item.createTime)}"
            } else {
                helper.itemView
                    .findViewById<TextView>(R.id.tv_time)
                    .text = "补学劵于${DateUtils.formatDotDateMinute(item.usedTime)}使用"
            }
        }
    }

    // Dialog pinned to the bottom at full screen width that lists the courses for one coupon. It
    // hands the chosen course back through listener.
    class ChannelDialog(mContext: Context) : Dialog(mContext, R.style.Dialog_DimAmountFullFade) {
        var channels: List<RepairPunchCouponsGuideResponse.CalendarParamsBean> = ArrayList()
        var listener: ValueCallback2<RepairPunchCouponsGuideResponse.CalendarParamsBean?>? = null

        /**
         * Assigned in onCreate before setupViews, which depends on it to find the RecyclerView.
         */
        private lateinit var mView: View

        private lateinit var adapter: Adapter

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            mView = layoutInflater.inflate(R.layout.dialog_repair_punch_channel, null, false)
            setContentView(mView)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            mView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

            // Zeroing the decor padding and using the screen width makes the dialog span edge to
            // edge. Gravity BOTTOM anchors it to the screen's lower edge.
            window?.apply {
                val lp = attributes
                lp.width = ScreenUtils.getScreenWidth()
                attributes = lp
                decorView.setPadding(0, 0, 0, 0)
                setGravity(Gravity.BOTTOM)
            }
            setupViews()
        }

        private fun setupViews() {
            adapter = Adapter()
            mView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = LinearLayoutManager(this@ChannelDialog.context)
                adapter = this@ChannelDialog.adapter
                // This handler reacts only to child views registered with addOnClickListener,
                // which is R.id.layout in the inner adapter's convert.
                this@ChannelDialog.adapter.onItemChildClickListener =
                    BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
                        val item = this@ChannelDialog.adapter.getItem(position)
                            ?: return@OnItemChildClickListener
                        // The listener receives the item before the dialog is dismissed. A null
                        // listener only closes the dialog.
                        listener?.onReceiveValue(item)
                        dismiss()
                    }
            }
            // Channels are copied into the list only once, when the dialog is created. Changing
            // channels after the first show does not update the rows.
            adapter.setNewData(channels)
        }

        class Adapter :
            BaseQuickAdapter<RepairPunchCouponsGuideResponse.CalendarParamsBean, BaseViewHolder>(R.layout.item_repair_punch_channel) {
            override fun convert(helper: BaseViewHolder, item: RepairPunchCouponsGuideResponse.CalendarParamsBean?) {
                item ?: return
                // The same placeholder drawable is used both while the icon loads and when loading
                // fails.
                helper.itemView.findViewById<RoundedImageView>(R.id.iv_logo).loadImage(
                    item.iconUrl, R.drawable.ic_default_placeholder, R.drawable.ic_default_placeholder
                )
                helper.itemView.findViewById<TextView>(R.id.tv_title).text = item.channelName
                helper.itemView.findViewById<TextView>(R.id.tv_desc).text = "前往学习日历，完成补学"
                helper.addOnClickListener(R.id.layout)
            }
        }
    }
}
