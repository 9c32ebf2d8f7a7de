/*
 * Shows three review pages in a pager with a tab strip, built only when the fragment first becomes
 * visible to the user. initTabs creates the pages, wires them into an adapter, styles the tabs and
 * binds them to the pager. onVisible logs a tracking state on every call. From its second call on,
 * it also forwards the visibility event to the page the pager is showing. The fragments array is
 * filled only in initTabs, so that forwarding depends on onFirstUserVisible2 having run first.
 */
package com.syritra.pandora

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import com.syritra.pandora.base.ui.BaseFragment
import com.syritra.pandora.bean.track.StateBean
import com.syritra.pandora.ui.home.review.collection.CollectionFragment
import com.syritra.pandora.ui.home.review.note.ReviewNoteFragment
import com.syritra.pandora.ui.home.review.report.ReviewReportFragment
import com.syritra.pandora.utils.widget.CanDisScrollViewPager
import com.syritra.pandora.utils.widget.customtablayout.SlidingTabLayout

class ReviewPartFragment : BaseFragment() {
    /**
     * Holds the page instances so onVisible can reach the page at the pager's current index.
     */
    private lateinit var fragments: Array<BaseFragment>
    /**
     * Makes onVisible skip forwarding on its first call and forward on every later one.
     */
    private var isFirstVisible = true

    private fun initTabs() {
        val tabsTitle = arrayOf("我的收藏", "我的笔记", "我的报告")

        val viewPager = requireView().findViewById<CanDisScrollViewPager>(R.id.viewPager)

        fragments = arrayOf(
                CollectionFragment(),
                ReviewNoteFragment(),
                ReviewReportFragment()
        )

        // The adapter hands out the held instances rather than new ones, so the objects in
        // fragments are the ones shown. The child fragment manager scopes the pages to this
        // fragment.
        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount() = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getPageTitle(position: Int): CharSequence {
                return tabsTitle[position]
            }
        }
        viewPager.adapter = adapter

        val tabLayout = requireView().findViewById<SlidingTabLayout>(R.id.tabLayout)
        //每个tab宽度相同
        tabLayout.setDividerWidth(0f)
        // A zero indicator height and width leave no indicator, so the selected tab is marked only
        // by colour and by text size (21 versus 18).
        tabLayout.setIndicatorHeight(0f)
        tabLayout.setIndicatorWidth(0f)
        tabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.primary))
        tabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.weak))
        tabLayout.textSize = 18f
        tabLayout.setTextSelectedSize(21f)
        tabLayout.setDifferentWeight(true)
        tabLayout.setTabSpaceEqual(true)
        tabLayout.setViewPager(viewPager)

        // Swiping is turned off, so pages change only through the tabs. A limit of 2 keeps all
        // three pages alive once they are created.
        viewPager.setScrollEnable(false)
        viewPager.offscreenPageLimit = 2
    }

    override fun onFirstUserVisible2() {
        super.onFirstUserVisible2()
        initTabs()
    }

    override fun onVisible() {
        super.onVisible()
        StudyTracker.trackState("reviewPart", "initReviewPart", StateBean())
        if(isFirstVisible) {
            isFirstVisible = false
        } else {
            val viewPager = requireView().findViewById<CanDisScrollViewPager>(R.id.viewPager)
            // currentItem indexes fragments directly, because getItem returns fragments[position]
            // for the same position.
            fragments[viewPager.currentItem].onVisible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_review_part

    override fun initView() {

    }
}
