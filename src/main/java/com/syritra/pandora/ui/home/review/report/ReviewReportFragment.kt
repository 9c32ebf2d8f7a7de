/*
 * Shows the user's study reports in up to two tabs, daily and end, or an empty screen when neither
 * list has entries. Loading starts when the fragment becomes visible or when either refresh layout
 * is pulled. The presenter calls back with onRefreshed and showPayRecords, and showPayRecords
 * rebuilds the pager with new list fragments each time. selectedTab, skipPageSelect and skipTrack
 * decide which tab is restored after a reload and which tab views are sent to StudyTracker.
 */
package com.syritra.pandora.ui.home.review.report

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syritra.pandora.PrevNextListener
import com.syritra.pandora.R
import com.syritra.pandora.RefreshLayout
import com.syritra.pandora.ResultListener
import com.syritra.pandora.StudyTracker
import com.syritra.pandora.base.ui.BaseFragment
import com.syritra.pandora.bean.response.ReviewReportListResponse
import com.syritra.pandora.bean.track.StateBean
import com.syritra.pandora.utils.widget.CanDisScrollViewPager
import com.syritra.pandora.utils.widget.customtablayout.SlidingTabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * desc   : 学习报告，按“每日报告”和“结课报告”分标签页展示
 */
class ReviewReportFragment : BaseFragment(), ReportView {

    private var presenter: ReportListPresenter? = null

    /**
     * Each time the page becomes visible, a study report view is tracked and both lists are
     * reloaded. Unless a pull refresh is pending, the showPayRecords that follows also tracks the
     * shown tab.
     */
    override fun onVisible() {
        super.onVisible()
        StudyTracker.trackState("reviewPart", "initStudyReport", StateBean())
        loadData()
    }

    /**
     * Set by a pull to refresh so that the next showPayRecords sends no tab tracking event. Every
     * branch of showPayRecords clears it again.
     */
    private var skipTrack = false

    override fun initView() {
        presenter = ReportListPresenter()
        addPresenter(presenter)

        // Load more is disabled. The content layout and the empty layout both reload the same way,
        // so the user can pull to refresh from either state.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : ResultListener {
            override fun onResult(refreshLayout: RefreshLayout) {
                skipTrack = true
                loadData()
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshEmpty).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshEmpty).setOnRefreshListener(object : ResultListener {
            override fun onResult(refreshLayout: RefreshLayout) {
                skipTrack = true
                loadData()
            }
        })

