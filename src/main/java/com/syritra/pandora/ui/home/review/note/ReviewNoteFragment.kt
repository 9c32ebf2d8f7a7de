/*
 * Hosts a single notes page in a ViewPager with a tab strip and a channel picker row. setupViews
 * runs on first user visibility: it builds the child page and registers this fragment as that
 * page's NoteChannelView. The child then reports channels through showChannels, showChannel and
 * showError, and those calls update the picker row. A pick in the wheel dialog is sent back to the
 * child through changeChannel. On visits after the first, onVisible refreshes the current page.
 */
package com.syritra.pandora.ui.home.review.note

import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View

import com.syritra.pandora.R
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.base.extension.visible
import com.syritra.pandora.base.ui.BaseFragment
import com.syritra.pandora.bean.response.NoteChannelsResponse
import com.syritra.pandora.bean.track.StateBean
import com.syritra.pandora.utils.StringUtils
import com.syritra.pandora.utils.widget.dialog.DialogFactory
import com.syritra.pandora.PrevNextListener
import kotlinx.android.synthetic.main.fragment_review_note.*

class ReviewNoteFragment : BaseFragment(), NoteChannelView {
    // Stays null until showChannels delivers a list. showError removes entries from it, so its
    // size can shrink after it is shown.
    private var channels: MutableList<NoteChannelsResponse.DataBean.ListBean>? = null
    private var selectedChannel: NoteChannelsResponse.DataBean.ListBean? = null
    private lateinit var fragment: ReviewChildNoteFragment
    private lateinit var fragments: Array<PrevNextListener>
    // Makes the first onVisible return early, so the page refresh runs only on later visits.
    private var firstVisible2 = true

    override fun getLayoutId() = R.layout.fragment_review_note

    override fun onFirstUserVisible2() {
        super.onFirstUserVisible2()
        setupViews()
    }

    override fun onVisible() {
        super.onVisible()
        StudyTracker.trackState("reviewPart", "initMyNote", StateBean())
        if (firstVisible2) {
            firstVisible2 = false
            return
        }
        // Reads the lateinit fragments array, so setupViews must already have run when this is
        // reached. The next-then-prev pair acts as a refresh of the current page.
        fragments[viewPager.currentItem].onNextClick()
        fragments[viewPager.currentItem].onPrevClick()
    }

    override fun initView() {
        ll_channel.setOnClickListener { showChannelDialog() }
    }

    private fun setupViews() {
        val titles = arrayOf("笔记")
        fragment = ReviewChildNoteFragment()
        fragment.setChannelView(this)
        fragments = arrayOf(fragment)

        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position] as Fragment
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        tabLayout.setIndicatorColor(Color.parseColor("#FFEC99"))
        tabLayout.setIndicatorGravity(Gravity.TOP)
        tabLayout.setIndicatorHeight(8f)
        tabLayout.setIndicatorWidth(43f)
        tabLayout.setIndicatorMargin(0f, 38f, 0f, 0f)
        tabLayout.setIndicatorCornerRadius(4f)
        tabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.C_2))
        tabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.C_8))
        tabLayout.setTextSize(18f)
        tabLayout.setTextSelectedSize(18f)
        tabLayout.setTabSpaceEqual(true)
        tabLayout.setViewPager(viewPager)
        viewPager.setScrollEnable(false)   //禁止左右滑动切换
        viewPager.offscreenPageLimit = 2

    }

    override fun showChannels(channelList: MutableList<NoteChannelsResponse.DataBean.ListBean>) {
        channels = channelList
        updateChannelView(channelList.size)
    }

    private fun updateChannelView(count: Int) {
        // With one channel the row shows its name, but the arrow is hidden and the row is
        // disabled, so no dialog opens. Two or more channels enable both.
        ll_channel.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        iv_channel_arrow.visibility = if (count > 1) View.VISIBLE else View.INVISIBLE
        ll_channel.isEnabled = count > 1

        updateChannelArrow()
    }

    override fun showError(channel: String?) {
        // Drops the first channel whose key matches the failed one. If nothing matches, the list
        // is unchanged.
        channels?.find { it.get_channel() == channel }?.let {
            channels?.remove(it)
        }

        // The row is hidden only when the list becomes empty. Otherwise its visibility stays as it
        // was.
        if (channels?.isEmpty() == true) {
            updateChannelView(0)
        }
    }

    override fun showChannel(channel: NoteChannelsResponse.DataBean.ListBean?) {
        selectedChannel = channel
        // A null channel clears the label but leaves the arrow and enabled state as they are.
        if (channel == null) {
            tv_channel.text = ""
        } else {
            tv_channel.text = channel.shortName
            updateChannelArrow()
        }
    }

    private fun updateChannelArrow() {
        // If the selected channel is missing from the list and StringUtils.isNotEmpty accepts the
        // list, the arrow and row are enabled. The user can then pick again, even when only one
        // channel is listed.
        selectedChannel?.let { sc ->
            if (channels?.find { it.get_channel() == sc.get_channel() } == null && StringUtils.isNotEmpty(channels)) {
                iv_channel_arrow.visible()
                ll_channel.isEnabled = true
            }
        }
    }

    private fun showChannelDialog() {
        channels?.let {
            // Returns when channels is null or empty, so no dialog opens.
            if (it.isEmpty()) return
        } ?: return

        // Stays 0 when nothing is selected or the selection is not listed, so the wheel starts on
        // the first entry.
        var index = 0

        selectedChannel?.let { sc ->
            for (i in 0 until channels!!.size) {
                if (channels!![i].get_channel() == sc.get_channel()) {
                    index = i
                    break
                }
            }
        }

        // Built in channel order, so a wheel index maps straight back to channels.
        val shortNames = ArrayList<String>()
        channels?.forEach {
            shortNames.add(it.shortName)
        }
        DialogFactory.showWheelDialog(activity, shortNames, 5, index, null, object : DialogFactory.WheelSelectListener {
            override fun onSelected(index: Int) {
                selectedChannel = channels!![index]
                fragment.changeChannel(selectedChannel?.get_channel())
                showChannel(selectedChannel)
                // Uses the name count from when the dialog opened.
                updateChannelView(shortNames.size)
            }
        })
    }
}
