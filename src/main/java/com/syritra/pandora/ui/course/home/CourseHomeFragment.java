/*
 * Builds the course home screen inside a pull-to-refresh scroll view. On first visibility it sets
 * up the refresh header, then a posted runnable inflates and binds the content layout and asks the
 * presenter to load the home data. The presenter answers through showCourseHome, which stores the
 * banner, channel-group and recommendation lists and lays out the course, hot VIP, experience,
 * banner, recommendation and coupon sections before chaining popups. Separately, failed
 * learning-record uploads kept in per-user SharedPreferences drive a tip view whose retry button
 * resubmits them. EventBus events set needRefresh, which onResume or onVisible consume by starting
 * an automatic refresh.
 */
package com.syritra.pandora.ui.course.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.CourseHomeBinding;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.MessageHelper;
import com.syritra.pandora.PopupUtils;
import com.syritra.pandora.R;
import com.syritra.pandora.RefreshScrollBinding;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.base.extension.PriceFormatKt;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.base.ui.BindingFragment;
import com.syritra.pandora.bean.event.HotVipBuyDurationEvent;
import com.syritra.pandora.bean.event.LoginSuccessEvent;
import com.syritra.pandora.bean.event.LogoutEvent;
import com.syritra.pandora.bean.event.OpenActivityEvent;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.bean.track.TraceLearnHistoryBean;
import com.syritra.pandora.bean.track.TrackBannerBean;
import com.syritra.pandora.network.bean.CommonBean;
import com.syritra.pandora.network.bean.CourseHomeBean;
import com.syritra.pandora.network.bean.PushAction;
import com.syritra.pandora.network.bean.RequestTrackCreateBean;
import com.syritra.pandora.network.bean.RequestTrackRetryBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.buy.ExpireBuyActivity;
import com.syritra.pandora.ui.course.calendar.CourseCalendarVipActivity;
import com.syritra.pandora.ui.message.PushMessageRouter;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.flowlayout.FlowLayoutItemDecoration;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程首页
 */
public class CourseHomeFragment extends BindingFragment<RefreshScrollBinding> implements CourseHomeView {
    /**
     * Binding for the inflated course content; it stays null until the runnable posted in
     * onFirstUserVisible2 runs, so any path that can run earlier must check it.
     */
    private CourseHomeBinding contentBinding;
    private CourseHomePresenter presenter;
    /**
     * The three list fields are replaced wholesale by showCourseHome with the server's lists;
     * these empty lists are only what exists before the first load.
     */
    private List<PushAction> bannerList = new ArrayList<>();
    private List<CourseHomeBean.ChannelGroupsBean> channelGroups = new ArrayList<>();
    private List<CourseHomeBean.RecommendProductsBean> recommendProducts = new ArrayList<>();
    private RecommendProductAdapter recommendAdapter;
    /**
     * Shows the blocking loading dialog on the first loadData only; later loads rely on the
     * refresh header instead.
     */
    private Boolean firstLoad = true;
    /**
     * The first resume while visible skips the proclamation message; later resumes request it.
     */
    private boolean skipFirstResume = true;
    private MessageHelper messageHelper;
    /**
     * SharedPreferences file name for the per-user upload-failure flag and list; set from the
     * current user id each time dispatchVisible runs for a logged-in user.
     */
    private String userKey;
    /**
     * Both views live inside uploadTipView and are looked up again each time dispatchVisible fills
     * the tip; they stay null until then.
     */
    private TextView uploadTipText, retryButton;
    /**
     * Inflated once from the activity's ViewStub and reused afterwards; the stub can only be
     * inflated one time.
     */
    private View uploadTipView;
    /**
     * Set by login, logout and hot VIP events; cleared by autoRefreshIfNeeded when it starts the
     * refresh.
     */
    private boolean needRefresh = false;
    /**
     * Static flag set from outside this class; the next visible onResume clears it and shows the
     * ad popup once.
     */
    public static boolean shouldShowBuyPop = false;
    /**
     * showMineCourses runs on every load, so this keeps the spacing decoration from being stacked
     * again on each refresh.
     */
    private boolean itemDecorationAdded;

    /**
     * When true, the next visible onResume shows the thank-you toast once and clears it.
     */
    private boolean showPraiseToast = false;

    /**
     * 获取上传失败的记录，无网络或为空时返回null
     * @return 上传失败的记录
     */
    @Nullable
    private List<RequestTrackCreateBean> getFailedUploadTracks() {
        // Returns stored records only when the device is online and the per-user failure flag is
        // set; otherwise null, even if a list is stored.
        if (NetworkUtils.isConnected()) {
            if (SPUtils.getInstance(userKey)
                    .getBoolean("courseUploadFailFlag", false)) {
                String s = SPUtils.getInstance(userKey).getString("courseUploadFailList", "");
                // An empty stored string and an empty parsed list both return null, so callers
                // treat "nothing to retry" the same way via CommonUtils.isEmpty.
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                // The list is stored as a JSON array string and parsed back into request beans
                // here.
                List<RequestTrackCreateBean> trackCreateBeans = JSON.parseArray(s, RequestTrackCreateBean.class);
                if (CommonUtils.isEmpty(trackCreateBeans)) {
                    return null;
                }
                return trackCreateBeans;
            }
        }
        return null;
    }