        setupTabs()
    }




    /**
     * Attaches an adapter with no pages and configures the tab strip once. The real pages arrive
     * later through setTabs, which replaces this adapter.
     */
    private fun setupTabs() {
        val fmList = ArrayList<PrevNextListener>()
        val titles = arrayOf<String>()
        val fragmentManager = this.childFragmentManager
        val pagerAdapter = ReportPagerAdapter(fragmentManager)
        pagerAdapter.setFragments(fmList)
        pagerAdapter.setTitles(titles)
        requireView().findViewById<CanDisScrollViewPager>(R.id.viewPager).adapter = pagerAdapter

        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setIndicatorColor(Color.parseColor("#FFEC99"))
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setIndicatorGravity(Gravity.TOP)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setIndicatorHeight(8f)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setIndicatorWidth(79f)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setIndicatorMargin(0f, 38f, 0f, 0f)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setIndicatorCornerRadius(4f)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setTextSelectColor(ContextCompat.getColor(context, R.color.color_FFFAE3))
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setTextUnselectColor(ContextCompat.getColor(context, R.color.color_6A6464))
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setTextSize(18f)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setTextSelectedSize(18f)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setTabSpaceEqual(true)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(requireView().findViewById<CanDisScrollViewPager>(R.id.viewPager))
        requireView().findViewById<CanDisScrollViewPager>(R.id.viewPager).setScrollEnable(false)
        // Keeps up to two pages on each side alive, which covers both tabs.
        requireView().findViewById<CanDisScrollViewPager>(R.id.viewPager).offscreenPageLimit = 2
        requireView().findViewById<CanDisScrollViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // a tab restored programmatically after reload is not tracked
                if (skipPageSelect) {
                    skipPageSelect = false
                    return
                }
                // Remembers the user's choice so that setTabs can restore it after the pager is
                // rebuilt.
                trackPage(position)
                selectedTab = position
            }
        })

    }

    /**
     * Index of the last tab the user chose. setTabs resets it to 0 when that index no longer
     * exists.
     */
    private var selectedTab = 0
    /**
     * Raised just before setTabs restores a tab, so the onPageSelected that the restore triggers
     * does not overwrite selectedTab.
     */
    private var skipPageSelect = false

    /**
     * Position 0 sends the daily report event, and any other value sends the end report event.
     * When only end reports exist, showPayRecords passes a report type here rather than a tab
     * index.
     */
    private fun trackPage(position: Int) {
        if (position == 0) {
            StudyTracker.trackState("reviewPart", "initDailyReport", StateBean())
        } else {
            StudyTracker.trackState("reviewPart", "initEndReport", StateBean())
        }
    }

    /**
     * Hides the tab content and shows the empty layout with a fixed message and image. showContent
     * reverses these visibility changes.
     */
    private fun showEmpty() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshEmpty).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.empty_view).findViewById<TextView>(R.id.tv_empty).setText("你还没有报告哦")
        requireView().findViewById<View>(R.id.empty_view).findViewById<ImageView>(R.id.imgEmpty).setImageResource(R.drawable.ic_review_empty)
        requireView().findViewById<LinearLayout>(R.id.fragmentRootView).visibility = View.GONE
    }

    /**
     * Each call starts a new presenter generation, so replies to earlier calls are discarded.
     */
    private fun loadData() {
        presenter?.refresh()
    }

    /**
     * Stops the spinner on both refresh layouts, whichever one was pulled.
     */
    override fun onRefreshed() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshEmpty).finishRefresh()
    }

    /**
     * Toggles load more on the content layout only.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(enabled)
    }

    private fun showContent() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshEmpty).visibility = View.GONE
        requireView().findViewById<View>(R.id.empty_view).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.fragmentRootView).visibility = View.VISIBLE
    }

    /**
     * Replaces the pager adapter with a new one holding the given pages, then tells the tab strip
     * to rebuild its tabs from the pager.
     */
    private fun setTabs(titles: Array<String>, fragments: ArrayList<PrevNextListener>) {
        val pagerAdapter = ReportPagerAdapter(this.childFragmentManager)
        pagerAdapter.setFragments(fragments)
        pagerAdapter.setTitles(titles)
        requireView().findViewById<CanDisScrollViewPager>(R.id.viewPager).adapter = pagerAdapter

        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).notifyDataSetChanged()
        // Example: selectedTab 1 with two fragments restores tab 1 with skipPageSelect set.
        // selectedTab 1 with a single fragment (1 >= 1) falls back to 0. Tab 0 is never set
        // explicitly.
        if (selectedTab == 0 || selectedTab >= fragments.size) {
            selectedTab = 0
        } else {
            skipPageSelect = true
            requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).setCurrentTab(selectedTab)
        }
    }

    /**
     * The type goes through arguments, which ReportListFragment reads in initView, and the records
     * go through setRecords before the fragment is attached.
     */
    private fun createTabFragment(
        type: Int, records: List<ReviewReportListResponse.PayRecordsBean>
    ): PrevNextListener {
        val fragment = ReportListFragment()
        val args = Bundle()
        args.putInt("type", type)
        fragment.arguments = args
        fragment.setRecords(records)
        return fragment
    }

    /**
     * There are four cases. Both lists empty shows the empty screen, one list empty shows a single
     * tab for the other, and both non-empty shows both tabs. The shown tab is tracked unless a
     * pull refresh set skipTrack, and skipTrack is cleared in every case.
     */
    override fun showPayRecords(
        dailyRecords: List<ReviewReportListResponse.PayRecordsBean>,
        endRecords: List<ReviewReportListResponse.PayRecordsBean>
    ) {
        when {
            dailyRecords.isEmpty() && endRecords.isEmpty() -> {
                showEmpty()
                skipTrack = false
            }
            // Only end reports exist: the single tab at position 0 holds type 1, so trackPage is
            // given 1 to send the end report event.
            dailyRecords.isEmpty() -> {
                showContent()
                setTabs(
                    arrayOf("结课报告"),
                    arrayListOf(
                        createTabFragment(1, endRecords)
                    )
                )
                if (!skipTrack) {
                    trackPage(1)
                } else {
                    skipTrack = false
                }
            }

            endRecords.isEmpty() -> {
                showContent()
                setTabs(
                    arrayOf("每日报告"),
                    arrayListOf(
                        createTabFragment(0, dailyRecords)
                    )
                )
                if (!skipTrack) {
                    trackPage(0)
                } else {
                    skipTrack = false
                }
            }
            else -> {
                showContent()
                setTabs(
                    arrayOf("每日报告", "结课报告"),
                    arrayListOf(
                        createTabFragment(0, dailyRecords),
                        createTabFragment(1, endRecords)
                    )
                )
                // By now setTabs has restored selectedTab or reset it to 0, so the tracked tab
                // matches the one on screen.
                if (!skipTrack) {
                    trackPage(selectedTab)
                } else {
                    skipTrack = false
                }
            }
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_review_report

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Serves pages and titles from the lists passed to the setters. The count follows fragments,
     * so titles needs at least as many entries, or getPageTitle throws.
     */
    class ReportPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private var titles = arrayOf<String>()

        private var fragments = ArrayList<PrevNextListener>()

        fun setTitles(titles: Array<String>) {
            this.titles = titles
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            // Each entry must be a Fragment; otherwise this cast throws ClassCastException.
            return fragments[position] as Fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        fun setFragments(fragments: ArrayList<PrevNextListener>) {
            this.fragments = fragments
        }
    }
}
