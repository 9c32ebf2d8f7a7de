/*
 * Shows the user's collected word notes in a pull-to-refresh list whose rows can be swiped open to
 * delete, with the presenter supplying data through showWords and answering deletions through
 * showDeleteResult. Becoming visible, a next click or a pull all ask the presenter to refresh,
 * while load-more calls loadWords and stays off until setRefreshEnabled turns it on. After the
 * first non-empty refresh, a hint animation opens and then closes the first row once, guarded by
 * an instance flag and a stored preference.
 */
package com.syritra.pandora.ui.home.review.word

import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.PrevNextListener
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.base.ui.BaseFragment
import com.syritra.pandora.bean.track.StateBean
import com.syritra.pandora.network.bean.CourseWordsListBean
import com.syritra.pandora.utils.widget.AudioPlayer
import kotlinx.android.synthetic.main.fragment_wordcollection.*
import kotlinx.android.synthetic.main.layout_no_data_centered.view.*

class WordCollectionFragment : BaseFragment(), PrevNextListener, WordListView {

    // region Params

    private var needSwipeAnim = true

    // Created in initView; any call before that does nothing because of the safe calls.
    private var presenter: WordListPresenter? = null

    // Assigned in initView, so showWords or the delete callbacks must not run before it.
    private lateinit var adapter: ReviewChildWordAdapter

    // endregion Params

    // region Animation

    private fun playFirstWordSwipeAnim() {
        if (!needSwipeAnim) {
            return
        }
        // Cleared before posting, so a later refresh never queues the hint again in this instance,
        // even if the preference is still true.
        needSwipeAnim = false
        recyclerView.post {
            // The preference defaults to true, so the hint plays on the first non-empty list only;
            // an empty adapter skips it without using up the preference.
            if (SPUtils.getInstance().getBoolean("sp_swipe_first_word_anim", true) && adapter.itemCount > 0) {
                SPUtils.getInstance().put("sp_swipe_first_word_anim", false) //滑动完成后，改变状态，不再执行滑动动画
                adapter.openFirstItem(recyclerView) //先展开第一项
                //900ms后，关闭第一项
                recyclerView.postDelayed({
                    // The view may be gone by the time the delayed close runs, making the
                    // synthetic reference null.
                    if (recyclerView != null) {
                        adapter.closeItem(recyclerView, 0)
                    }
                }, 600 + 300L)
            }
        }
    }

    // endregion Animation

    private fun reportInitMyWord() {
        StudyTracker.trackState("reviewPart", "initMyWord", StateBean())
    }

    private fun showEmptyView() {
        // Passing the list as parent with attach false gives the view layout params without adding
        // it to the list.
        val emptyView = layoutInflater.inflate(R.layout.layout_no_data_centered, recyclerView, false)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "你很棒，还没有不认识的单词哦"
        emptyView.ivEmptyImg.setImageResource(R.drawable.icon_nodata)
        adapter.setEmptyView(emptyView)
    }

    // Both indicators are finished, whichever gesture started the request.
    override fun onRefreshed() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.getInstance().release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_wordcollection

    // Each time the page shows, it reports and reloads from the first page.
    override fun onVisible() {
        super.onVisible()
        reportInitMyWord()
        onNextClick()
    }

    override fun onNextClick() {
        presenter?.refresh()
    }

    // Going back only reports; the list is not reloaded.
    override fun onPrevClick() {
        reportInitMyWord()
    }

    override fun initView() {
        // Load-more starts disabled; only setRefreshEnabled turns it on.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { onNextClick() }
        refreshLayout.setOnLoadMoreListener { presenter?.loadWords() }
        adapter = ReviewChildWordAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        adapter.setDeleteCallback(object : ValueCallback2<Int> {
            override fun onReceiveValue(integer: Int) {
                val noteBean = adapter.getItem(integer) as CourseWordsListBean.WordsNotesBean?
                noteBean?.let {
                    // The row is not removed here; removal waits for showDeleteResult.
                    presenter?.deleteWord(integer, noteBean._id)
                    adapter.closeItem(recyclerView, integer) //如果有打开的，操作之后关闭
                }
            }

        })
        presenter = WordListPresenter()
        addPresenter(presenter)
    }

    override fun showDeleteResult(position: Int, id: String?) {
        val bean = adapter.getItem(position) as CourseWordsListBean.WordsNotesBean?
        bean?.run {
            // If the list changed between request and answer, the position may hold another word;
            // a different id leaves the list untouched.
            if (_id == id) {
                adapter.remove(position)
                if (adapter.data.isEmpty()) showEmptyView()
            }
        }
    }

    override fun showWords(isRefresh: Boolean, list: MutableList<CourseWordsListBean.WordsNotesBean>) {
        if (isRefresh) {
            if (list.isEmpty()) {
                // Clears in place and notifies, so stale rows vanish before the empty view shows.
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                showEmptyView()
            } else {
                adapter.setNewData(ArrayList())
                adapter.addData(list)
                playFirstWordSwipeAnim()
            }
        } else {
            adapter.addData(list)
        }
    }

    // Despite the name, only load-more is toggled; pull-to-refresh stays on.
    override fun setRefreshEnabled(enable: Boolean) {
        refreshLayout.setEnableLoadMore(enable)
    }

}
