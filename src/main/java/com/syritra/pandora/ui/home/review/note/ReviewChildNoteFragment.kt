/*
 * Shows the notes of one selected channel in a swipeable list with pull-to-refresh and load-more.
 * All network work goes to ReviewNotePresenter, and results come back through the NoteView
 * callbacks; channel data is passed on to a NoteChannelView supplied from outside. Loading starts
 * on visibility, on pull-down, or on returning from a detail screen this fragment opened. Each of
 * these paths reloads channels first, and the channel result then drives note loading. EventBus
 * events remove a deleted note or reset all state after a note update; registration happens in
 * initView and unregistration in onDestroy.
 */
package com.syritra.pandora.ui.home.review.note

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syritra.pandora.PrevNextListener
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.ui.BaseFragment
import com.syritra.pandora.bean.event.NoteDeleteEvent
import com.syritra.pandora.bean.event.NoteUpdateEvent
import com.syritra.pandora.bean.response.NoteChannelsResponse
import com.syritra.pandora.bean.response.NoteListResponse
import com.syritra.pandora.ui.note.NoteDetailActivity
import kotlinx.android.synthetic.main.fragment_child_note.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReviewChildNoteFragment : BaseFragment(), NoteView, PrevNextListener {

    // 是否需要展示侧滑动画
    private var shouldAnimateSwipe = true

    /**
     * Created in initView; until then every presenter?. call is skipped.
     */
    private var presenter: ReviewNotePresenter? = null

    private lateinit var adapter: ReviewChildNoteAdapter

    /**
     * Set through setChannelView; while it is null, channel updates and error display are dropped.
     */
    private var channelView: NoteChannelView? = null
    private var channelId: String? = null
    /**
     * Set when a note detail screen is opened, so the next onResume reloads channels and notes.
     */
    private var refreshOnResume = false

    override fun getLayoutId() = R.layout.fragment_child_note

    /**
     * 播放左滑展示删除按钮的动画
     */
    private fun playSwipeHint() {
        // The in-memory flag limits the hint to one try per fragment instance; the stored
        // preference below limits it across launches.
        if (shouldAnimateSwipe.not()) {
            return
        }
        shouldAnimateSwipe = false

        // Posted so the check runs after the current message, once the rows just given to the
        // adapter can exist.
        recyclerView.post {
            // 使用sp限制，只播放一次
            if (SPUtils.getInstance().getBoolean("sp_swipe_first_note_anim", true)) {
                // With no items, the stored flag stays true, but this instance will not try again
                // because shouldAnimateSwipe is already false.
                if (adapter.itemCount > 0) {
                    SPUtils.getInstance().put("sp_swipe_first_note_anim", false)
                    adapter.openFirstItem(recyclerView)

                    recyclerView.postDelayed({
                        // The view may be gone by the time the 900 ms delay ends, so the close
                        // step is skipped then.
                        if (recyclerView != null) {
                            adapter.closeItem(recyclerView, 0)
                        }
                    }, 900L)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NoteDeleteEvent) {
        // Only the first row whose _id matches the event id is removed; with no match, nothing
        // changes.
        if (adapter.data.isNullOrEmpty()) return
        var index = -1
        for (i in 0 until adapter.data.size) {
            if (TextUtils.equals(event.id, adapter.data[i]._id)) {
                index = i
                break
            }
        }
        if (index != -1)
            adapter.remove(index)
    }

    override fun onResume() {
        super.onResume()

        if (refreshOnResume) {
            refreshOnResume = false
            // Reloads channels, which in turn reloads the notes of the current channel.
            onNextClick()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Every visibility change triggers a full channel reload.
        onNextClick()
    }

    override fun onNextClick() {
        presenter?.loadChannels()
    }

    override fun onPrevClick() {
        // Nothing
    }

    override fun initView() {
        // Load-more starts disabled; the presenter enables it through setRefreshEnabled when a
        // page is longer than half of pageSize.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            onNextClick()
        }

        refreshLayout.setOnLoadMoreListener {
            presenter?.loadNotes()
        }

        adapter = ReviewChildNoteAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter

        // The delete request is sent and the swipe is closed at once; the row itself is removed
        // only when showDeleteResult confirms the delete.
        adapter.setDeleteCallback(object : ValueCallback2<Int> {
            override fun onReceiveValue(position: Int) {
                val item = adapter.getItem(position)
                if (item != null) {
                    presenter?.deleteNote(position, item._id)
                    adapter.closeItem(recyclerView, position)
                }
            }
        })

        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val item = this@ReviewChildNoteFragment.adapter.getItem(position)
                if (item != null) {
                    NoteDetailActivity.start(mContext, item._channel, item._practice)
                    refreshOnResume = true
                }
            }
        }

        presenter = ReviewNotePresenter()
        addPresenter(presenter)
        EventBus.getDefault().register(this)
    }

    fun setChannelView(v: NoteChannelView) {
        channelView = v
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NoteUpdateEvent) {
        // Resetting the presenter's channel to an empty string makes the next loadChannels pick
        // the first channel again.
        channelId = null
        channelView?.showChannels(ArrayList())
        channelView?.showChannel(null)

        adapter.setNewData(ArrayList())
        presenter?.updateChannelId("")
    }

    //<editor-fold desc="NoteView">
    override fun showChannel(bean: NoteChannelsResponse.DataBean.ListBean?) {
        channelView?.showChannel(bean)
        // Remembered so showDeleteResult can pass it to showError; a null bean clears it.
        channelId = bean?._channel
    }

    override fun showChannels(channels: List<NoteChannelsResponse.DataBean.ListBean>) {
        channelView?.showChannels(channels)
    }

    override fun showNotePage(isFirstPage: Boolean, notes: MutableList<NoteListResponse.DataBean.ListBean>) {
        // A first page replaces the list, and an empty first page clears it and installs the empty
        // view; later pages are appended.
        if (isFirstPage) {
            if (notes.isEmpty()) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                finishRefresh2()
            } else {
                adapter.setNewData(notes)
                playSwipeHint()
            }
        } else {
            adapter.addData(notes)
        }
    }

    override fun showDeleteResult(position: Int, noteId: String) {
        val bean = adapter.getItem(position)
        bean?.let {
            // The row is removed only if that position still holds the deleted note, because the
            // list may have reloaded while the request ran.
            if (it._id == noteId) {
                adapter.remove(position)
                if (adapter.data.isEmpty()) {
                    finishRefresh2()
                }
            }
            // Once the list is empty, the channel view shows an error for the current channel.
            if (adapter.data.isEmpty()) {
                channelView?.showError(channelId)
            }
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        // Despite the name, this toggles load-more, not pull-to-refresh.
        refreshLayout.setEnableLoadMore(enabled)
    }
    //</editor-fold>

    override fun finishRefresh2() {
        // Builds a fresh empty-state view on every call, with the "no notes yet" message and icon.
        val view = layoutInflater.inflate(R.layout.layout_empty_note, recyclerView, false)
        view.findViewById<TextView>(R.id.tv_empty).text = "你还没有任何笔记哦"
        view.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.icon_note_empty)
        adapter.setEmptyView(view)
    }

    override fun onRefreshed() {
        // Both states are ended because one callback serves pull-to-refresh and load-more alike.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    fun changeChannel(channelId: String?) {
        this.channelId = channelId
        // Open swipes are closed and the list is cleared before loading; a null id only clears the
        // list.
        adapter.closeAll()
        adapter.setNewData(ArrayList())
        if (this.channelId != null) {
            presenter?.selectChannel(this.channelId!!)
        }
    }
}
