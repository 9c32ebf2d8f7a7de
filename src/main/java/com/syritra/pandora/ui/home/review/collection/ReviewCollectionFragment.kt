/*
 * Shows one channel's collected practices as a swipe-to-delete list and passes channel data to an
 * optional CollectionChannelView. CollectionPresenter loads data keyed by channelId and reports
 * back through showChannels, showPractices, showDeleteResult and showMessage. showPractices stores
 * the channel and replaces the list. A tap only opens course detail when the authState string from
 * showMessage is "HAS_AUTH". Returning from detail can raise needsReload, which onResume uses up.
 * A CourseCollectionEvent clears the channel, the list and the callback's channel views.
 */
package com.syritra.pandora.ui.home.review.collection

import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.PrevNextListener
import com.syritra.pandora.RefreshLayout
import com.syritra.pandora.ResultListener
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.UrlConfig
import com.syritra.pandora.base.ui.BaseFragment
import com.syritra.pandora.bean.event.CourseCollectionEvent
import com.syritra.pandora.bean.response.CourseCollectionListResponse
import com.syritra.pandora.bean.track.StateBean
import com.syritra.pandora.ui.course.CourseDetailActivity
import com.syritra.pandora.ui.course.channel.LearnHistoryUploader
import com.syritra.pandora.utils.ToastUtils
import com.syritra.pandora.utils.widget.web.WebActivity
import kotlinx.android.synthetic.main.fm_review_collection.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  @desc: 复习收藏子课程列表页面
 */
class ReviewCollectionFragment : BaseFragment(), CollectionView, PrevNextListener {

    /**
     * Created in initView, so any earlier load or cancel call does nothing because of the safe
     * call.
     */
    private var presenter: CollectionPresenter? = null
    private lateinit var adapter: ReviewChildCollectionAdapter
    /**
     * Set through setCallback. While it is null, channel lists, the current channel and errors are
     * dropped without notice.
     */
    private var callback: CollectionChannelView? = null
    /**
     * Null before the first result and after a CourseCollectionEvent, so the next load asks the
     * presenter with null.
     */
    private var channelId: String? = null
    private var channel: CourseCollectionListResponse.ChannelsBean? = null
    private var channelPresenter: LearnHistoryUploader? = null
    /**
     * Raised only by the Runnable given to CourseDetailActivity.start and cleared by onResume.
     */
    private var needsReload: Boolean = false
    override fun getLayoutId() = R.layout.fm_review_collection

