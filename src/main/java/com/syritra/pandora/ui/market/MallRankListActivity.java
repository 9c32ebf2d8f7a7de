/*
 * Shows a coin or gem rank screen, chosen by the "mall" extra, with three rank pages in a
 * ViewPager under a collapsing app bar. initBase runs in a fixed order: initData reads the extras
 * and sets the toolbar, loadRankRule fetches the header image and rule text, the refresh listener
 * is attached, and initViewPager builds the pages and tabs. Page changes and app-bar offsets share
 * verticalOffset and currentPage to decide whether pull-to-refresh is enabled and which fragment
 * reloads. EventBus events received between onStart and onStop update the header text or record a
 * tracking state.
 */
package com.syritra.pandora.ui.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;

import com.flyco.tablayout.SlidingTabLayout;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.MainTabsBinding;
import me.alnerix.imaging.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.ui.BaseCompatActivity;
import com.syritra.pandora.bean.event.MallRankEvent;
import com.syritra.pandora.bean.track.TrackRankBean;
import com.syritra.pandora.bean.track.TrackRankListBean;
import com.syritra.pandora.network.bean.ResponseRankRuleBean;
import com.syritra.pandora.network.bean.ResponseUserAccountBean;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallRankListActivity extends BaseCompatActivity {

    private MainTabsBinding binding;
    private ArrayList<RankListFragment> fragments = new ArrayList<>();

    private ArrayList<String> tabTitles;

    private ResponseRankRuleBean.RankRuleBean rankRule;
    private String rankHeadImgUrl;

    private boolean isMall = false; // 判断入口的栏目，是否点击在商城_金币榜，金币榜为true，钻石榜为false

    private SlidingTabLayout tabLayout;

    /**
     * Last offset reported by the app bar: 0 when fully expanded and negative as it collapses.
     * onPageSelected reads it.
     */
    private int verticalOffset;
    /**
     * The look last applied to the toolbar. It starts null, so the first offset callback always
     * applies one of the three looks.
     */
    private CollapsingToolbarLayoutState toolbarState;

    /**
     * Index of the selected page; the refresh listener reloads the fragment at this index.
     */
    private int currentPage = 0;

    private String title;

    /**
     * 埋点统计需要
     */
    private TrackRankBean trackRankBean;
    private String trackTitle;// 用于标记从商城还是金币页面进来
    private String rankType;//用于标记从哪个榜单跳转进入

    private void initData() {
        // activity is set first because the tab colors and the rule loading later pass it as the
        // context.
        activity = this;

        // Without an intent, isMall keeps its false default and title stays null, so the toolbar
        // is given a null title.
        if (getIntent() != null) {
            getIntent().getStringExtra("source");
            isMall = getIntent().getBooleanExtra("mall", false);

            trackTitle = isMall ? getString(R.string.title_mall) : getString(R.string.title_coin_book);
            rankType = getString(R.string.title_rank_list);
            title = isMall ? getString(R.string.mall_store_title_coin_rank_list)
                    : getString(R.string.mall_store_title_gem_rank_list);
        }

        CommonUtils.setTransparentStatusBar(this);
        binding.toolbar.setTitleText(title);
        binding.toolbar.setConfirmIconRes(R.drawable.ic_tip_info_black);
        binding.toolbar.setTransparentState(true);

        // Account loading is delayed 1800 ms by posting to the support toolbar's handler; it only
        // records a tracking state.
        binding.supportToolbar.postDelayed(this::loadUserAccount, 1800);
    }

    /**
     * 下拉刷新当前页的榜单
     **/
    @SuppressLint("ClickableViewAccessibility")
    private void setupRefreshListener() {

        binding.refreshLayout.setOnRefreshListener(() -> {

                    // Only the page at currentPage reloads; the other pages keep their data.
                    fragments.get(currentPage).loadRankList();

                    // The spinner is stopped right after the reload starts, not when the data
                    // arrives.
                    if (binding.refreshLayout != null) {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     *  初始化ViewPager&tab等逻辑
     **/
    private void initViewPager() {
        // Titles and fragments are added in the same order, so index i of tabTitles labels
        // fragment i, and it also matches case i in onPageSelected.
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.mall_store_title_rank_daily));
        tabTitles.add(getString(R.string.mall_store_title_rank_week));
        tabTitles.add(getString(R.string.mall_store_title_rank_total));
        fragments.add(RankListFragment.newInstance(0, isMall));
        fragments.add(RankListFragment.newInstance(1, isMall));
        fragments.add(RankListFragment.newInstance(2, isMall));
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        // A limit of 3 keeps all three pages alive, so switching tabs does not destroy a fragment.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

                // Each case sets the header text from a fixed resource id and sets the rankType
                // used for tracking. A position outside 0 to 2 leaves both unchanged.
                switch (position) {
                    case 0:
                        binding.titleText.setText(2131755409);
                        rankType = "dailyRank";
                        break;
                    case 1:
                        binding.titleText.setText(2131755411);
                        rankType = "weekRank";
                        break;
                    case 2:
                        binding.titleText.setText(2131755406);
                        rankType = "totalRank";
                        break;
                }

                //切换item，重新计算
                currentPage = position;
                // A new tracking bean is built on each switch, carrying the entry title and the
                // rank type just chosen.
                trackRankBean = new TrackRankBean(trackTitle, rankType);
                StudyTracker.trackState("rank", "rankClick", trackRankBean);

                // Refresh is allowed only when the app bar is fully expanded and the new page's
                // fragment reports that it can refresh.
                boolean enable = verticalOffset == 0
                        && isPageRefreshable(position);
                binding.refreshLayout.setEnabled(enable);
            }
        });

        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            Logger2.print("" + verticalOffset);
            // Stored so that onPageSelected can apply the same rule without waiting for the next
            // offset callback.
            this.verticalOffset = verticalOffset;
            SwipeRefreshLayout refreshLayout = binding.refreshLayout;
            if (refreshLayout == null)
                return;
            boolean enable = verticalOffset == 0
                    && isPageRefreshable(binding.viewPager.getCurrentItem());
            refreshLayout.setEnabled(enable);

            // Example: with a total scroll range of 400 px, an offset of 0 gives EXPANDED, -400
            // gives COLLAPSED and -150 gives INTERNEDIATE. Each branch restyles only when the
            // state changes, so repeated callbacks in one state do no work.
            if (verticalOffset == 0) {
                if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                    toolbarState = CollapsingToolbarLayoutState.EXPANDED;
                    Logger2.print("修改状态标记为展开");
                    CommonUtils.setTransparentStatusBar(this);
                    binding.toolbar.setTransparentState(true);
                    binding.supportToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    binding.toolbar.setConfirmIconRes(R.drawable.ic_tip_info_black);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                    toolbarState = CollapsingToolbarLayoutState.COLLAPSED;
                    // The collapsed look uses dark status bar text on a white toolbar with the
                    // themed info icon.
                    immersionBar.statusBarDarkFont(true).init();
                    binding.toolbar.setTransparentState(false);
                    binding.supportToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    binding.toolbar.setConfirmIconRes(R.drawable.ic_tip_info_black_theme);
                }
            } else {
                if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    immersionBar.statusBarDarkFont(false).init();
                    binding.toolbar.setTransparentState(true);
                    binding.supportToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    binding.toolbar.setConfirmIconRes(R.drawable.ic_tip_info_black);
                }
            }
        });

        tabLayout = binding.slidingTabs;
        // The indicator and selected text colors depend on isMall, so initData must have run
        // first.
        tabLayout.setDividerColor(ContextCompat.getColor(activity, me.alnerix.imaging.R.color.color_e6));
        tabLayout.setDividerWidth(1f);
        tabLayout.setIndicatorColor(ContextCompat.getColor(activity, isMall ? R.color.color_ff6d00 : R.color.color_4091f7));
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        tabLayout.setTextSelectColor(ContextCompat.getColor(activity, isMall ? R.color.color_ff6d00 : R.color.color_4091f7));
        tabLayout.setTextUnselectColor(ContextCompat.getColor(activity, R.color.color_666));
        tabLayout.setTabSpaceEqual(true);
        // Bound last, after the adapter with its page titles is set.
        tabLayout.setViewPager(binding.viewPager);
    }

    /**
     * 加载规则
     **/
    private void loadRankRule() {

        // 金币榜type：1，钻石榜type：2
        String type = isMall ? "1" : "2";
        // If the response has no rule, nothing changes and the info icon gets no click listener
        // here.
        ApiRequests.getRankRule(type, bindUntilDestroy(), new ResultCallback<ResponseRankRuleBean>() {
            @Override
            public void onSuccess(@NonNull ResponseRankRuleBean responseRankRuleBean) {
                if (responseRankRuleBean.getRankRule() != null) {
                    rankRule = responseRankRuleBean.getRankRule();

                    rankHeadImgUrl = rankRule.getRankHeadImgUrl();
                    String ruleDetail = rankRule.getRankRule();

                    ImageLoader.loadWithPlaceholder(activity, rankHeadImgUrl, binding.coverImage);
                    // ruleDetail is captured when the response arrives, so the dialog shows that
                    // rule text on every tap of the icon.
                    binding.toolbar.setOnConfirmClickListener(v -> DialogFactory.showTwoButtonDialog(activity,
                            getString(isMall ? R.string.mall_rank_rule_coin_title : R.string.mall_rank_rule_gem_title),
                            ruleDetail,
                            getString(R.string.known_right_now),
                            null));
                }
            }
        });
    }

    /**
     * 获取存储在服务端的商店账户信息
     */
    private void loadUserAccount() {

        ApiRequests.getUserAccounts(bindUntilDestroy(), new ResultCallback<ResponseUserAccountBean>() {

            @Override
            public void onSuccess(@NonNull ResponseUserAccountBean baseJson) {
                try {
                    // The coin and diamond counts go into a store tracking event whose name
                    // depends on isMall. Exceptions are printed and dropped.
                    if (baseJson.getUserAccount() != null) {
                        TrackRankListBean trackRankListBean = new TrackRankListBean(baseJson.getUserAccount().getCoinCount(),
                                baseJson.getUserAccount().getDiamondCount());
                        StudyTracker.trackState("store", isMall ? "coinRankClick" : "diamondRankClick", trackRankListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Order matters: initData sets isMall and activity, which loadRankRule and initViewPager
        // both read. The loading view shown here is hidden by refresh().
        showLoading();
        initData();
        loadRankRule();
        setupRefreshListener();
        initViewPager();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initBase, since every setup step reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.mall_diamond_activity);
        initBase();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MallRankEvent event) {
        // TextUtils.isEmpty covers both null and empty notices. "taskClick" records a tracking
        // event, and any other notice becomes the header text.
        if (TextUtils.isEmpty(event.getNotice())) return;
        if (event.getNotice().equals("taskClick")) {
            trackRankBean = new TrackRankBean(trackTitle, rankType);
            StudyTracker.trackState("rank", "taskClick", trackRankBean);
        } else {
            binding.titleText.setText(event.getNotice());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here limits event delivery to the time between onStart and onStop.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the fragment's dispatchVisible result. The position must be 0 to 2, or the list
     * lookup throws IndexOutOfBoundsException.
     */
    private boolean isPageRefreshable(int position) {
        return fragments.get(position).dispatchVisible();
    }

    /**
     * Stops a running refresh, then hides loading 300 ms later through the cover image, or at once
     * if that view is null.
     */
    public void refresh() {
        if (binding.refreshLayout != null && binding.refreshLayout.isRefreshing())
            binding.refreshLayout.setRefreshing(false);
        if (binding.coverImage != null) {
            binding.coverImage.postDelayed(this::hideLoading, 300);
        } else {
            hideLoading();
        }
    }

    /**
     * Builds the launch intent with the "source" and "mall" extras that initData reads.
     */
    public static void start(Context context, String source, boolean isMall) {
        Intent intent = new Intent(context, MallRankListActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("mall", isMall);
        context.startActivity(intent);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Toolbar looks for an app bar that is fully expanded, fully collapsed or in between.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
}
