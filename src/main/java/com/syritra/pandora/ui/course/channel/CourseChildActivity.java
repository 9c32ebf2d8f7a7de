/*
 * Shows one course channel as a scrolling page: a RecyclerView whose header holds the cover,
 * status cards and today's practice, followed by a paged list of past practices. initBase reads
 * the channel, group and hot-VIP flag from the intent, restores the channel last chosen for that
 * group from per-user preferences, builds the list and header, then calls loadCourseChild. A
 * successful response is stored in fields by onCourseLoaded, which updates the header sections in
 * a fixed order and then loads the first page of past practices. That first page starts a chain of
 * one-time guide popups. The channel is reloaded on pull-to-refresh, on resume after the first
 * load, after the change-course screen returns a result, and on a purchase-success event.
 */
package com.syritra.pandora.ui.course.channel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.ActivityCourseChildBinding;
import com.syritra.pandora.DataBindingBase2;
import com.syritra.pandora.DefaultRefreshListener;
import com.syritra.pandora.ChainedInterface;
import com.syritra.pandora.R;
import com.syritra.pandora.RefreshLayout;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.base.BaseCourseActivity;
import com.syritra.pandora.base.extension.EventBusKt;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.base.ui.RefreshView;
import com.syritra.pandora.bean.event.ExpireBuySuccessEvent;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.bean.track.TrackReviewReportBean;
import com.syritra.pandora.network.bean.CourseChildBean;
import com.syritra.pandora.network.bean.CoursePassCourseBean;
import com.syritra.pandora.network.bean.RequestCourseChildBean;
import com.syritra.pandora.network.bean.RequestPastPracticeBean;
import com.syritra.pandora.ui.course.CourseChangeActivity;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.CourseSearchActivity;
import com.syritra.pandora.ui.course.CourseShareMyCourseActivity;
import com.syritra.pandora.ui.course.buy.ExpireBuyActivity;
import com.syritra.pandora.ui.course.calendar.CourseCalendarActivity;
import com.syritra.pandora.ui.course.material.MaterialListActivity;
import com.syritra.pandora.ui.course.word.WordSummaryActivity;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RefreshView through setRefreshEnabled and onRefreshed, and CoursePeriodView through
 * showProducts and hideLoading2, all overridden below.
 */