    override fun initView() {
        // Load more starts off and is switched only through setRefreshEnabled. Pull-to-refresh
        // reloads the current channel through onNextClick.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener(object : ResultListener {
            override fun onResult(refreshLayout: RefreshLayout) {
                onNextClick()
            }
        })
        adapter = ReviewChildCollectionAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        // The transfer icon opens the handout web page. The row area acts the same as a tap on the
        // whole item.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as CourseCollectionListResponse.ItemBean.PracticesBean? ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_transfer_status -> {
                    channel?.run {
                        val lessonId = item.get_practice()?.get_id()
                        // The handout URL joins handoutsUrl, the fragment's channelId, the
                        // practice id and the stored channel's groupName. It is only built when a
                        // channel is stored.
                        var url = "${UrlConfig.handoutsUrl}$channelId/$lessonId?groupName=${this.groupName}"
                        WebActivity.startWebPage(mContext, mContext.getString(R.string.tv_intro), url)
                    }
                }
                R.id.rlCollection -> {
                    handlePractice(item)
                }
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as CourseCollectionListResponse.ItemBean.PracticesBean? ?: return@setOnItemClickListener
            handlePractice(item)
        }
        adapter.setDeleteTexts("取消收藏", "确认取消")
        // An item with no _practice only closes its swiped row. Otherwise cancelCollect gets the
        // position and id, so showDeleteResult can match the reply later.
        adapter.deleteCallback = ValueCallback2 { position ->
            (adapter.getItem(position) as CourseCollectionListResponse.ItemBean.PracticesBean?)?.run {
                _practice ?: let {
                    adapter.closeItem(recyclerView, position)
                    return@ValueCallback2
                }
                presenter?.cancelCollect(position, channelId, _practice._id)
                adapter.closeItem(recyclerView, position)
            }
        }
        presenter = CollectionPresenter()
        addPresenter(presenter)
        channelPresenter = LearnHistoryUploader()
        addPresenter(channelPresenter)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it changes the adapter and the callback's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CourseCollectionEvent) {
        channelId = null
        channel = null
        callback?.showChannels(mutableListOf())
        callback?.showChannel(null)
        adapter.setNewData(mutableListOf())
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one return from detail gives exactly one reload
        // and one upload retry.
        if (needsReload) {
            needsReload = false
            onNextClick()
            channelPresenter?.uploadFailedLearnHistory2("ReviewCollection")
        }
    }

    override fun onVisible() {
        super.onVisible()
        reportMyLessonInit()
        onNextClick()
    }

    override fun onPrevClick() {
        reportMyLessonInit()
        channelPresenter?.uploadFailedLearnHistory2("ReviewCollection")
    }

    override fun onNextClick() {
        presenter?.loadCollection(channelId)
    }

    override fun onRefreshed() {
        refreshLayout.finishRefresh()
    }

    /**
     * This switches load more on the refresh layout, not pull-to-refresh.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout.setEnableLoadMore(enabled)
    }

    override fun showChannels(list: MutableList<CourseCollectionListResponse.ChannelsBean>) {
        callback?.showChannels(list)
    }

    override fun showPractices(channel: CourseCollectionListResponse.ChannelsBean?, list: MutableList<CourseCollectionListResponse.ItemBean.PracticesBean>) {
        callback?.showChannel(channel)
        // A null channel also clears channelId, so the next refresh loads with null.
        channelId = channel?._id
        this.channel = channel
        // The data is cleared and then added, so each result replaces the list instead of
        // appending to it.
        adapter.setNewData(mutableListOf())
        if (list.isEmpty()) {
            showEmptyView()
        } else {
            adapter.addData(list)
            showSwipeHint()
        }
    }

    /**
     * Allows at most one hint attempt per fragment instance. The stored
     * "sp_swipe_first_collection_anim" flag also limits the hint to one run across launches.
     */
    private var animPending = true

    // Shows the swipe-to-delete hint once by opening and then closing the first item
    private fun showSwipeHint() {
        if (!animPending) {
            return
        }
        animPending = false
        // Posting waits for layout, so the first row's view exists. Row 0 closes 900 ms later, and
        // the safe call skips this if the view is gone.
        recyclerView.post {
            if (SPUtils.getInstance().getBoolean("sp_swipe_first_collection_anim", true)
                    && adapter.itemCount > 0) {
                SPUtils.getInstance().put("sp_swipe_first_collection_anim", false)
                adapter.openFirstItem(recyclerView)
                recyclerView.postDelayed({
                    recyclerView?.run {
                        this@ReviewCollectionFragment.adapter.closeItem(recyclerView, 0)
                    }
                }, 900)
            }
        }
    }

    /**
     * The row is removed only if the item at that position still carries the deleted id. For
     * example, if the list is reloaded and position 2 now holds another practice, nothing is
     * removed. An empty list then still reports showError.
     */
    override fun showDeleteResult(position: Int, id: String?) {
        (adapter.getItem(position) as CourseCollectionListResponse.ItemBean.PracticesBean?)?.run {
            if (_practice?._id == id) {
                adapter.remove(position)
                if (adapter.data.isEmpty()) {
                    showEmptyView()
                }
            }
            if (adapter.data.isEmpty()) {
                callback?.showError(channelId)
            }
        }
    }

    override fun showMessage(message: String?) {
        // A null message becomes "", which handlePractice treats as a failed operation.
        authState = message ?: ""
    }

    private var authState: String = ""

    private fun handlePractice(it: CourseCollectionListResponse.ItemBean.PracticesBean) {
        // Only "HAS_AUTH" opens detail. The three other known states show their own toasts, and
        // any other value, including the initial "", shows a generic failure.
        when (authState) {
            "NO_AUTH" -> {
                ToastUtils.showError("你还没有此课程权限哦~")
            }
            "NOT_STARTED" -> {
                ToastUtils.showError("你的课程还未开始哦~")
            }
            "EXPIRED" -> {
                ToastUtils.showError("你的课程已过期~")
            }
            "HAS_AUTH" -> {
                openCourseDetail(it._practice?._id)
            }
            else -> {
                ToastUtils.showError("操作失败")
            }
        }
    }

    fun setCallback(callback: CollectionChannelView) {
        this.callback = callback
    }

    fun reloadChannel(channelId: String?) {
        this.channelId = channelId
        // Swiped rows are closed before the data is cleared, so no open state carries over into
        // the new channel's list.
        adapter.closeAll()
        adapter.setNewData(mutableListOf())
        presenter?.loadCollection(this.channelId)
    }

    private fun openCourseDetail(practiceId: String?) {
        // The Runnable only raises needsReload. CourseDetailActivity.start decides when it runs.
        CourseDetailActivity.start(mContext, channelId, practiceId, channel?.shortName, Runnable {
            needsReload = true
        })
    }

    private fun showEmptyView() {
        // A new empty view is inflated each time. Passing false leaves attaching it to the
        // adapter.
        val empty = layoutInflater.inflate(R.layout.empty_collection, recyclerView, false)
        empty.run {
            findViewById<TextView>(R.id.tv_empty).text = "你还没有收藏任何课程哦"
            findViewById<ImageView>(R.id.image_view).setImageResource(R.drawable.bitmap_no_lession)
        }
        adapter.emptyView = empty
    }

    private fun reportMyLessonInit() {
        // Sends a fresh StateBean each time the page becomes visible or onPrevClick fires.
        StudyTracker.trackState("reviewPart", "initMyLesson", StateBean())
    }
}