    /**
     * Gives an empty string when the host activity is not MainActivity, so tracking and routing
     * still get a non-null tag.
     */
    private String getSourceTag() {
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).getSource();
        }
        return "";
    }

    /**
     * Makes the outer course container visible while hiding every sub-section inside it, so the
     * caller can turn on exactly the one that applies.
     */
    private void hideCourseSections() {
        contentBinding.courseLayout.setVisibility(View.VISIBLE);
        contentBinding.experienceBigLayout.setVisibility(View.GONE);
        contentBinding.experienceDetailLayout.setVisibility(View.GONE); // 体验课程
        contentBinding.noCourseLayout.setVisibility(View.GONE); // 无课程
        contentBinding.rvMineCourse.setVisibility(View.GONE); // 我的课程
        contentBinding.tvCourseCount.setVisibility(View.GONE); // 我的课程
    }

    private void updateCourseSection() {
        // 先隐藏所有，然后根据情况显示
        hideCourseSections();
        // Records the real course count, or 0 for a null list, before showMineCourses appends its
        // trailing empty item.
        userInfo.put("course_count", channelGroups == null ? 0 : channelGroups.size());

        // The "all courses" link starts hidden; showMineCourses shows it again only when there are
        // more than three courses.
        contentBinding.tvAllMineCourse.setVisibility(View.GONE);
        if (CommonUtils.isNotEmpty(channelGroups)) {
            // 我的课程
            showMineCourses();
        } else {
            hideCourseSections();
            contentBinding.noCourseLayout.setVisibility(View.VISIBLE); // 无课程的情况
            // With no courses, the link jumps to the recommendation list, which does nothing if
            // that list is empty.
            contentBinding.tvGoRecommend.setOnClickListener(v -> scrollToRecommend());
        }
    }

    /**
     * Rebuilds the recommendation list on every load, with a new adapter bound to the current
     * recommendProducts list.
     */
    private void setupRecommendList() {
        contentBinding.recommendLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        contentBinding.rvRecommend.setLayoutManager(layoutManager);
        // Change animations are turned off so item updates redraw in place without a cross-fade;
        // the cast relies on the view keeping RecyclerView's default animator.
        if (contentBinding.rvRecommend.getItemAnimator() != null) {
            contentBinding.rvRecommend.getItemAnimator().setChangeDuration(0);
            ((DefaultItemAnimator) contentBinding.rvRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recommendAdapter = new RecommendProductAdapter(recommendProducts, context);
        // The host activity is cast to MainActivity whenever it is non-null.
        if (getActivity() != null) {
            recommendAdapter.setSource(((MainActivity) getActivity()).getSource());
        }
        contentBinding.rvRecommend.setAdapter(recommendAdapter);
        // The list sits inside the outer scroll view, so its own nested scrolling is turned off
        // and it scrolls with the page.
        contentBinding.rvRecommend.setHasFixedSize(true);
        contentBinding.rvRecommend.setNestedScrollingEnabled(false);

        contentBinding.recommendTitle.setVisibility(recommendProducts.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when the fragment becomes visible so the course cards rebind; it does nothing before
     * the content layout is bound or before an adapter is set.
     */
    private void refreshMineCourseAdapter() {
        if (contentBinding == null || contentBinding.rvMineCourse == null) {
            return;
        }
        RecyclerView.Adapter adapter = contentBinding.rvMineCourse.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only runs the upload-tip check once the content binding, the activity and the outer binding
     * all exist.
     */
    private void refreshUploadTipIfReady() {
        if (contentBinding != null
                && getActivity() != null
                && binding != null) {
            dispatchVisible();
        }
    }

    private void showMineCourses() {
        // 有课程
        contentBinding.rvMineCourse.setVisibility(View.VISIBLE);
        contentBinding.tvCourseCount.setVisibility(View.VISIBLE);
        // Uses the count before the append below, e.g. five courses show "(共5门)".
        contentBinding.tvCourseCount.setText(String.format(Locale.CHINA, "(共%d门)", channelGroups.size()));
        // The "all courses" link appears from four courses up, e.g. 4 > 3 shows it and 3 hides it.
        contentBinding.tvAllMineCourse.setVisibility(channelGroups.size() > 3 ? View.VISIBLE : View.GONE);
        // The trailing empty bean stays in channelGroups, so the all-courses screen and the
        // mineCourse event also receive it after this point.
        channelGroups.add(new CourseHomeBean.ChannelGroupsBean()); // 末尾追加一个空item
        contentBinding.rvMineCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new adapter is created on each load; its callback scrolls the page to the
        // recommendations.
        MineCourseAdapter mineCourseAdapter = new MineCourseAdapter(this::scrollToRecommend);
        contentBinding.rvMineCourse.setAdapter(mineCourseAdapter);
        if (!itemDecorationAdded) {
            // ItemDecoration只添加一次
            itemDecorationAdded = true;
            contentBinding.rvMineCourse.addItemDecoration(new FlowLayoutItemDecoration(DensityUtils.dpToPx(20), 0));
        }
        // The decoration adds 20dp of horizontal spacing between the cards.
        mineCourseAdapter.setNewData(channelGroups);

        contentBinding.tvAllMineCourse.setOnClickListener(v -> {
            // Opens the full course list with channelGroups, including the appended empty item.
            CourseMineCourseActivity.start(getActivity(), channelGroups);
        });
    }

    /**
     * Picks one popup chain per load: guests get the upgrade check followed by the ad; users with
     * no courses and the trialPop flag get the experience guide; everyone else gets the upgrade
     * check, then the ad, then the praise popup.
     */
    private void showPopups() {
        final SPUtils userInfoSp = SPUtils.getInstance("userInfo");
        if (AccountManager.isGuestMode()) {
            // The ad popup receives null as its follow-up, so guests never reach the praise popup
            // from here.
            PopupUtils.checkUpgrade(context, asLifecycleProvider(), () ->
                    PopupUtils.showAdPopup(context, asLifecycleProvider(), getSourceTag(), null));
        } else if (CommonUtils.isEmpty(channelGroups)
                && userInfoSp.getBoolean("trialPop", false)) {
            // 没有课程时显示体验弹窗
            userInfoSp.put("trialPop", false);
            PopupUtils.showGuideExperience(context, asLifecycleProvider());
        } else {
            // Only this branch asks the presenter for the default open id.
            presenter.loadDefaultOpenId();
            PopupUtils.checkUpgrade(context, asLifecycleProvider(), () ->
                    PopupUtils.showAdPopup(context, asLifecycleProvider(), getSourceTag(), () ->
                            PopupUtils.showHighPraise(context, asLifecycleProvider(), null)));
        }
    }

    private void trackHomeInit() {
        // Tracks the home INIT state only while the activity's first tab is selected; the cast
        // assumes the host is MainActivity.
        if (getActivity() != null && ((MainActivity) getActivity()).selectedPosition == 0) {
            StudyTracker.trackState("Home", "INIT",
                    new StateBean(getSourceTag()));
        }
    }

    /**
     * Re-reads the stored failures at click time; if none remain, or the device is offline, the
     * tip is hidden instead of sending a request.
     */
    private void retryUploadRecords() {
        final List<RequestTrackCreateBean> list = getFailedUploadTracks();
        if (CommonUtils.isEmpty(list)) {
            if (uploadTipView != null) {
                uploadTipView.setVisibility(View.GONE);
            }
            return;
        }

        // Wraps every stored record into one retry request and logs its JSON payload before
        // sending.
        final RequestTrackRetryBean requestTrackRetryBean = new RequestTrackRetryBean();
        requestTrackRetryBean.setTracks(list);
        StudyTracker.trackState("upLoadLearnHistory", "upLoadLearnHistoryRetry",
                new TraceLearnHistoryBean("track/trackRetry",
                        JSON.toJSONString(requestTrackRetryBean)));
        // bindUntilDestroy ties the request to the fragment's lifetime.
        ApiRequests.retryTrack(requestTrackRetryBean, bindUntilDestroy(), new ResultCallback<CommonBean>() {

            // Set in onSubscribe and used by onSuccess to measure how long the upload took.
            private long startTime = 0;

            // Clears the stored flag and list first, so a later dispatchVisible finds nothing to
            // show; then it swaps the tip to the success text on the UI thread.
            private void onRetryFinished() {
                SPUtils.getInstance(userKey).put("courseUploadFailFlag", false);
                SPUtils.getInstance(userKey).put("courseUploadFailList", "");
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (retryButton != null && uploadTipText != null) {
                            retryButton.setVisibility(View.GONE);
                            uploadTipText.setText("所有记录已上传，可在爆款VIP的日历中查看哦");
                            if (uploadTipView != null) {
                                uploadTipView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The loading dialog opens when the request is subscribed; success and error paths
                // each close it.
                showLoading("学习记录上传中…");
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onSuccess(@NonNull CommonBean commonBean) {
                // 上传超过一秒直接显示上传成功，否则稍作停顿再显示
                if (System.currentTimeMillis() - startTime > 1000) {
                    hideLoading();
                    onRetryFinished();
                } else {
                    if (retryButton != null) {
                        // The delayed finish is posted on the retry button, so it only runs when
                        // that button exists.
                        retryButton.postDelayed(() -> {
                            if (getActivity() != null) {
                                hideLoading();
                            }
                            onRetryFinished();
                        }, 800);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String message) {
                // On failure the stored flag and list are left as they were, so the tip can offer
                // the retry again later.
                super.onError(e, message);
                StudyTracker.trackState("upLoadLearnHistory", "upLoadLearnHistoryRetryFail",
                        new TraceLearnHistoryBean("track/trackRetry",
                                JSON.toJSONString(requestTrackRetryBean)));
                hideLoading();
                if (getActivity() != null) {
                    ToastUtils.showError("学习记录上传失败，请稍后再试");
                }
            }
        });

    }

    /**
     * Hidden whenever the experience flag is set or there are no banners; otherwise it is filled
     * from bannerList.
     */
    private void setupBanner(boolean hasExperienceChannel) {
        if (hasExperienceChannel || CommonUtils.isEmpty(bannerList)) {
            contentBinding.bannerLayout.setVisibility(View.GONE);
        } else {
            contentBinding.bannerLayout.setVisibility(View.VISIBLE);
            // Sizes the banner from the screen width with a fixed ratio.
            CommonUtils.setWidthByScreen(contentBinding.banner, 40, 0.40298507F);
            contentBinding.banner.setAdapter((BGABanner.Adapter<ImageView, PushAction>) (banner, itemView, model, position) ->
                    ImageLoader.loadIfNotEmpty(getActivity(), model.getBannerUrl(), itemView));//加载图片
            contentBinding.banner.setData(bannerList, null);//设置资源
            contentBinding.banner.setDelegate((BGABanner.Delegate<ImageView, PushAction>) (banner, itemView, model, position) -> {

                StudyTracker.trackState("Banner", "Click ", new TrackBannerBean(model.getName()));

                // Before routing, the model is marked as coming from the banner and tagged with
                // the current source.
                model.viewPageType = "banner";
                model.setJumpTag("banner");
                //设置来源
                model.setSourceTag(getSourceTag());

                // Banners without a product id fall back to their channel id, so the router still
                // has a target.
                if (TextUtils.isEmpty(model.getProductId())) {
                    model.setProductId(model.getChannelId());
                }
                PushMessageRouter.jumpToPushTarget(context, model);
            });
            // A single banner does not auto-play; two or more do.
            contentBinding.banner.setAutoPlayAble(bannerList.size() != 1);
        }
    }

    /**
     * Set by MessageHelper's callback; the next showMessage call is skipped once and the flag
     * cleared.
     */
    private boolean suppressNextMessage;
    private void showMessage(String url) {
        if (suppressNextMessage) {
            suppressNextMessage = false;
            return;
        }
        if (messageHelper == null) {
            // Created lazily on first use and then reused for every later message request.
            messageHelper = new MessageHelper(getActivity(), bindUntilDestroy(), () -> suppressNextMessage = true);
        }
        messageHelper.requestMessage(url);
    }

    private void loadData() {
        if (firstLoad) {
            // Only the first load shows the dialog, and the flag is cleared right away so
            // pull-to-refresh loads do not.
            showLoading(getString(R.string.refresh_loading));
            firstLoad = false;
        }
        presenter.loadCourseHome();
    }

    @Override
    public void onFirstUserVisible2() {
        super.onFirstUserVisible2();

        // Only pull-to-refresh is used; load-more is turned off.
        binding.refreshLayout.setEnableLoadMore(false);
        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeColors(Color.BLACK);
        binding.refreshLayout.setRefreshHeader(header);

        // The course layout is inflated and bound only inside this posted runnable, so contentBinding
        // stays null until it runs. loadData is called here, after binding, because showCourseHome
        // writes to contentBinding.
        binding.scrollView.post(() -> {
            LayoutInflater inflater = LayoutInflater.from(context);
            View courseHomeLayout = inflater.inflate(R.layout.course_home_fragment_content, binding.scrollView, false);
            contentBinding = DataBindingUtil.bind(courseHomeLayout);
            // The bound content view is added into the outer scroll view before the first data
            // request, which then fills it.
            binding.scrollView.addView(courseHomeLayout);
            loadData();
        });

        // Each pull reloads the whole home data; by then firstLoad is false, so only the header
        // animates.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadData());
    }

    @Override
    public void onFragmentVisible2() {
        super.onFragmentVisible2();
        refreshMineCourseAdapter();
    }

    /**
     * Shows or hides the failed-upload tip for the current user; guests return early and leave the
     * tip as it is.
     */
    public void dispatchVisible() {
        // 显示上传失败的记录
        if (AccountManager.isGuestMode()) {
            return;
        }
        // userKey is refreshed here, so the retry logic and later preference reads use the account
        // that is currently logged in.
        userKey = AccountManager.getUserId();
        List<RequestTrackCreateBean> failedUploadTracks = getFailedUploadTracks();
        if (CommonUtils.isEmpty(failedUploadTracks)) {
            if (uploadTipView != null) {
                uploadTipView.setVisibility(View.GONE);
            }
            return;
        }
        try {
            if (uploadTipView == null) {
                // requireNonNull throws when the fragment has no activity; the catch below logs
                // and tracks it instead of crashing.
                uploadTipView = ((ViewStub) Objects.requireNonNull(getActivity()).findViewById(R.id.view_stub_upload_failed_track_record_home)).inflate();
            }
            // An empty listener consumes taps on the tip so they do not reach the views beneath
            // it.
            uploadTipView.setOnClickListener(v -> {
                // 拦截点击事件
            });
            retryButton = uploadTipView.findViewById(R.id.tv_upload_failed_track_record_retry_home);
            uploadTipText = uploadTipView.findViewById(R.id.tv_upload_failed_track_record_home);
            // The text is built from a format resource filled with the number of failed records.
            uploadTipText.setText(String.format(getString(R.string.failed_upload_track_record), failedUploadTracks.size()));
            // Closing only hides the view; the stored records remain, so the tip returns on the
            // next check.
            uploadTipView.findViewById(R.id.iv_upload_failed_track_record_close_home).setOnClickListener(v -> uploadTipView.setVisibility(View.GONE));
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(v -> retryUploadRecords());
            uploadTipView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            StudyTracker.trackState("EXCEPTION ", "上传失败的历史记录", new StateBean());
        }
    }

    /**
     * Clears the flag before starting the refresh, so onResume and onVisible running one after the
     * other trigger only one refresh.
     */
    synchronized void autoRefreshIfNeeded() {
        if (needRefresh) {
            needRefresh = false;
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * Scrolls only when there are recommendations and the content layout exists; the scroll is
     * posted so it uses the section's laid-out top position.
     */
    public void scrollToRecommend() {
        if (!CommonUtils.isEmpty(recommendProducts) && contentBinding != null) {
            if (binding.scrollView != null) {
                binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, contentBinding.recommendLayout.getTop()));
            }
        }
    }

    /**
     * Updates the source only once the recommendation adapter has been created and attached.
     */
    public void setRecommendSource(String source) {
        if (contentBinding != null && contentBinding.rvRecommend != null && recommendAdapter != null &&
                contentBinding.rvRecommend.getAdapter() != null) {
            recommendAdapter.setSource(source);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 801 from a started activity brings the user to the recommendation list.
        if (resultCode == 801) {
            scrollToRecommend();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a refresh still running at destroy time; the unregister matches the register in
        // initView.
        if (binding.refreshLayout != null && binding.refreshLayout.getState() == RefreshState.Refreshing) {
            binding.refreshLayout.finishRefresh();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenActivityEvent event) {
        // Only the "mineCourse" target is handled; it opens the full course list with the current
        // channelGroups.
        if ("mineCourse".equals(event.clazz)) {
            CourseMineCourseActivity.start(getActivity(), channelGroups);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything below runs only while the fragment is visible to the user.
        if (userVisible) {
            trackHomeInit();

            if (skipFirstResume) {
                // 首次resume不显示消息
                skipFirstResume = false;
            } else {
                showMessage(UrlConfig.proclamationDataUrl());
            }

            if (showPraiseToast) {
                showPraiseToast = false;
                ToastUtils.showToast("感谢您的好评，我们会再接再厉的～");
            }

            if (shouldShowBuyPop) {
                shouldShowBuyPop = false;
                // The ad popup is followed by the praise popup, except when the user is a guest at
                // that moment.
                PopupUtils.showAdPopup(context, asLifecycleProvider(), getSourceTag(), () -> {
                    if (AccountManager.isGuestMode()) {
                        return;
                    }
                    PopupUtils.showHighPraise(context, asLifecycleProvider(), null);
                });
            }
            // Picks up any pending refresh from events received while the fragment was in the
            // background, then rechecks the upload tip.
            autoRefreshIfNeeded();
            refreshUploadTipIfReady();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Unlike onResume, this requests the message on every visibility change, subject to
        // suppressNextMessage.
        showMessage(UrlConfig.proclamationDataUrl());

        autoRefreshIfNeeded();
        refreshUploadTipIfReady();
    }

    @Override
    public void initView() {
        // Registers for events before anything else; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The presenter is created here, so loadData, which runs later from onFirstUserVisible2,
        // can use it.
        presenter = new CourseHomePresenter();
        addPresenter(presenter);
        // Runs before the content layout exists; it only touches the tip view inflated from the
        // activity's stub.
        dispatchVisible();
    }

    /**
     * 大图模式的体验课程
     */
    private void showExperienceBanner(CourseHomeBean.GuideExperienceBean guideExperience) {
        // The big mode replaces the whole course container, unlike the detail mode, which lives
        // inside it.
        contentBinding.courseLayout.setVisibility(View.GONE);
        contentBinding.experienceBigLayout.setVisibility(View.VISIBLE);
        contentBinding.tvExperienceBigBuy.setText(guideExperience.getHomeBuyButtonDesc());
        // The image and the buy button share this listener, which tracks the click and opens the
        // purchase page.
        final View.OnClickListener onClickListener = v -> {
            StudyTracker.trackState("giveExperienceHome", "buyClick", new StateBean());
            WebBuyActivity.start(context, "giveExperienceHome", "", guideExperience.getJumpUrl(),
                    guideExperience.get_channel(), "0");
        };
        contentBinding.ivExperienceBig.setOnClickListener(onClickListener);
        contentBinding.tvExperienceBigBuy.setOnClickListener(onClickListener);
        ViewsKt.setVisibleOrGone(contentBinding.tvExperienceBigTry, guideExperience.isShowHomeExpButton());
        contentBinding.tvExperienceBigTry.setText(guideExperience.getHomeExpButtonDesc());
        contentBinding.tvExperienceBigTry.setOnClickListener(v -> {
            // 进入体验
            if (!TextUtils.isEmpty(guideExperience.get_practice())) {
                StudyTracker.trackState("giveExperienceHome", "experienceClick", new StateBean());
                CourseDetailActivity.startTrial(context,
                        guideExperience.get_practice(),
                        guideExperience.getJumpUrl(),
                        guideExperience.get_channel(),
                        "giveExperienceHome");
            }
        });

        // Gives the image a fixed starting ratio; once the image loads, the ratio is replaced by
        // its real one.
        CommonUtils.setWidthByScreen(contentBinding.ivExperienceBig, 40, 1.2895522F);
        ImageLoader.loadWithListener(context, guideExperience.getBaseImageUrl(), contentBinding.ivExperienceBig,
                new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide's default failure handling run.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Uses the image's own height-to-width ratio, e.g. a 600-wide, 900-high
                        // image gives 1.5; returning false lets Glide still set the drawable.
                        CommonUtils.setWidthByScreen(contentBinding.ivExperienceBig, 40,
                                resource.getIntrinsicHeight() * 1.0f / resource.getIntrinsicWidth());
                        return false;
                    }
                });
    }

    @Override
    public void showCourseHome(CourseHomeBean s) throws Exception {
        // The fields are replaced with the server's lists before any section reads them.
        bannerList = s.getBannerConfigs();
        channelGroups = s.getChannelGroups();
        recommendProducts = s.getRecommendProducts();

        final boolean isShowGuideExperience = s.isIsShowGuideExperience();

        // The course section is laid out first, so the experience layouts below can override it;
        // it may append the trailing empty item to channelGroups.
        updateCourseSection();

        setupHotVip(s.getShowHotVipFlag(), s.getHotVipInfo(), s.getServiceTime());

        // The experience is shown only when the flag is set and the user has no courses.
        if (isShowGuideExperience && CommonUtils.isEmpty(channelGroups)) { // 有课的状态下，不显示体验
            CourseHomeBean.GuideExperienceBean guideExperience = s.getGuideExperience();
            if (guideExperience != null) {
                // LITTLE and any unrecognised mode use the detail layout; only BIG uses the large
                // image.
                if ("LITTLE".equals(guideExperience.getMode())) {
                    showExperienceDetail(s);
                } else if ("BIG".equals(guideExperience.getMode())) {
                    showExperienceBanner(guideExperience);
                } else {
                    showExperienceDetail(s);
                }
            }
        }
        // 显示体验时，不显示banner
        setupBanner(isShowGuideExperience);

        // 推荐课程
        if (!CommonUtils.isEmpty(recommendProducts)) {
            setupRecommendList();
            // The coupon is only handled in this branch, when recommendations exist.
            showCoupon(s.getUsableCoupon());
        } else {
            contentBinding.recommendLayout.setVisibility(View.GONE);
        }

        // Popups come last because showPopups reads the freshly stored channelGroups.
        showPopups();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent loginSuccess) {
        // Only a login that began in guest mode marks the home screen for a refresh.
        if (loginSuccess.fromGuest) {
            needRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent logout) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HotVipBuyDurationEvent event) {
        needRefresh = true;
    }

    @Override
    public void onRefreshed() {
        // Called by the presenter to end the refresh header's animation.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        binding.refreshLayout.setEnabled(enabled);
    }

    /**
     * 详情模式的体验课程
     *
     * @param item 课程数据
     */
    private void showExperienceDetail(CourseHomeBean item) {
        // Resets the sections before showing the detail layout; if there is no guide data, the
        // layout stays visible but is not filled.
        hideCourseSections();
        contentBinding.experienceDetailLayout.setVisibility(View.VISIBLE);
        CourseHomeBean.GuideExperienceBean guideExperience = item.getGuideExperience();
        if (guideExperience == null) {
            return;
        }
        // Each text or image is overwritten only when its value is non-empty, so the layout's
        // defaults remain otherwise.
        if (!TextUtils.isEmpty(guideExperience.getPosterUrl())) {
            ImageLoader.loadWithPlaceholder(context, guideExperience.getPosterUrl(), contentBinding.ivExperiencePoster);
        }
        if (!TextUtils.isEmpty(guideExperience.getChannelName())) {
            contentBinding.tvExperienceName.setText(guideExperience.getChannelName());
        }

        if (!TextUtils.isEmpty(guideExperience.getFeature())) {
            contentBinding.tvExperienceFeature.setText(guideExperience.getFeature());
        }
        if (guideExperience.isIsShowQuantity()) {
            int learnQuantity = guideExperience.getLearnQuantity();
            // Counts above 100000 are shown in whole ten-thousands, e.g. 123456 becomes "12万+";
            // exactly 100000 stays "100000".
            String num = learnQuantity > 100000 ? (learnQuantity / 10000 + "万+") : String.valueOf(learnQuantity);
            contentBinding.tvLearnQuantity.setText(String.format("%s人学习", num));
        }
        contentBinding.tvLearnQuantity.setVisibility(guideExperience.isIsShowQuantity() ? View.VISIBLE : View.GONE);

        // Posted so the feature text has been measured; the advertorial is then capped at that
        // width minus 13dp.
        contentBinding.tvExperienceFeature.post(() -> {
            // 需要先确定前一个TextView的宽度才可以设置后一个TextView的宽度
            contentBinding.tvExperienceAdvertorial.setMaxWidth(contentBinding.tvExperienceFeature.getWidth() - DensityUtils.dpToPx(13));
            if (!TextUtils.isEmpty(guideExperience.getAdvertorial())) {
                contentBinding.tvExperienceAdvertorial.setText(guideExperience.getAdvertorial());
            }
        });
        contentBinding.tvExperienceTry.setText(guideExperience.getHomeExpButtonDesc());
        contentBinding.tvExperienceTry.setOnClickListener(v -> {
            // 进入体验
            if (!TextUtils.isEmpty(guideExperience.get_practice())) {
                StudyTracker.trackState("giveExperienceHome", "experienceClick", new StateBean());
                CourseDetailActivity.startTrial(context,
                        guideExperience.get_practice(),
                        guideExperience.getJumpUrl(),
                        guideExperience.get_channel(),
                        "giveExperienceHome");
            }

        });

        contentBinding.tvExperienceBuy.setText(guideExperience.getHomeBuyButtonDesc());
        contentBinding.tvExperienceBuy.setOnClickListener(view -> {
            StudyTracker.trackState("giveExperienceHome", "buyClick", new StateBean());
            WebBuyActivity.start(context, "giveExperienceHome", "", guideExperience.getJumpUrl(),
                    guideExperience.get_channel(), "0");
        });


    }

    @Override
    public void showHomeStatus(boolean isHelpPopupTimeReached, boolean isHelpServiceTimeReached, String helpServiceDesc) {
        // The help entry appears once the popup time is reached; exactly one of the on and off
        // labels is visible, and that one gets the description.
        ViewsKt.setVisibleOrGone(contentBinding.helpEntryView, isHelpPopupTimeReached);

        ViewsKt.setVisibleOrGone(contentBinding.tvHelpServiceOn, isHelpServiceTimeReached);
        ViewsKt.setVisibleOrGone(contentBinding.tvHelpServiceOff, !isHelpServiceTimeReached);
        if (isHelpServiceTimeReached) {
            contentBinding.tvHelpServiceOn.setText(helpServiceDesc);
        } else {
            contentBinding.tvHelpServiceOff.setText(helpServiceDesc);
        }
    }

    private void setupHotVip(boolean showHotVipFlag, final CourseHomeBean.HotVipBean hotVipInfo, long serviceTime) {
        // No hot VIP data hides the whole block and skips the rest of the setup.
        if (hotVipInfo == null) {
            contentBinding.hotVipLayout.setVisibility(View.GONE);
            return;
        }
        final String vipState = hotVipInfo.getState();
        if (showHotVipFlag && hotVipInfo != null) {
            // "available" and "unavailable" pick their text resources; any other state leaves the
            // label empty.
            if ("available".equals(vipState)) {
                // 可观课
                contentBinding.tvHotVipState.setText(getString(R.string.hot_vip_enter_calendar));
            } else if ("unavailable".equals(vipState)) {
                contentBinding.tvHotVipState.setText(getString(R.string.hot_vip_calendar_expire));
            } else {
                contentBinding.tvHotVipState.setText("");
            }
            Logger2.log("LEARN_DURATION_MODE: " + "LEARN_DURATION".equals(hotVipInfo.getLearnMode()));

            contentBinding.ivHotVip.setOnClickListener(v -> {
                CourseCalendarVipActivity.startCalendar(getActivity(), hotVipInfo.getVirtualChannelId(), getString(R.string.title_course_calendar));
                // After opening the calendar, the tip is hidden if no failure flag is left, e.g.
                // when it was showing the success message.
                if (!SPUtils.getInstance(userKey).getBoolean("courseUploadFailFlag", false) && uploadTipView != null) {
                    uploadTipView.setVisibility(View.GONE);
                }
            });
            CommonUtils.setWidthByScreen(contentBinding.ivHotVip, 40, 0.26F);
            ImageLoader.loadWithPlaceholder(context, hotVipInfo.getBannerImgUrl(), contentBinding.ivHotVip);
        } else {
            // The unpaid path shows its own image and sends taps to the purchase page instead of
            // the calendar.
            contentBinding.tvHotVipState.setText(R.string.hot_vip_unpaid);
            CommonUtils.setWidthByScreen(contentBinding.ivHotVip, 40, 0.26F);
            ImageLoader.loadWithPlaceholders(context, hotVipInfo.getUnPaidImgUrl(), R.drawable.banner_placeholder, R.drawable.banner_placeholder, contentBinding.ivHotVip);
            contentBinding.ivHotVip.setOnClickListener(v -> {
                WebBuyActivity.start(context, CommonUtils.getStringById(R.string.web_title_presell),
                        "", hotVipInfo.getJumpUrl(), hotVipInfo.getVirtualChannelId(), "2");
            });
        }

        // 显示课程列表相关链接
        contentBinding.hotVipLayout.setVisibility(View.VISIBLE);
        // The course-list link opens a web page only when the view URL is non-empty.
        contentBinding.tvCourseList.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(hotVipInfo.getViewUrl())) {
                WebActivity.startWebPageWithTitle(context, CommonUtils.getStringById(R.string.web_title_course_list),
                        hotVipInfo.getViewUrl(), false);
            }
        });
        // The period row is shown only to logged-in users whose VIP data asks for it.
        final boolean showPeriodButton = !AccountManager.isGuestMode() && hotVipInfo.isShowPeriodButton();
        ViewsKt.setVisibleOrGone(contentBinding.periodLayout, showPeriodButton);
        final int cornerRadius = DensityUtils.dpToPx(4);
        if (showPeriodButton) {
            // Only then are the presenter's VIP status checks run, with the server time and the
            // deadline.
            presenter.updateVipStatus(hotVipInfo.isShowPeriodButton(), serviceTime, hotVipInfo.getDeadlineTime());
            // Corner rounding depends on the period row: 4dp on the first two corner arguments
            // when it is shown, on all corners otherwise.
            contentBinding.ivHotVip.setCornerRadius(cornerRadius, cornerRadius, 0, 0);
        } else {
            contentBinding.ivHotVip.setCornerRadius(cornerRadius);
        }
        contentBinding.helpEntryView.setOnClickListener(v -> {
            // The help entry opens the expiry purchase screen for this VIP channel, using the same
            // server time and deadline.
            ExpireBuyActivity.startExpire(
                    context,
                    "潘多拉·爆款VIP",
                    hotVipInfo.getVirtualChannelId(),
                    serviceTime,
                    hotVipInfo.getDeadlineTime(),
                    hotVipInfo.getVirtualChannelGroupId());
        });
    }

    private void showCoupon(CourseHomeBean.UsableCouponBean usableCouponBean) {
        // The coupon shows only when the data exists and its show flag is set; the amount goes
        // through formatPrice.
        if (usableCouponBean != null && usableCouponBean.isIsShow()) {
            contentBinding.couponLayout.setVisibility(View.VISIBLE);
            contentBinding.tvCouponDesc.setText(usableCouponBean.getDescription());
            contentBinding.tvCouponDate.setText(usableCouponBean.getDateDesc());
            contentBinding.tvCouponMoney.setText(PriceFormatKt.formatPrice(usableCouponBean.getMoney()));
        } else {
            contentBinding.couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        // This is the outer refresh and scroll layout; the course content is inflated into it
        // later.
        return R.layout.course_home_fragment;
    }
}