public class CourseChildActivity extends BaseCourseActivity<ActivityCourseChildBinding>
        implements RefreshView, CoursePeriodView {

    /**
     * Binding of the list header inflated in setupRecyclerView. It stays null until then, so
     * setupHeaderAnimation and bindListeners must run after setupRecyclerView, as initBase orders
     * them.
     */
    private DataBindingBase2 headerBinding;
    /**
     * Presenter for expiry and product offers. It is registered in initBase before the first load
     * because updatePayRecord and hideLoading2 call it.
     */
    private PeriodCoursePresenter expiryHelper;
    /**
     * Used in onResume to upload failed learning history. It is assigned in initBase.
     */
    private LearnHistoryUploader trackHelper;
    /**
     * Replaced by every successful channel response. Many header methods dereference it without a
     * null check and are reached only inside onCourseLoaded's non-null branch.
     */
    private CourseChildBean.DefaultChannelBean defaultChannel;
    /**
     * Request code for CourseChangeActivity. onActivityResult reloads only when this code arrives
     * together with result code 1002.
     */
    private int requestChannelCode = 1001;

    /**
     * Today's practice from the channel response. When it is null, updateTodayState shows the
     * learning and expire layouts instead of the today card.
     */
    private CoursePassCourseBean.PastPracticesBean todayPractice;
    /**
     * Share data taken from the channel in bindShareCard. When it is non-null,
     * onPastPracticesLoaded fills its practice list on each first page.
     */
    private CourseChildBean.DefaultChannelBean.ChannelBean.SharePracticeBean sharePractice;
    /**
     * Starts as the intent value. It is then overwritten by the server's default channel and by
     * the channel returned from the change-course screen.
     */
    String channelId;
    String groupName;
    private String channelName;
    private String shortName;
    private PopupWindow tipPopup;
    private Dialog groupDialog;
    /**
     * Channel last chosen in this group. It is sent with every channel request, and
     * loadSavedChannel yields "" when nothing was saved.
     */
    private String savedChannelId;
    /**
     * Group id of the default channel, passed to the search and purchase screens. It stays ""
     * until a loaded channel sets it.
     */
    private String groupId = "";
    /**
     * Short names of the groups, rebuilt in updateGroupTabs. The wheel picker dialog is built once
     * from this list on the first click.
     */
    private List<String> groupShortNames = new ArrayList<>();
    List<CourseChildBean.GroupBean> groups = new ArrayList<>();
    private boolean isHotVip;
    /**
     * Start time from the pay record. When a response has no pay record, the value from an earlier
     * load is kept, or 0 on the first load.
     */
    private long startTime;
    /**
     * Copy of the response's document practices, handed to MaterialListActivity.
     */
    private ArrayList<CourseChildBean.DocPracticesBean> docPractices = new ArrayList<>();
    CourseReviewedAdapter reviewedAdapter = new CourseReviewedAdapter();
    /**
     * Server clock value from the channel response. It is passed with the expiry time to
     * loadDayProducts.
     */
    private long serverTime;
    /**
     * Set to true by updateChangeButton when the change-course button is shown. showFirstStudyTip
     * resets it, so that tip is tried at most once per such load.
     */
    private boolean showFirstStudyGuide = false;
    /**
     * Preferences scoped to user plus channel (name userId + channelId). saveSelectedChannel
     * recreates it whenever the channel changes.
     */
    private SPUtils channelSp;
    /**
     * Next page to request. It is reset to 1 for a first page, set to 2 after a non-empty first
     * page, and incremented after each non-empty later page.
     */
    private int pageNum = 1;
    private String userId;
    /**
     * Cleared by the first successful channel response. onResume reloads only after that, so the
     * first resume does not repeat initBase's request.
     */
    private boolean isFirstLoad = true;
    /**
     * Either 2 or 1, toggled by the list-mode icon and sent with every past-practice request.
     */
    private int listMode = 2;
    /**
     * Non-zero only when the notch callback in initBase detects a notch. The header and title math
     * below adds it.
     */
    private int statusBarHeight = 0;

    /**
     * Starts this screen with the three extras initBase reads. The keys here and there must stay
     * identical.
     */
    public static void start3(Context mContext, String channelId, String groupName, boolean isHotVip) {
        Intent intent = new Intent(mContext, CourseChildActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("isHotVip", isHotVip);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131492938;
    }

    @Override
    public void initBase() {
        // When either the notch tool's flag or ImmersionBar reports a notch, records the status
        // bar height and pushes the title bar down by it. The heights in setupHeaderAnimation
        // include statusBarHeight only if this callback has already run.
        notchtools.geek.com.notchtools.NotchTools.getFullScreenTools().a(this, flag -> {
            boolean isNotchScreen = flag.isFlag() || ImmersionBar.hasNotchScreen(CourseChildActivity.this);
            if (isNotchScreen) {
                statusBarHeight = ImmersionBar.getStatusBarHeight(CourseChildActivity.this);
                ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) binding.titleBar.getLayoutParams());
                layoutParams.topMargin += ImmersionBar.getStatusBarHeight(CourseChildActivity.this);
                binding.titleBar.setLayoutParams(layoutParams);
            }
        });
        if (getIntent() != null) {
            // userId must be read first: loadSavedChannel and the channelSp preference name both
            // depend on it.
            userId = userInfo.getString("userId", "");
            channelId = getIntent().getStringExtra("channelId");
            groupName = getIntent().getStringExtra("groupName");
            isHotVip = getIntent().getBooleanExtra("isHotVip", false);
            savedChannelId = loadSavedChannel(groupName);
            channelSp = SPUtils.getInstance(userId + channelId);

            // One-time reset: when mediaSpeedRest is set, this channel's mediaSpeed becomes 1, the
            // flag is cleared and the stored voice speed and text size are removed. Only the
            // channel opened at this moment gets the new speed.
            if (userInfo.getBoolean("mediaSpeedRest", false)) {
                channelSp.put("mediaSpeed", 1);
                userInfo.put("mediaSpeedRest", false);
                userInfo.remove("course_voice_speed");
                userInfo.remove("course_voice_text_size");
            }
            // Paired with hideLoading in loadCourseChild's early return and in both of its
            // callbacks.
            showLoading();
        }
        // Creates headerBinding, which setupHeaderAnimation and bindListeners both use, so this
        // call must come first.
        setupRecyclerView();
        setupHeaderAnimation();
        EventBusKt.register(this);

        // Presenters are created before loadCourseChild because onCourseLoaded calls expiryHelper.
        expiryHelper = new PeriodCoursePresenter();
        addPresenter(expiryHelper);
        trackHelper = new LearnHistoryUploader();
        addPresenter(trackHelper);

        bindListeners();
        loadCourseChild();
    }

    private void bindListeners() {
        // Title alpha is recomputed both on scroll-state changes and on every scroll step, so it
        // follows the header's position.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                updateTitleAlpha();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateTitleAlpha();
            }
        });

        binding.titleBar.setOnBackClickListener(v -> {
            finish();
        });

        headerBinding.ivBack.setOnClickListener(v -> {
            finish();
        });

        //切换课程
        headerBinding.tvChangeCourse.setOnClickListener(v -> {
                    // Does nothing until a channel has loaded. The chosen channel comes back
                    // through onActivityResult under requestChannelCode.
                    if (defaultChannel != null && defaultChannel.getChannel() != null) {
                        Intent intent = new Intent(activity, CourseChangeActivity.class);
                        intent.putExtra("groupName", defaultChannel.getChannel().getGroupName());
                        intent.putExtra("param_channel_id", channelId);
                        startActivityForResult(intent, requestChannelCode);
                    }
                }
        );

        //选择课程
        headerBinding.tvChannelName.setOnClickListener(v -> {
            // The picker only makes sense with more than one group. For example, with a single
            // group the click returns at once, matching the missing arrow set by updateGroupTabs.
            if (groupShortNames == null || groupShortNames.size() <= 1) {
                return;
            }
            // The dialog is built on the first click, with a GroupSelectListener bound to this
            // activity. Later clicks only reshow it if it is hidden and the activity is not
            // finishing.
            if (groupDialog == null) {
                groupDialog = DialogFactory.showWheelPickerDialog(this, groupShortNames,
                        new GroupSelectListener(this));
            } else if (!groupDialog.isShowing()
                    && activity != null && !isFinishing()) {
                groupDialog.show();
            }
        });

        //查看课外资料
        headerBinding.materialLayout.setOnClickListener(v -> {
            // Extra materials open only for a loaded channel that has not expired.
            if (defaultChannel != null && !defaultChannel.isIsExpired()){
                MaterialListActivity.start(activity, docPractices, getChannelId(),
                        groupName, channelName, isHotVip);
            }
        });

        //学习日历
        headerBinding.calendarLayout.setOnClickListener(v -> {
                    // The calendar opens even before a channel has loaded, in which case
                    // getChannelId still holds the intent value.
                    CourseCalendarActivity.start(activity, getChannelId(), channelName,
                            "ownInit");
                }
        );

        headerBinding.ivSearch.setOnClickListener(v -> {
            //进入搜索页面
            CourseSearchActivity.start(this, channelId,
                    channelName, groupId, groupName, isHotVip);
            // Applies the enter and exit transition resources for the search screen.
            overridePendingTransition(2130771989, 2130771991);
        });

        // Flips between mode 2 and mode 1 and reloads the list from page 1 in the new mode. For
        // example, with mode 2, a click sets mode 1 and requests page 1 with listMode 1.
        headerBinding.ivListMode.setOnClickListener(v -> {
            if (listMode == 2){
                listMode = 1;
                headerBinding.ivListMode.setImageResource(2131231047);
            }else{
                listMode = 2;
            }
            headerBinding.ivListMode.setImageResource(listMode == 2
                    ? 2131231048 : 2131231047);

            loadPastPractices(true);
        });
    }

    /**
     * Second step of the guide chain. The previous popup's dismiss listener is cleared first, so
     * dismissing an old tip cannot run an earlier step again. The runnable runs at once when no
     * guide is pending or the user-wide "firstStudy" flag is already false. Otherwise the tip,
     * anchored on the change-course button, runs it when dismissed.
     */
    public void showFirstStudyTip(Runnable runnable) {
        if (tipPopup != null) {
            tipPopup.setOnDismissListener(null);
        }
        if (!showFirstStudyGuide) {
            runnable.run();
            return;
        }

        // The pending flag is consumed before the preference check, so a single load can trigger
        // this tip only once.
        showFirstStudyGuide = false;
        boolean isFirstStudy = userInfo.getBoolean("firstStudy", true);
        if (!isFirstStudy) {
            runnable.run();
            return;
        }

        // Posting to the header's root defers the popup until after the current layout pass, when
        // the anchor view has a position.
        headerBinding.getRoot().post(() -> {
            // The preference is written as the tip is built, so it never appears again even if the
            // user never dismisses it.
            userInfo.put("firstStudy", false);
            CommonUtils.dismissPopup(tipPopup);
            cn.bingoogolapple.transformerstip.a tip =
                    new CourseHintTip(this, headerBinding.tvChangeCourse, 2131492960);
            tip.a(65);
            tip.a(true);
            tip.b(true);
            tip.d(4);
            tip.b(5);
            tip.g(80);
            tip.h(15);
            tip.i(0);
            tip.c(ContextCompat.getColor(activity, 2131099940));
            tip.d();
            // Kept in tipPopup so the next step can dismiss it or detach its listener before
            // showing its own tip.
            tipPopup = tip;
            tipPopup.setOnDismissListener(runnable::run);
        });
    }

    /**
     * Last step of the guide chain. It needs at least one past practice in the adapter and the
     * per-channel "passCourseN" flag still true. In the branch that shows the tip, no dismiss
     * listener is set, so runnable is not run there.
     */
    public void showPassCourseTip(Runnable runnable) {
        if (tipPopup != null) {
            tipPopup.setOnDismissListener(null);
        }
        if (reviewedAdapter.getData().size() > 0) {
            // Unlike the other two guides, which are stored in user-wide preferences, this flag is
            // stored per channel.
            boolean isFirstStudy = channelSp.getBoolean("passCourseN", true);
            if (!isFirstStudy) {
                runnable.run();
                return;
            }
            // Scrolls the list to position 3 first and then posts the popup, so the tip is placed
            // against the review title after the scroll.
            binding.recyclerView.scrollToPosition(3);
            binding.getRoot().post(() -> {
                channelSp.put("passCourseN", false);
                CommonUtils.dismissPopup(tipPopup);
                cn.bingoogolapple.transformerstip.a tip =
                        new CoursePromptTip(this, headerBinding.tvReviewTitle, 2131492960);
                tip.a(Gravity.BOTTOM);
                tip.a(true);
                tip.b(true);
                tip.d(4);
                tip.b(5);
                tip.g(65);
                tip.h(0);
                tip.i(-15);
                tip.c(ContextCompat.getColor(activity, 2131099940));
                tip.d();
                tipPopup = tip;
            });
        } else {
            runnable.run();
        }
    }

    private void showGuides() {
        // Called from a network callback, so the chain is skipped once the activity is no longer
        // alive.
        if (!CommonUtils.isActivityAlive(CourseChildActivity.this)) {
            return;
        }
        // The order is channel-switch tip, then first-study tip, then pass-course tip. Each step
        // either runs the next one immediately or waits for its own popup to be dismissed.
        showChannelSwitchTip(() -> showFirstStudyTip(() -> showPassCourseTip(() -> {

                })));
    }

    /**
     * First step of the guide chain. It needs at least two groups and the user-wide
     * "sp_course_list_first_current_learn" flag still true. The tip is anchored on the channel
     * name, and the next step runs when it is dismissed.
     */
    private void showChannelSwitchTip(Runnable runnable) {
        if (tipPopup != null) {
            tipPopup.setOnDismissListener(null);
        }
        if (groups == null || groups.size() < 2) {
            runnable.run();
            return;
        }
        boolean isFirstStudy = userInfo.getBoolean("sp_course_list_first_current_learn", true);
        if (!isFirstStudy) {
            runnable.run();
            return;
        }
        headerBinding.getRoot().post(() -> {
            userInfo.put("sp_course_list_first_current_learn", false);
            CommonUtils.dismissPopup(tipPopup);
            cn.bingoogolapple.transformerstip.a tip =
                    new CourseLinkTip(this, headerBinding.tvChannelName, 2131492960);
            tip.a(129);
            tip.a(true);
            tip.b(true);
            tip.d(4);
            tip.g(144);
            tip.h(0);
            tip.i(10);
            tip.c(ContextCompat.getColor(activity, 2131099940));
            tip.d();
            tipPopup = tip;
            tipPopup.setOnDismissListener(runnable::run);
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(reviewedAdapter);

        // The header is inflated with the RecyclerView as parent so it gets list layout params,
        // but it is not attached. addHeaderView attaches it.
        headerBinding = DataBindingUtil.bind(
                getLayoutInflater().inflate(2131492940, binding.recyclerView, false)
        );

        reviewedAdapter.addHeaderView(headerBinding.getRoot());
        // Child clicks are dispatched by view id. A position without an item is ignored.
        reviewedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CoursePassCourseBean.PastPracticesBean mPastPractices
                    = reviewedAdapter.getItem(position);
            if (mPastPractices == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_look_mar:
                    //查看讲义
                    String url = UrlConfig.handoutsUrl + channelId + "/"
                            + mPastPractices.get_id() + "?groupName=" + groupName;
                    WebActivity.startWebPage(activity,
                            activity.getString(2131755193),
                            url);
                    break;
                case R.id.tv_name:
                    //打开课程详情
                    openCourseDetail(mPastPractices.get_id());
                    break;
                case R.id.tv_word_summary:
                    //单词卡
                    WordSummaryActivity.start(activity, mPastPractices.get_id(), channelId, mPastPractices.getName());
                    break;
                default:
                    break;
            }
        });
    }

    private void setupHeaderAnimation() {
        ImmersionBar.setTitleBarMarginTop(this, headerBinding.ivBack);
        // Tapping the title bar scrolls the list smoothly back to the top.
        binding.titleBarLayout.setOnClickListener(v ->
                ViewsKt.scrollToPositionSmooth(binding.recyclerView, 0, 3));

        headerBinding.tvReviewTitle.getPaint().setFakeBoldText(true);

        ViewGroup.LayoutParams coverImageLayoutParams = headerBinding.coverLayout.getLayoutParams();
        // The cover height is 56% of the screen width plus the status bar height. For example, a
        // 1080 px screen with no notch gives (int) 604.8 = 604.
        coverImageLayoutParams.height =
                (int) (AppInfoUtils.getScreenWidth(activity) * 0.56f) + statusBarHeight;
        headerBinding.coverLayout.setLayoutParams(coverImageLayoutParams);

        int cardEmptyMarginDp = 30;
        ViewGroup.LayoutParams cardEmptyLayoutParams = headerBinding.cardLayout.getLayoutParams();
        // The card is 30dp taller than the cover, so it extends below it.
        cardEmptyLayoutParams.height = coverImageLayoutParams.height
                + DensityUtils.dpToPx(cardEmptyMarginDp);
        headerBinding.cardLayout.setLayoutParams(cardEmptyLayoutParams);
        // Resting heights used while stretching. Each adds statusBarHeight to the layout height,
        // so with no notch they equal 604 and 604 + 30dp in the example above.
        int basicHeaderHeight = coverImageLayoutParams.height + statusBarHeight;
        int emptyHeaderHeight = cardEmptyLayoutParams.height + statusBarHeight;

        // Load-more stays off until a non-empty first page turns it on through setRefreshEnabled.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnMultiPurposeListener(new DefaultRefreshListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads the next page of past practices. A pull-to-refresh instead reloads the
                // whole channel, which in turn reloads the first page.
                loadPastPractices(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCourseChild();
            }

            // isAnimator is true while the spring-back runs, so moving events are ignored then.
            // isEndScroll is true from release until the next drag, so the header does not stretch
            // from movement that was not a drag.
            private boolean isAnimator = false;
            private boolean isEndScroll = true;

            @Override
            public void onHeaderMoving(com.syritra.pandora.RefreshHeader header, boolean isDragging,
                                       float percent, int offset,
                                       int headerHeight, int extendHeight) {
                // Builds the log string only when debug logging is on.
                if (Logger2.DEBUG) {
                    Logger2.d("isDragging:" + isDragging + " ,percent: "
                            + percent + " ,offset: " + offset);
                }
                if (isAnimator) {
                    return;
                }
                if (isDragging) {
                    isEndScroll = false;
                }
                if (isEndScroll) {
                    return;
                }
                // Stretches the cover and card by the pull offset, up to the header height. For
                // example, offset 50 with headerHeight 100 adds 50 to both, while offset 120 is
                // ignored and the last heights are kept.
                if (offset > headerHeight) {
                    return;
                }
                setViewHeight(headerBinding.coverLayout, basicHeaderHeight + offset);
                setViewHeight(headerBinding.cardLayout, emptyHeaderHeight + offset);
            }

            @Override
            public void onHeaderStartAnimator(com.syritra.pandora.RefreshHeader header,
                                              int headerHeight, int extendHeight) {
                // On release, animates the current extra height back to 0 over 160 ms with
                // deceleration. For example, a cover at basic+80 shrinks through 80 to 0.
                // isAnimator is cleared when it ends.
                isAnimator = true;
                isEndScroll = true;
                final int animateTime = 160;
                ValueAnimator animator = new ValueAnimator();
                animator.setIntValues(
                        headerBinding.coverLayout.getLayoutParams().height - basicHeaderHeight,
                        0
                );
                animator.setDuration(animateTime);
                animator.addUpdateListener(valueAnimator -> {
                    int animatedValue = (int) valueAnimator.getAnimatedValue();
                    setViewHeight(headerBinding.coverLayout, basicHeaderHeight + animatedValue);
                    setViewHeight(headerBinding.cardLayout, emptyHeaderHeight + animatedValue);
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimator = false;
                    }
                });
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
            }

            private void setViewHeight(View view, int height) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        });
    }

    public void loadCourseChild() {
        // Without a channel id or group name no request is sent. Loading and refresh state are
        // still ended so no spinner is left running.
        if (TextUtils.isEmpty(getChannelId()) || TextUtils.isEmpty(groupName)) {
            hideLoading();
            onRefreshed();
            return;
        }
        RequestCourseChildBean params
                = new RequestCourseChildBean("user", groupName, savedChannelId, getChannelId(), isHotVip);
        ApiRequests.getCourseChild("api/h5channels" + params.toString(), bindUntilDestroy(),
                new ResultCallback<CourseChildBean>() {

                    @Override
                    public void onSuccess(@NonNull CourseChildBean data) {
                        // Loading and refresh end before the response is read. Only errCode 0 is
                        // applied, and an exception inside onCourseLoaded is printed, keeping
                        // whatever header updates already ran.
                        hideLoading();
                        onRefreshed();
                        try {
                            if (data.getErrCode() == 0) {
                                onCourseLoaded(data);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable, @NonNull String message) {
                        super.onError(throwable, message);
                        hideLoading();
                        onRefreshed();
                        // Failures are reported to StudyTracker under the "api/getPastPractice"
                        // label, with the throwable's message and the callback message
                        // concatenated.
                        StudyTracker.trackState("EXCEPTION ", "LearnData",
                                new TrackExceptionBean("api/getPastPractice", throwable.getMessage() + message));
                    }
                });
    }

    private void onCourseLoaded(CourseChildBean data) throws Exception {
        // Fields are overwritten directly from the response, including groups and todayPractice,
        // even when the server returns null for them.
        isFirstLoad = false;
        groups = data.getGroup();
        todayPractice = data.getTodayPractice();
        defaultChannel = data.getDefaultChannel();
        serverTime = data.getServerTime();
        // When a default channel is present, it becomes the current group, channel, names and
        // group id.
        if (defaultChannel != null && defaultChannel.getChannel() != null) {
            groupName = defaultChannel.getChannel().getGroupName();
            channelId = defaultChannel.getChannel().get_id();
            channelName = defaultChannel.getChannel().getName();
            shortName = defaultChannel.getChannel().getShortName();
            groupId = defaultChannel.getChannel().get_channelGroup().get_id();
        }

        // Must run before the header updates: it repoints channelSp to the new channel, which
        // showChannelName and later steps write to.
        saveSelectedChannel(groupName, channelId);
        showChannelName();
        updateGroupTabs();

        updatePayRecord();
        updateDocPractices(data);

        // The status methods run in this order, and several call hideStateViews before showing
        // their own layout. A later match therefore wins: the end report overrides today's card,
        // which overrides the not-started card.
        if (defaultChannel != null) {
            reviewedAdapter.setShowMark(defaultChannel.getChannel().isHasWordSummary());

            boolean showGuideFinishLearn =
                    defaultChannel.getChannel().get_channelGroup().isShowGuideFinishLearn();
            // Stores the group's finish-learn guide flag under the key groupName +
            // "firstEndLearn".
            userInfo.put(groupName + "firstEndLearn", showGuideFinishLearn);

            ImageLoader.loadIfNotEmpty(activity, defaultChannel.getChannel().getCoverImage(),
                    headerBinding.ivCover);

            if (defaultChannel.getChannelPayRecord() != null) {
                startTime = defaultChannel.getChannelPayRecord().getStartTime();
                // Saves the formatted study start date in the channel's preferences.
                channelSp.put("studyTime", DateUtils.formatDate(startTime));
            }

            userInfo.put("userType", defaultChannel.isIsPayed() ? "Payed" : "unPayed");

            updateShareEntry();

            updateExpireState(isHotVip);
            updateNoStartState(startTime);
            updateTodayState();
            updateEndReport(data);
            showUndoneHint();
            updateChangeButton(startTime);
            // The list loads last, so its first-page handler sees the updated defaultChannel and
            // sharePractice.
            loadPastPractices(true);
        }
    }

    @Override
    public void hideLoading2() {
        // Removes the floating tip that showProducts may have placed in the content layout.
        expiryHelper.removeFloatingView();
    }

    private void loadPastPractices(boolean loadFirst) {
        // A first load restarts at page 1. Otherwise the stored next-page number is reused, so a
        // failed page is requested again on the next load-more.
        pageNum = loadFirst ? 1 : pageNum;
        RequestPastPracticeBean params = new RequestPastPracticeBean(
                getChannelId(), pageNum, listMode, isHotVip);

        ApiRequests.getPastPractice(params.toString(), bindUntilDestroy(),
                new ResultCallback<CoursePassCourseBean>() {
                    @Override
                    public void onSuccess(@NonNull CoursePassCourseBean data) {
                        onRefreshed();
                        try {
                            if (data.getErrCode() == 0) {
                                onPastPracticesLoaded(data, loadFirst);
                                //加载完列表数据后显示引导
                                if (loadFirst) {
                                    showGuides();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable, @NonNull String message) {
                        super.onError(throwable, message);
                        // Ends the refresh and load-more spinners and reports the failure. pageNum
                        // is left unchanged.
                        onRefreshed();
                        StudyTracker.trackState("EXCEPTION ", "LearnData",
                                new TrackExceptionBean("api/getPastPractice",
                                        throwable.getMessage() + message));
                    }
                });
    }

    private void onPastPracticesLoaded(CoursePassCourseBean data, boolean firstPage)
            throws Exception {
        List<CoursePassCourseBean.PastPracticesBean> pastPracticesBeanList = data.getPastPractices();
        //是首次加载
        if (firstPage) {
            // A first page replaces the list, so old items are cleared before the new data is
            // added.
            reviewedAdapter.getData().clear();
            reviewedAdapter.notifyDataSetChanged();

            if (data.getPastPractices() != null && data.getPastPractices().size() > 0) {
                // The learning layout appears only for a channel that has started and not expired.
                if (defaultChannel.isIsStart() && !defaultChannel.isIsExpired()) {
                    headerBinding.learningLayout.setVisibility(View.VISIBLE);
                }
                headerBinding.reviewHeaderLayout.setVisibility(View.VISIBLE);

                headerBinding.ivListMode.setVisibility(View.VISIBLE);
                headerBinding.ivSearch.setVisibility(View.VISIBLE);
                headerBinding.emptyReviewLayout.setVisibility(View.GONE);

                reviewedAdapter.addData(data.getPastPractices());
                // Removes any end-of-list footer left from an earlier load before load-more is
                // enabled again.
                reviewedAdapter.removeAllFooterView();
                setRefreshEnabled(true);

                //构造分享数据
                if (sharePractice != null) {
                    if (todayPractice != null && !TextUtils.isEmpty(todayPractice.getName())) {
                        todayPractice.setSelect(true);
                        data.getPastPractices().add(0, todayPractice);
                        sharePractice.setPastPraBean(data.getPastPractices());
                    } else {
                        data.getPastPractices().get(0).setSelect(true);
                        sharePractice.setPastPraBean(data.getPastPractices());
                    }
                }
                pageNum = 2;
            } else {
                // An empty first page only shows the empty-review layout and leaves pageNum at 1.
                headerBinding.emptyReviewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (pastPracticesBeanList != null && pastPracticesBeanList.size() > 0) {
                // Notifies position getItemCount() - 1 - size, posted to run after the current
                // layout pass. For example, 21 items after appending 10 notifies position 10.
                pageNum++;
                reviewedAdapter.addData(pastPracticesBeanList);
                binding.recyclerView.post(() -> {
                    reviewedAdapter.notifyItemChanged(
                            reviewedAdapter.getItemCount() - 1 - pastPracticesBeanList.size());
                });
                setRefreshEnabled(true);
            } else {
                // An empty later page turns off load-more and adds the end footer, which the next
                // non-empty first page removes.
                setRefreshEnabled(false);
                reviewedAdapter.addFooterView(
                        getLayoutInflater().inflate(2131492939, binding.recyclerView, false));
            }
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Toggles load-more only; pull-to-refresh is not affected.
        if (binding.refreshLayout != null) {
            binding.refreshLayout.setEnableLoadMore(enabled);
        }
    }

    @Override
    public void onRefreshed() {
        // Ends both the refresh and load-more states. Every callback path and onDestroy call it.
        if (binding.refreshLayout != null) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }

    public String getChannelId() {
        return channelId;
    }

    private void updateTitleAlpha() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Once the header has scrolled past the first position, the title bar is kept fully
        // opaque. The check skips repeated setAlpha calls.
        if (layoutManager.findFirstVisibleItemPosition() > 0) {
            if (binding.titleBackground.getAlpha() != 1.0f) {
                binding.titleBackground.setAlpha(1.0f);
                binding.titleBarLayout.setAlpha(1.0f);
            }
            return;
        }

        View view = binding.recyclerView.getChildAt(0);
        // Fade progress = (scroll offset - statusBarHeight) / blank, clamped to [0, 1], where
        // blank is dpToPx of the dimension value plus statusBarHeight. For example, no notch,
        // blank 200 and offset 50 give 0.25.
        int offset = -view.getTop();
        int blank = DensityUtils.dpToPx(getResources().getDimension(2131165515)) + statusBarHeight;
        //判断有没有直接透明
        float progress = (offset - statusBarHeight) * 1.0f / blank;
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1.0f) {
            progress = 1.0f;
        }

        binding.titleBackground.setAlpha(progress);
        binding.titleBarLayout.setAlpha(progress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the change-course request returning result 1002 with data. A non-empty
        // channelId extra is adopted and saved, and the channel reloads either way.
        if (requestCode == requestChannelCode
                && resultCode == 1002
                && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("channelId"))) {
                channelId = data.getStringExtra("channelId");
                saveSelectedChannel(groupName, channelId);
            }
            loadCourseChild();
        }
    }

    @Override
    public void onDestroy() {
        // Ends any running refresh and unregisters from EventBus before the activity is torn down.
        onRefreshed();
        EventBusKt.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. A successful purchase reloads the channel so the header leaves the
     * expired state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExpireBuySuccessEvent event) {
        // 购买成功后刷新页面
        loadCourseChild();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume rereads the unfinished-lesson hint from preferences and reloads the channel,
        // except before the first successful load. It then retries failed learning-history uploads
        // tagged "ChannelInfo".
        showUndoneHint();
        if (!isFirstLoad) {
            loadCourseChild();
        }

        trackHelper.uploadFailedLearnHistory2("ChannelInfo");
    }

    /**
     * Records the channel as both current and saved, repoints channelSp to its preferences, and
     * stores it in per-user preferences under "user_select_channel" + groupName. For example,
     * group "g" and channel "c2" store "c2" under "user_select_channelg".
     */
    final void saveSelectedChannel(String groupName, String channelId) {
        savedChannelId = channelId;
        channelSp = SPUtils.getInstance(userId + channelId);

        SPUtils.getInstance(userId).put("user_select_channel" + groupName, savedChannelId);
    }

    /**
     * Reads the same key saveSelectedChannel writes, with "" when the group has none.
     */
    private String loadSavedChannel(String groupName) {
        return SPUtils.getInstance(userId).getString("user_select_channel" + groupName, "");
    }

    /**
     * Hides all six mutually exclusive status layouts, so each caller can then show its own.
     */
    private void hideStateViews() {
        headerBinding.expireLayout.setVisibility(View.GONE);
        headerBinding.learningLayout.setVisibility(View.GONE);
        headerBinding.todayLayout.setVisibility(View.GONE);
        headerBinding.noStartLayout.setVisibility(View.GONE);
        headerBinding.reportLayout.setVisibility(View.GONE);
        headerBinding.expireBuyLayout.setVisibility(View.GONE);
    }

    private void updateExpireState(boolean isHotVip) {

        // The expire card shows for an expired channel, or for a hot-VIP channel whose content is
        // still being updated. In the updating case the hint text is replaced and a top icon is
        // added.
        if (defaultChannel.isIsExpired() || (isHotVip && defaultChannel.isFaddishIsUpdating())) {
            hideStateViews();

            headerBinding.expireLayout.setVisibility(View.VISIBLE);
            headerBinding.tvExpireHint.setText(2131755256);
            headerBinding.tvStatusTitle.setTextColor(getResources().getColor(2131099734));

            if (isHotVip && defaultChannel.isFaddishIsUpdating()) {
                Drawable icon = getResources().getDrawable(2131231061);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                headerBinding.tvExpireHint.setCompoundDrawables(null, icon, null, null);
                headerBinding.tvExpireHint.setText("真棒！你学习的速度已超过更新进度\n请耐心等待哦");
            }
        } else {
            // Otherwise the status title gets its normal colour and the expire card is hidden.
            headerBinding.tvStatusTitle.setTextColor(getResources().getColor(2131099692));
            headerBinding.expireLayout.setVisibility(View.GONE);
        }
    }

    private void updateNoStartState(long startTime) {
        // A paid channel that has not started shows its start date. The server's intro text has
        // "#{startTime}" replaced by the formatted date; without intro text, a string resource is
        // formatted with the date.
        if (defaultChannel.isIsPayed() && !defaultChannel.isIsStart()) {
            String date = DateUtils.formatDate(startTime);

            String intro = defaultChannel.getChannel().getNoStartInfo();
            if (!TextUtils.isEmpty(intro)) {
                if (intro.contains("#{startTime}")) {
                    intro = intro.replace("#{startTime}", date);
                }
                headerBinding.tvNoStartInfo.setText(intro);
            } else {
                headerBinding.tvNoStartInfo.setText(getString(2131755253, date));
            }
            hideStateViews();

            headerBinding.noStartLayout.setVisibility(View.VISIBLE);
        } else {
            headerBinding.noStartLayout.setVisibility(View.GONE);
        }
    }

    public void openCourseDetail(String id) {
        // The detail screen receives playExitAnimation as a callback.
        CourseDetailActivity.start(activity, getChannelId(), id, channelName,
                this::playExitAnimation);
    }

    private void updateTodayState() {
        // With a practice for today, the today card is bound. Otherwise a paid, started channel
        // shows the expire card, whose hint text is set only when the channel has not expired, and
        // the learning layout when not expired.
        if (todayPractice != null) {
            //今日学习
            bindTodayPractice();
        } else {
            if (defaultChannel.isIsPayed() && defaultChannel.isIsStart()) {
                headerBinding.expireLayout.setVisibility(View.VISIBLE);
                if (defaultChannel.isIsStart() && !defaultChannel.isIsExpired()) {
                    headerBinding.tvExpireHint.setText(2131755218);
                }
            }
            if (defaultChannel.isIsStart() && !defaultChannel.isIsExpired()) {
                headerBinding.learningLayout.setVisibility(View.VISIBLE);
            }
            headerBinding.todayLayout.setVisibility(View.GONE);
        }
    }

    private void updateEndReport(CourseChildBean data) {
        // The end report needs all four conditions: the current group has ended, a pay record
        // exists, the channel exists, and its study report is open. When it applies, it replaces
        // the other status cards.
        if (isCurrentGroupEnd()
                && data.isChannelPayRecord()
                && defaultChannel.getChannel() != null
                && defaultChannel.getChannel().isOpenStudyReport()) {
            hideStateViews();

            headerBinding.reportLayout.setVisibility(View.VISIBLE);
            headerBinding.reportLayout.setOnClickListener(view -> {
                // The click is tracked first, then the report page opens with the channel id and
                // the pay record's user.
                StudyTracker.trackState("reviewPart", "initEndReportDetail", new TrackReviewReportBean("todayLesson",
                        defaultChannel.getChannel().getName()));
                WebActivity.startCourseWebPage(activity,
                        UrlConfig.courseReportUrl(getChannelId(), defaultChannel.getChannelPayRecord().get_user()),
                        defaultChannel.getChannel().getName(),
                        "todayLesson",
                        "report_end");
            });
        } else {
            headerBinding.reportLayout.setVisibility(View.GONE);
            // The listener is cleared as well, so a hidden report cannot open a stale page.
            headerBinding.reportLayout.setOnClickListener(null);
        }
    }

    private boolean isCurrentGroupEnd() {
        // Returns the end flag of the first group whose id equals the current channel id, or false
        // when none matches.
        for (CourseChildBean.GroupBean bean : groups) {
            if (bean.get_id().equals(getChannelId())) {
                return bean.isEnd();
            }
        }
        return false;
    }

    private void showChannelName() {
        // With an empty short name, the header, title and stored "channelName" keep their previous
        // values.
        if (defaultChannel != null && defaultChannel.getChannel() != null
                && !TextUtils.isEmpty(shortName)) {
            headerBinding.tvChannelName.setText(shortName);
            binding.titleBar.setTitleText(shortName);

            channelSp.put("channelName", shortName);
        }
    }

    private void updatePayRecord() {
        // Nothing happens without a pay record. A started, unexpired channel loads day products
        // using its expiry and server time, and an expired one requests period products with -1.
        // Results arrive through showProducts.
        if (defaultChannel != null && defaultChannel.getChannelPayRecord() != null) {
            long expiredTime = defaultChannel.getChannelPayRecord().getExpiredTime();
            String payChannelId = defaultChannel.getChannel().get_id();
            if (defaultChannel.isIsStart() && !defaultChannel.isIsExpired()) {
                expiryHelper.loadDayProducts(payChannelId, expiredTime, serverTime);
            }

            if (defaultChannel.isIsExpired()) {
                expiryHelper.requestPeriodProducts(payChannelId, -1);
            } else {
                headerBinding.expireBuyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The entry's height is 0.29 of (screen width - 30dp). For example, 990 px gives (int) 287.1 =
     * 287.
     */
    private void bindShareCard() {
        sharePractice = defaultChannel.getChannel().getSharePractice();
        headerBinding.ivShareEntry.setVisibility(View.VISIBLE);

        int screenWidth = AppInfoUtils.getScreenWidth(activity) - DensityUtils.dpToPx(30);
        ViewGroup.LayoutParams layoutParams = headerBinding.ivShareEntry.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (0.29 * screenWidth);
        headerBinding.ivShareEntry.setLayoutParams(layoutParams);
        if (sharePractice != null) {
            // The app-entrance image is preferred over the share image. When neither URL is set, a
            // bundled drawable is loaded with Glide.
            if (CommonUtils.isNotEmptyString(sharePractice.getShareImgUrl()) || CommonUtils.isNotEmptyString(sharePractice.getAppEntranceImgUrl())) {
                String EntryImgUrl = sharePractice.getShareImgUrl();
                if (CommonUtils.isNotEmptyString(sharePractice.getAppEntranceImgUrl())) {
                    EntryImgUrl = sharePractice.getAppEntranceImgUrl();
                }
                ImageLoader.loadWithPlaceholders(activity, EntryImgUrl,
                        2131231013, 2131231013, headerBinding.ivShareEntry);
            } else {
                if (activity != null) {
                    Glide.with(activity).load(2131230985).into(headerBinding.ivShareEntry);
                }
            }
        }

        headerBinding.ivShareEntry.setOnClickListener(v -> {
            // When the past list is still empty, the share data gets a list holding only today's
            // named practice.
            if (reviewedAdapter.getData().isEmpty()) {
                if (todayPractice != null && !TextUtils.isEmpty(todayPractice.getName())) {
                    todayPractice.setSelect(true);
                    List<CoursePassCourseBean.PastPracticesBean> data = new ArrayList<>();
                    data.add(0, todayPractice);
                    sharePractice.setPastPraBean(data);
                }
            }
            CourseShareMyCourseActivity.start(activity, getChannelId(), channelName,
                    sharePractice, "homeInvite", isHotVip);
        });
    }

    private void bindTodayPractice() {
        headerBinding.tvTodayName.setText(todayPractice.getName());
        // Sizes the detail area from the screen width using the given margin and ratio.
        CommonUtils.setWidthByScreen(headerBinding.todayDetailView, 30, 0.2647059f);

        headerBinding.todayDetailView.setOnClickListener(v -> openCourseDetail(todayPractice.get_id()));
        headerBinding.todayContentLayout.setOnClickListener(v -> openCourseDetail(todayPractice.get_id()));
        headerBinding.todayWordView.setOnClickListener(v -> {
            //单词卡
            WordSummaryActivity.start(activity, todayPractice.get_id(), channelId, todayPractice.getName());
        });

        // The handout icon shows only for practices that have handouts. Its click opens the same
        // URL form as the list's handout link, titled with the short name.
        ViewsKt.setVisibleOrGone(headerBinding.ivHandout, todayPractice.isHandouts());
        headerBinding.ivHandout.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(todayPractice.get_id())) {
                String url = UrlConfig.handoutsUrl + getChannelId() + "/"
                        + todayPractice.get_id() + "?groupName=" + groupName;
                Logger2.log(url);
                WebActivity.startWebPage(activity, "" + shortName, url);
            }
        });
        headerBinding.starView.setStar(todayPractice.getStarCount());
        headerBinding.tvCoin.setText(getString(2131755165, todayPractice.getCoinCount()));
        headerBinding.tvLearnTimes.setText(getString(2131755166, todayPractice.getLearnTimesCount()));

        // The expire card is always hidden here. The today card replaces every other status card
        // only for a started, unexpired channel.
        headerBinding.expireLayout.setVisibility(View.GONE);
        if (defaultChannel.isIsStart() && !defaultChannel.isIsExpired()) {
            hideStateViews();
            headerBinding.todayLayout.setVisibility(View.VISIBLE);
        }
        // When the today card is visible, a channel with word summaries shows the word layout
        // instead of the detail view.
        if (ViewsKt.isVisible(headerBinding.todayLayout)) {
            boolean isHasWordSummary = defaultChannel.getChannel().isHasWordSummary();
            ViewsKt.setVisibleOrGone(headerBinding.todayDetailView, !isHasWordSummary);
            ViewsKt.setVisibleOrGone(headerBinding.todayWordLayout, isHasWordSummary);
        }
    }

    private void showUndoneHint() {

        // The hint is hidden first, so it stays hidden whenever a later check returns early.
        if (headerBinding != null && headerBinding.undoneLayout != null) {
            headerBinding.undoneLayout.setVisibility(View.GONE);
        }

        if (defaultChannel == null || activity == null) {
            return;
        }
        // Only a started, unexpired channel can show the unfinished-lesson hint.
        if (!defaultChannel.isIsStart() || defaultChannel.isIsExpired()) {
            headerBinding.undoneLayout.setVisibility(View.GONE);
            return;
        }

        // onResume may reach this before initBase has set channelSp, so it is created here from
        // the current ids.
        if (channelSp == null) {
            channelSp = SPUtils.getInstance(userId + channelId);
        }
        if (defaultChannel.isIsExpired()) {
            return;
        }
        // The "learnedUndone" flag, the practice name and the practice id are read from this
        // channel's preferences. A click opens the practice only when the stored id is non-empty.
        boolean undone = channelSp.getBoolean("learnedUndone", false);
        headerBinding.undoneLayout.setVisibility(undone ? View.VISIBLE : View.GONE);
        if (undone) {
            String name = channelSp.getString("learnedUndoneName", "");
            headerBinding.tvUndone.setText(getString(2131755174, name));
            headerBinding.undoneLayout.setOnClickListener(v -> {
                String practiceId = channelSp.getString("learnedUndonePracticeId", "");
                if (!TextUtils.isEmpty(practiceId)) {
                    openCourseDetail(practiceId);
                }
            });
        }
    }

    /**
     * Hides the title background and shrinks the page to 95% while fading it to 0.1 over 300 ms.
     * 300 ms after the animation ends, scale, alpha and the saved title alpha are restored, so the
     * page looks normal again.
     */
    private void playExitAnimation() {
        float alpha = binding.titleBackground.getAlpha();
        binding.titleBackground.setAlpha(0.0f);
        binding.refreshLayout.animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .alpha(0.1f)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.postDelayed(() -> {
                            binding.titleBackground.setAlpha(alpha);
                            if (binding.refreshLayout != null) {
                                binding.refreshLayout.setScaleX(1.0f);
                                binding.refreshLayout.setScaleY(1.0f);
                                binding.refreshLayout.setAlpha(1.0f);
                            }
                        }, 300);
                    }
                }).start();
    }

    private void updateGroupTabs() {
        // Rebuilt from groups on every load. Fewer than two names remove the arrow, matching the
        // click guard on the channel name.
        groupShortNames.clear();
        for (CourseChildBean.GroupBean bean : groups) {
            groupShortNames.add(bean.getShortName());
        }

        if (groupShortNames.size() < 2) {
            headerBinding.tvChannelName.setCompoundDrawables(null, null, null, null);
            return;
        }

        Drawable drawable = getResources().getDrawable(2131230966);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        headerBinding.tvChannelName.setCompoundDrawables(null, null, drawable, null);
    }

    private void updateChangeButton(long startTime) {
        if (defaultChannel != null && defaultChannel.getChannel() != null) {
            // A switchable channel shows the change button for 22 hours after start, 22 * 3600 *
            // 1000 = 79,200,000 ms, which fits in an int. For example, a start 10 hours ago shows
            // it and queues the first-study guide; startTime 0 hides it.
            if (defaultChannel.getChannel().isIsSwitchable()) {
                //开通后22小时以内显示切换课程
                if (startTime + 22 * 3600 * 1000 >= System.currentTimeMillis()) {
                    headerBinding.tvChangeCourse.setVisibility(View.VISIBLE);
                    showFirstStudyGuide = true;
                } else {
                    headerBinding.tvChangeCourse.setVisibility(View.GONE);
                }
            } else {
                //不支持切换课程
                headerBinding.tvChangeCourse.setVisibility(View.GONE);
            }
        }
    }

    private void updateShareEntry() {
        // The share card needs the give-practice feature plus a channel that is paid, started and
        // not expired.
        if (defaultChannel.getChannel().isShowGivePractice()) {
            if (defaultChannel.isIsPayed() && !defaultChannel.isIsExpired()
                    && defaultChannel.isIsStart()) {
                bindShareCard();
            } else {
                headerBinding.ivShareEntry.setVisibility(View.GONE);
            }
        } else {
            headerBinding.ivShareEntry.setVisibility(View.GONE);
        }
    }

    private void updateDocPractices(CourseChildBean data) {
        if (docPractices != null) {
            // The list is copied, so later edits to the response's list do not change what the
            // materials screen receives. The empty state swaps the list and divider for the empty
            // image and text.
            docPractices = new ArrayList<>(data.getDocPractices());
            headerBinding.materialLayout.setVisibility(docPractices.isEmpty() ? View.GONE : View.VISIBLE);
            headerBinding.materialListLayout.setVisibility(docPractices.isEmpty() ? View.GONE : View.VISIBLE);
            headerBinding.materialDivider.setVisibility(docPractices.isEmpty() ? View.GONE : View.VISIBLE);
            headerBinding.ivMaterialEmpty.setVisibility(docPractices.isEmpty() ? View.VISIBLE : View.GONE);
            headerBinding.tvMaterialEmpty.setVisibility(docPractices.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void getLoadingDialog() {
        super.getLoadingDialog();
        // After the base dialog setup, this removes the window title and stops the soft keyboard
        // from resizing the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void showProducts(int endDate, List products) {
        // A real end date shows a floating tip whose choice opens the purchase screen with that
        // product number. Otherwise an expired channel with products shows the buy card, which
        // opens the purchase screen with -1.
        if (endDate != -1) {
            expiryHelper.showFloatingTip(binding.contentLayout, endDate, productNum ->
                    openExpireBuy((int) productNum));
        } else if (defaultChannel != null && defaultChannel.isIsExpired()
                && CommonUtils.isNotEmpty(products)) {
            hideStateViews();

            headerBinding.expireBuyLayout.setVisibility(View.VISIBLE);
            headerBinding.expireBuyLayout.setOnClickListener(v -> openExpireBuy(-1));
        }
    }

    private void openExpireBuy(int endDate) {
        // The end date passes through unchanged, with the channel, group, hot-VIP flag and the
        // "channelDetail" source.
        ExpireBuyActivity.start(activity, false, channelName, channelId, null, null,
                endDate, "channelDetail", groupId, isHotVip);
    }
}
