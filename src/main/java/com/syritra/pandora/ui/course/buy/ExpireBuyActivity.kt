/*
 * Shows the purchasable extension periods for one course or hot-VIP channel, starts payment for
 * the chosen period and reacts to the payment result. onCreate reads the launch extras and wires
 * two presenters. ExpireListPresenter loads the products into showProducts, which builds a header
 * from the remaining days. A tap on a row makes PayPresenter create an order. The result comes
 * back through onNewIntent or, after returning to the screen, through onResume, and ends in
 * onPaySuccess. That posts events, shows a dialog and routes to a calendar screen.
 */
package com.syritra.pandora.ui.course.buy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView
import com.syritra.pandora.R
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.base.extension.showToast
import com.syritra.pandora.base.ui.BaseCompatActivity
import com.syritra.pandora.base.widget.DialogUtils
import com.syritra.pandora.bean.event.ExpireBuySuccessEvent
import com.syritra.pandora.bean.event.HotVipBuyDurationEvent
import com.syritra.pandora.bean.response.PeriodProductsResponse
import com.syritra.pandora.bean.track.TraceExpireBuyBean
import com.syritra.pandora.ui.course.calendar.CourseCalendarActivity
import com.syritra.pandora.ui.course.calendar.CourseCalendarVipActivity
import com.syritra.pandora.ui.course.channel.PeriodCoursePresenter
import com.syritra.pandora.utils.DateUtils
import com.syritra.pandora.utils.widget.Toolbar
import com.syritra.pandora.utils.widget.UnderlinedTextView
import kotlinx.android.synthetic.main.activity_expire_buy.*
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class ExpireBuyActivity : BaseCompatActivity(), ExpireListView, PayView {

    private lateinit var payPresenter: PayPresenter
    private var buyDelegate: ExpireListPresenter? = null
    lateinit var mAdapter: ExpireListAdapter
    private var trace: TraceExpireBuyBean? = null
    /**
     * Remaining days passed in by the caller; showProducts overwrites it with a computed value
     * whenever serverTime and expireTime are used.
     */
    private var days: Int? = null
    private var hotVip: Boolean = false
    private var serverTime: Long? = null
    private var expireTime: Long? = null
    /**
     * Set once a period is tapped, so onResume only polls the payment result after an order was
     * actually attempted.
     */
    private var buyClicked: Boolean = false
    /**
     * Starts false, so the first onResume after onCreate, and the first after each onNewIntent,
     * skips the payment check.
     */
    private var resumeChecked = false
    /**
     * Period length of the last tapped product; it is reported in the success event, the dialog
     * text and the calendar navigation.
     */
    private var payDays = 0
    private var channelName: String = ""
    private var channelId: String = ""
    /**
     * Entry point name; navigateToCalendar opens the ordinary calendar only when this equals
     * "channelDetail".
     */
    private var from: String = "channel"

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_expire_buy)
        val bundle = intent.extras
        if (bundle?.isEmpty == false) {
            hotVip = bundle.getBoolean("hotVipTypeFlag", false)
            channelName = bundle.getString("channelName", "")
            channelId = bundle.getString("channelId", "")
            // Days travel as a string, written by startWithParams from days?.toString(), so a
            // missing or null value leaves days null.
            val daysString = bundle.getString("days")
            if (!daysString.isNullOrEmpty()) {
                this.days = daysString.toInt()
            }
            from = bundle.getString("from", "channel")
            val channelGroupId = bundle.getString("channelGroupId", "channel")

            val isHotVip = bundle.getBoolean("isHotVip")
            // Bundle.getLong returns 0 when the key is absent, so after this point both time
            // fields are non-null.
            serverTime = bundle.getLong("serverTime")
            expireTime = bundle.getLong("expireTime")

        } else {
            printError("参数错误")
            finish()
            return
        }
        // A launch from startForPayResult carries only payRespCode, so it has non-empty extras but
        // no channelId and finishes here.
        if (channelId.isEmpty()) {
            printError("参数错误")
            finish()
            return
        }
        initBase()
        findViewById<Toolbar>(R.id.toolbar).setTitleText("延长有效期")
        payPresenter = PayPresenter()
        addPresenter(payPresenter)

        mAdapter = ExpireListAdapter()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = mAdapter
        // The callback receives an adapter position; getItem yields null for a position without a
        // product, and then nothing happens.
        mAdapter.buyCallback = (object : ValueCallback2<Int> {
            override fun onReceiveValue(value: Int) {
                mAdapter.getItem(value)?.let {
                    buyClicked = true
                    payDays = it.period.toInt()
                    val productId = it._id
                    payPresenter.createOrder("period:product", productId)
                    // trace is created only at the end of onCreate, but it exists by the time any
                    // row can be tapped.
                    trace?.payDays = payDays.toString()
                    trace?.price = String.format("%.2f", (it.totalFee / 100))
                    StudyTracker.trackState("APP_PAY_Duration", "BUY", trace)
                }
            }
        })

        buyDelegate = ExpireListPresenter()
        addPresenter(buyDelegate)
        buyDelegate?.setCourseId(channelId)
        buyDelegate?.loadExpireProducts()
        trace = TraceExpireBuyBean(from, channelName, hotVip)
        StudyTracker.trackState("APP_PAY_Duration", "INIT", trace)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        resumeChecked = false
        // A null intent or a missing extra gives -1 or null, which both fall into the failure
        // branch.
        when (intent?.getIntExtra("payRespCode", -1)) {
            0 -> {//支付成功
                // Argument 2 marks a check driven by the returned code, whereas onResume passes 1.
                payPresenter.checkWxPayResult(2)
            }
            -2 -> {//用户取消
                showToast("已取消支付")
                // Clearing the order id drops the pending order after a cancel or failure.
                payPresenter.setOrderId("")
            }
            else -> { //支付失败
                showToast("支付失败")
                payPresenter.setOrderId("")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!resumeChecked) {//等于false说明没有验证过支付情况，直接返回
            resumeChecked = true
            return
        }
        if (buyClicked) payPresenter.checkWxPayResult(1)
    }

    override fun showProducts(data: List<PeriodProductsResponse.ProductsBean>) {
        // Old header and footer views are removed first, so repeated product loads do not stack
        // them.
        mAdapter.removeAllHeaderView()
        mAdapter.removeAllFooterView()
        val headerView = layoutInflater.inflate(R.layout.include_buy_header, recyclerView, false)
        val footerView = layoutInflater.inflate(R.layout.include_buy_footer, recyclerView, false)
        // 检查是否有vip duration， 有的话先检查
        var daysHeader = "  "
        // 是否提示可继续学习课程
        var showContinueStudy = true
        val serverTime = serverTime
        val expireTime = expireTime
        when {
            // The hot-VIP branch wins over a days value from the intent and always recomputes days
            // from the two timestamps.
            hotVip -> {
                if (serverTime != null && expireTime != null) {
                    this.days = PeriodCoursePresenter().calcDayIndex(serverTime, expireTime)
                    days?.let {
                        when {
                            // For example, a result of 5 gives " 5天后爆款VIP到期 ". A result of 20
                            // passes 1..10 and lands in the next branch, which shows the expiry
                            // date and drops the continue-studying hint. A negative result shows
                            // the expired text.
                            it == 0 -> {
                                daysHeader = " 爆款VIP将于今天到期 "
                            }

                            it in 1..10 -> {
                                daysHeader = " ${it}天后爆款VIP到期 "
                            }

                            it >= 0 -> {
                                daysHeader = " 有效期至${DateUtils.formatSlashDate(expireTime)} "
                                showContinueStudy = false
                            }

                            else -> {
                                daysHeader = " 爆款VIP已到期 "
                            }
                        }
                    }
                }
            }

            days != null -> {
                // Only -1 reads as expired. Any other value other than 0, such as 3, gives "
                // 3天后课程到期 ".
                when (days) {
                    -1 -> {
                        daysHeader = " 课程已到期 "
                    }

                    0 -> {
                        daysHeader = " 课程将于今天到期 "
                    }

                    else -> {
                        daysHeader = " ${days}天后课程到期 "
                    }
                }
            }

            // Because onCreate always sets both times, this branch runs whenever hotVip is false
            // and days is null. It follows the same thresholds as the hot-VIP branch.
            serverTime != null && expireTime != null -> {
                days = PeriodCoursePresenter().calcDayIndex(serverTime, expireTime)
                days?.let {
                    when {
                        it == 0 -> {
                            daysHeader = " 课程将于今天到期 "
                        }

                        it in 1..10 -> {
                            daysHeader = " ${it}天后课程到期 "
                        }

                        it >= 0 -> {
                            daysHeader = " 有效期至${DateUtils.formatSlashDate(expireTime)} "
                            showContinueStudy = false
                        }

                        else -> {
                            daysHeader = " 课程已到期 "
                        }
                    }
                }
            }
        }
        headerView.findViewById<UnderlinedTextView>(R.id.tv_days).text = daysHeader
        headerView.findViewById<TextView>(R.id.tv_channel_name).text = String.format(Locale.CHINA, "「%s」", channelName)
        val descStr = if(showContinueStudy) "选择下方课程有效期延长时间，即可继续学习课程，查看下方立即选择吧！" else "选择下方课程有效期延长时间，查看下方立即选择吧！"
        headerView.findViewById<TextView>(R.id.tv_desc).text = descStr
        mAdapter.addHeaderView(headerView)
        mAdapter.addFooterView(footerView)
        // Headers are attached before the data is replaced, so the list renders with the new
        // header in place.
        mAdapter.replaceData(data)
    }

    override fun onPaySuccess() {
        StudyTracker.trackState("APP_PAY_Duration", "PAY_SUCCESS", trace)
        EventBus.getDefault().post(ExpireBuySuccessEvent(payDays))
        // Hot-VIP purchases also post HotVipBuyDurationEvent in addition to the general
        // ExpireBuySuccessEvent.
        if (hotVip) EventBus.getDefault().post(HotVipBuyDurationEvent())
        val msg = String.format(Locale.CHINA, "恭喜你支付成功，已为当前「%s」顺延课程有效期%d天！", channelName, payDays)
        DialogUtils.showSingleButtonDialog(activity, null, msg, "立即查看", Runnable {
            //点击立即查看跳转日历
            navigateToCalendar()
        })
    }

    private fun navigateToCalendar() {
        // When neither branch matches, the screen just closes without opening a calendar.
        when {
            hotVip -> CourseCalendarVipActivity.startCalendarWithDay(activity, channelId,
                    payDays, getString(R.string.default_own_products_group_name))
            "channelDetail" == from -> CourseCalendarActivity.startWithExpireDay(activity,
                    channelId, channelName, "ownInit", payDays)
        }
        finish()
    }

    companion object {
        /**
         * 跳转到购买页面，已过期，暂时只用于从微信返回的跳转
         */
        @JvmStatic
        fun startForPayResult(context: Context?, payRespCode: Int) {
            // This intent has no channel data, so the code relies on it arriving through
            // onNewIntent; a fresh onCreate would finish immediately.
            if (context == null) return
            val intent = Intent(context, ExpireBuyActivity::class.java)
            intent.putExtra("payRespCode", payRespCode)
            context.startActivity(intent)
        }

        @JvmStatic
        @Suppress("unused")
        fun startExpire(context: Context?, courseName: String?, courseId: String?, serverTime: Long?,
                        expireTime: Long?, isFull350: String?) {
            // hotVipTypeFlag is forced to true here, and the value passed as isFull350 ends up
            // under the channelGroupId key.
            startWithParams(context, true, courseName, courseId, serverTime,
                    expireTime, null, "", isFull350, false)
        }

        /** startWithParams under the name its Java callers use. */
        @JvmStatic
        fun start(context: Context?, hotVipTypeFlag: Boolean?, channelName: String?, channelId: String?,
                  serverTime: Long?, expireTime: Long?, days: Int?, from: String?,
                  channelGroupId: String?, isHotVip: Boolean) = startWithParams(context, hotVipTypeFlag,
                channelName, channelId, serverTime, expireTime, days, from, channelGroupId, isHotVip)

        @JvmStatic
        fun startWithParams(context: Context?, hotVipTypeFlag: Boolean?, channelName: String?, channelId: String?,
                            serverTime: Long?, expireTime: Long?, days: Int?, from: String?,
                            channelGroupId: String?, isHotVip: Boolean) {
            // A null context or channelId makes the launch a silent no-op, which matches the
            // channelId check in onCreate.
            if (context == null || channelId == null) return
            val intent = Intent(context, ExpireBuyActivity::class.java)
            intent.putExtra("hotVipTypeFlag", hotVipTypeFlag)
            intent.putExtra("channelName", channelName)
            intent.putExtra("channelGroupId", channelGroupId)
            intent.putExtra("channelId", channelId)
            intent.putExtra("serverTime", serverTime)
            intent.putExtra("expireTime", expireTime)
            // The number is stored as a string, and onCreate parses it back with toInt.
            intent.putExtra("days", days?.toString())
            intent.putExtra("from", from)
            intent.putExtra("isHotVip", isHotVip)
            context.startActivity(intent)
        }
    }
}
