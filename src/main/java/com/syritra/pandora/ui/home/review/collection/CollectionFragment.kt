/*
 * Hosts a two-page pager (course collection and word collection) plus a channel picker that
 * filters the course page. The course page reports channel data back through the
 * CollectionChannelView callbacks (showChannels, showChannel, showError), and a pick in the wheel
 * dialog is sent back to it with reloadChannel. The tabs are built only when the fragment first
 * becomes visible to the user. Later visits refresh the current page instead. The channel row's
 * visibility depends on both the channel count and which page is active.
 */
package com.syritra.pandora.ui.home.review.collection

import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View

import com.syritra.pandora.PrevNextListener
import com.syritra.pandora.R
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.base.extension.visible
import com.syritra.pandora.base.ui.BaseFragment
import com.syritra.pandora.bean.response.CourseCollectionListResponse
import com.syritra.pandora.bean.track.StateBean
import com.syritra.pandora.ui.home.review.word.WordCollectionFragment
import com.syritra.pandora.utils.CommonUtils
import com.syritra.pandora.utils.widget.dialog.DialogFactory
import com.syritra.pandora.utils.widget.dialog.DialogFactory.WheelSelectListener

import kotlinx.android.synthetic.main.fragment_collection.*

class CollectionFragment : BaseFragment(), CollectionChannelView {
    // Assigned in initTabs; the dialog's selection listener relies on initTabs having run before
    // any pick.
    private lateinit var collectionFragment: ReviewCollectionFragment
    private var channels: MutableList<CourseCollectionListResponse.ChannelsBean>? = null
    private var selectedChannel: CourseCollectionListResponse.ChannelsBean? = null

    // Empty until initTabs runs, so the bounds check in onVisible skips the refresh before the
    // pages exist.
    private var fragments: Array<PrevNextListener> = arrayOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection
    }

    private fun initTabs() {
        val titles = arrayOf("课程", "单词")

        collectionFragment = ReviewCollectionFragment()
        collectionFragment.setCallback(this)
        fragments = arrayOf(collectionFragment, WordCollectionFragment())

        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // The cast holds because both entries are Fragment subclasses as well as
            // PrevNextListener.
            override fun getItem(position: Int): Fragment = fragments[position] as Fragment
            override fun getCount(): Int = fragments.size
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }

        tabLayout.setIndicatorColor(Color.parseColor("#FFEC99"))
        tabLayout.setIndicatorGravity(Gravity.TOP)
        tabLayout.setIndicatorHeight(8f)
        tabLayout.setIndicatorWidth(43f)
        tabLayout.setIndicatorMargin(0f, 38f, 0f, 0f)
        tabLayout.setIndicatorCornerRadius(4f)
        tabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.color_f47373))
        tabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.color_606060))
        tabLayout.setTextSize(18f)
        tabLayout.setTextSelectedSize(18f)
        tabLayout.setTabSpaceEqual(true)
        tabLayout.setViewPager(viewPager)

        //设置ViewPager是否可以滑动
        viewPager.setScrollEnable(false)
        //设置缓存
        viewPager.offscreenPageLimit = 2

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The course page uses the real channel count; the word page passes 0, which hides
                // the whole channel row.
                applyChannelVisibility(if (position == 0) countChannels() else 0)
            }
        })
    }

    // A null or empty list counts as 0.
    private fun countChannels(): Int = if (CommonUtils.isNotEmpty(channels)) channels!!.size else 0

    override fun initView() {
        ll_channel.setOnClickListener {
            showChannelDialog()
        }
    }

    override fun onFirstUserVisible2() {
        initTabs()
    }

    private var firstLoad = true

    override fun onVisible() {
        super.onVisible()
        StudyTracker.trackState("reviewPart", "initMyCollection", StateBean())
        // The first onVisible only records the tracking state and returns, so no page refresh runs
        // on the initial showing.
        if(firstLoad){
            firstLoad = false
            return
        }
        val pos = viewPager.currentItem
        if (pos < fragments.size) {
            // Calls onNextClick then onPrevClick on the current page, in that order; with
            // currentItem 1, the word page receives both calls.
            fragments[pos].onNextClick()
            fragments[pos].onPrevClick()
        }
    }

    private fun showChannelDialog() {
        // With no channels, no dialog opens.
        if (channels.isNullOrEmpty()) return

        // preselect the first channel matching the current selection
        var pos = 0
        // If the current selection is not in the list, the wheel starts at index 0.
        if (selectedChannel != null) {
            for (index in channels!!.indices) {
                if (channels!![index]._id == selectedChannel?._id) {
                    pos = index
                    break
                }
            }
        }

        // Labels are added in list order, so a wheel index maps straight back to channels[index].
        val data = ArrayList<String>()
        channels?.forEach {
            data.add(it.shortName)
        }

        DialogFactory.showWheelDialog(
            activity,
            data,
            5,
            pos,
            null,
            object : WheelSelectListener {
                override fun onSelected(index: Int) {
                    // Stores the pick before reloading, so the next dialog opens on this channel.
                    selectedChannel = channels!![index]
                    collectionFragment.reloadChannel(selectedChannel?._id)
                }
            })
    }

    override fun showChannels(channels: MutableList<CourseCollectionListResponse.ChannelsBean>) {
        this.channels = channels

        applyChannelVisibility(countChannels())
    }

    private fun applyChannelVisibility(c: Int) {
        // c = 0 hides the row; c = 1 shows it without the arrow and disables clicks; c ≥ 2 shows
        // the arrow and enables the picker. INVISIBLE keeps the row's layout space.
        ll_channel.visibility = if (c > 0) View.VISIBLE else View.INVISIBLE
        iv_channel_arrow.visibility = if (c > 1) View.VISIBLE else View.INVISIBLE
        ll_channel.isEnabled = c > 1
    }

    override fun showChannel(channel: CourseCollectionListResponse.ChannelsBean?) {
        selectedChannel = channel
        // A null channel clears the label and leaves selectedChannel null.
        if (null == channel) {
            tv_channel.text = ""
        } else {
            tv_channel.text = channel.shortName
            // If the shown channel is not in a non-empty list, the arrow is shown and clicks are
            // enabled even when the list has a single entry, so the user can pick a listed
            // channel.
            if (channels?.any { it._id == channel._id } != true) {
                if (CommonUtils.isNotEmpty(channels)) {
                    iv_channel_arrow.visible()
                    ll_channel.isEnabled = true
                }
            }
        }
    }

    override fun showError(removeId: String?) {
        // Removes only the first entry with a matching id and leaves the row visibility and the
        // selection unchanged.
        val item = channels?.firstOrNull { it._id == removeId }
        if(item != null){
            channels?.remove(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
