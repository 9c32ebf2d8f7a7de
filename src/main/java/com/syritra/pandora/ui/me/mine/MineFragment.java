package com.syritra.pandora.ui.me.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.MineContentBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.ScrollPageBinding;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.PermissionUtils;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.base.ui.BindingFragment;
import com.syritra.pandora.base.widget.DialogUtils;
import com.syritra.pandora.bean.MineBannerBean;
import com.syritra.pandora.bean.event.DiamondAndCoinUpdateEvent;
import com.syritra.pandora.bean.event.HomeScrollEvent;
import com.syritra.pandora.bean.event.HotVipStateEvent;
import com.syritra.pandora.bean.event.LoginSuccessEvent;
import com.syritra.pandora.bean.event.LogoutEvent;
import com.syritra.pandora.bean.response.InvitationPrizeListResponse;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.db.MessageStore;
import com.syritra.pandora.network.bean.MineAppCenterBean;
import com.syritra.pandora.network.bean.MineDarkCardBean;
import com.syritra.pandora.network.bean.StudyReportChooseBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.ui.me.MineMonitorActivity;
import com.syritra.pandora.ui.me.MineSettingActivity;
import com.syritra.pandora.ui.me.MyStudyReportActivity;
import com.syritra.pandora.ui.me.RepunchCouponActivity;
import com.syritra.pandora.ui.me.courseremind.MyCourseRemindActivity;
import com.syritra.pandora.ui.message.GuestMessageActivity;
import com.syritra.pandora.ui.message.MessageCounter;
import com.syritra.pandora.ui.message.MineMessageActivity;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.CacheUtils;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.HostRouteManager;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.dialog.InvitePrizeDialog;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MineFragment extends BindingFragment<ScrollPageBinding> implements MineView {
    private Context mContext;
    private MineContentBinding contentBinding;
    private MinePresenter presenter;
    private String userId;//我的id
    private String cardProductId;

    private String scholarshipProductId;// 助学基金virtualId

    private int scanRequestCode = 990;
    private ArrayList<StudyReportChooseBean.PayRecordsBean> payRecords = new ArrayList<>();
    private MineAppCenterBean.CurrencyBean currency;
    private StudyReportChooseBean studyReport;
    private MineAppCenterBean.UserInfoBean userInfoBean;
    private boolean firstLoad = true;
    private MineAppCenterBean.ClassMonitorBean classMonitor;
    private int avatarTapCount = 0;
    private long lastAvatarTapTime = 0;
    private int unreadMessageCount = 0;

    private boolean scholarshipJumpable = false;// 判断助学基金是否跳小程序

    @Override
    public void onFirstUserVisible2() {
        super.onFirstUserVisible2();
        // The content view is inflated in a posted runnable, so contentBinding stays null until it runs;
        // every method that touches contentBinding must check for null first.
        binding.scrollView.post(() -> {
            View root = getLayoutInflater().inflate(R.layout.mine_fragment_content, binding.scrollView, false);
            contentBinding = DataBindingUtil.bind(root);
            // Cleared before the content is built so that onVisible starts refreshing from the
            // next time the page is shown.
            firstLoad = false;
            binding.scrollView.addView(root);

            // Shows the study data item only if pay records are already held when the content is
            // built.
            if (payRecords != null && payRecords.size() > 0) {
                contentBinding.studyDataItem.setVisibility(View.VISIBLE);
            }

            initUserInfo();
            bindClickListeners();

            CommonUtils.setWidthByScreen(contentBinding.banner, 50, 0.27741936F);

            contentBinding.classMonitorBar.setRightText("领取学习大礼包");
            // The red dot defaults to true, so it shows until openClassMonitor first stores false
            // under the same key.
            contentBinding.classMonitorBar.setRed(SPUtils.getInstance().getBoolean("mine_monitor_red_dot", true));
            initBanner();
            refreshLoginViews();
            refreshVipViews();
            // Null or missing messages count as 0. This count is only displayed in guest mode;
            // refreshUnreadCount uses MessageCounter for logged-in users.
            MessageStore.getUnreadMessages().observe(asLifecycleOwner(), messages -> {
                unreadMessageCount = messages == null ? 0 : messages.size();
                refreshUnreadCount();
            });
            // Fills the badges at once rather than waiting for the observer's first delivery.
            refreshUnreadCount();
            loadPersonalData();
        });
        // Runs before the posted runnable, so presenter is set by the time that runnable calls
        // loadPersonalData.
        presenter = new MinePresenter();
        addPresenter(presenter);
    }

    /**
     * Shared by every view listed in bindClickListeners. Guests get the login dialog instead of
     * the target page.
     */
    private View.OnClickListener clickListener = view -> {
        if (AccountManager.isGuestMode()) {
            DialogUtils.showLoginDialog(mContext, () -> LoginActivity.startWithBackButton(mContext));
        } else {
            int id = view.getId();
            if (id == R.id.tv_id) {
                if (!TextUtils.isEmpty(userId)) {
                    AppInfoUtils.copyToClipboard(userId);
                }
            } else if (id == R.id.class_monitor) {
                openClassMonitor();
            } else if (id == R.id.study_data) {
                MyStudyReportActivity.start(mContext, payRecords);
            } else if (id == R.id.exchange_course) {
                WebActivity.startWebPage(mContext, getResources().getString(R.string.order_course), UrlConfig.exchangeCourseUrl);
            } else if (id == R.id.card_package) {
                WebActivity.startWebPage(mContext, getString(R.string.my_voucher), UrlConfig.cardPackageUrl);
            } else if (id == R.id.red_amount) {
                WebActivity.startCashCouponWebPage(mContext);
            } else if (id == R.id.ll_mark_coupon) {
                ActivityUtils.startActivity(RepunchCouponActivity.class);
            } else if (id == R.id.scholarship) { // 跳转助学基金
                // Opens the mini program only when the server allowed it and the product id is
                // non-empty; otherwise it falls back to the H5 page.
                if (scholarshipJumpable && CommonUtils.isNotEmptyString(scholarshipProductId)) { // 跳小程序
                    ShareUtils.openMiniProgram(mContext, "pages/app-follow-up/app-follow-up?productId=" + scholarshipProductId);
                } else { // 跳H5
                    WebActivity.startWebPage(mContext, getString(R.string.scholarship_apply), UrlConfig.scholarshipApplyUrl + getProjectParam());
                }
            } else if (id == R.id.my_remind) {
                MyCourseRemindActivity.start(mContext);
            } else if (id == R.id.new_words) {
                WebActivity.startWebPage(getActivity(), "", UrlConfig.newWordsUrl);
            } else if (id == R.id.my_orders) {
                WebActivity.startWebPage(getActivity(), "", UrlConfig.orderUrl + getProjectParam());
            } else if (id == R.id.my_addresses) {
                WebActivity.startWebPage(getActivity(), "", UrlConfig.addressUrl + getProjectParam());
            } else if (id == R.id.canwen_news) {
                WebActivity.startWebPage(getActivity(), "", "https://news-static.example/news.html?key=202211-uCkQntDEnCRJ");
            }
        }
    };

    /**
     * 打开班级小助手
     */
    private void openClassMonitor() {
        // Opening the helper clears the red dot for good, both on screen and in the stored
        // preference.
        if (contentBinding.classMonitorBar.isRed()) {
            SPUtils.getInstance().put("mine_monitor_red_dot", false);
            contentBinding.classMonitorBar.setRed(false);
        }
        if (classMonitor == null) {
            MineMonitorActivity.start(getActivity());
        } else {
            List<MineAppCenterBean.ClassMonitorBean.PayRecordsBeanX> payRecordsBeanXES = classMonitor.getPayRecords();
            if (CommonUtils.isEmpty(payRecordsBeanXES)) {
                ToastUtils.showError("你还未报名课程哦");
                return;
            }
            // && binds tighter than ||. A single record opens the mini program only when it is
            // flagged for it. Several records always open MineMonitorActivity. A single unflagged
            // record shows the toast.
            if (payRecordsBeanXES.size() == 1 && payRecordsBeanXES.get(0).isIsJumpMina()
                    || payRecordsBeanXES.size() > 1) {
                if (payRecordsBeanXES.size() == 1 && payRecordsBeanXES.get(0) != null) {
                    ShareUtils.openMiniProgram(mContext, "pages/app-follow-up/app-follow-up?productId=" + payRecordsBeanXES.get(0).getProductId());
                } else {
                    MineMonitorActivity.start(getActivity());
                }
            } else {
                ToastUtils.showError("班长正在分配中");
            }
        }
    }

    @NonNull
    private String getProjectParam() {
        // Starts with "?", so it can only follow a base URL that has no query string yet.
        return "?projectId=" + AccountManager.getProjectId();
    }

    private void refreshCurrency() {
        // With no currency, zeros are still broadcast so listeners reset, but this page's own
        // views are left as they are.
        if (currency == null) {
            EventBus.getDefault().post(new DiamondAndCoinUpdateEvent(0, 0));
            return;
        }
        EventBus.getDefault().post(new DiamondAndCoinUpdateEvent(currency.getDiamondCount(), currency.getCoinCount()));
        contentBinding.coinCount.setText(String.valueOf(currency.getCoinCount()));
        contentBinding.coinLabel.setText(mContext.getText(R.string.coin));
        contentBinding.currencyContent.setVisibility(View.VISIBLE);
        contentBinding.currencyContainer.setVisibility(View.VISIBLE);

        contentBinding.diamondCount.setText(String.valueOf(currency.getDiamondCount()));
        contentBinding.currencyPlaceholder.setVisibility(View.GONE);
    }

    private void initUserInfo() {
        mContext = getContext();
        userId = userInfo.getString("userId", "");
        String avatarUrl = userInfo.getString("avatarUrl", "");
        String nickName = userInfo.getString("nickName", "");

        ImageLoader.loadWithPlaceholder(getActivity(), avatarUrl, contentBinding.avatarImage);
        contentBinding.nickNameText.setText(nickName);
        contentBinding.userIdText.setText(getString(R.string.personal_id, userId));
        contentBinding.avatarImage.setOnClickListener(view -> {
            // A tap counts only if it comes within 300 ms of the previous one; a slower tap resets
            // the count. Example: taps at 0, 200, 400, 600 and 800 ms give counts 0, 1, 2, 3 and
            // 4, so the fifth quick tap reveals the scan button.
            if (System.currentTimeMillis() - lastAvatarTapTime < 300) {
                avatarTapCount++;
            } else {
                avatarTapCount = 0;
            }
            lastAvatarTapTime = System.currentTimeMillis();
            if (avatarTapCount == 4) {
                avatarTapCount = 0;
                contentBinding.scanButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindClickListeners() {
        // The scan button can only be seen after the avatar gesture, and logout hides it again.
        contentBinding.scanButton.setOnClickListener(ignored -> openScanner());
        contentBinding.settingButton.setOnClickListener(ignored -> MineSettingActivity.start(getActivity(), ""));
        contentBinding.loginButton.setOnClickListener(ignored -> LoginActivity.startWithBackButton(mContext));
        contentBinding.messageLayout.setOnClickListener(ignored -> {
            if (AccountManager.isGuestMode()) {
                GuestMessageActivity.start(mContext);
            } else {
                MineMessageActivity.start(mContext);
            }
        });
        View.OnClickListener listener = ignored -> {
            if (getActivity() != null && ((MainActivity) getActivity()).isReady) {
                MainActivity.startInTab(mContext, "", 2);
            }
        };
        ViewsKt.setOnClick(contentBinding.logoutLayout, () -> confirmLogout());
        contentBinding.feedbackItem.setOnClickListener(ignored -> WebActivity.startWebPage(mContext, getString(R.string.feedback),
                "https://jinshuju.net/f/Q4l4U8"));

        // Each view here relies on clickListener to dispatch by view id, so a view added here also
        // needs a matching id branch there.
        for (View view : CollectionUtils.newArrayList(contentBinding.userIdText, contentBinding.classMonitorBar, contentBinding.exchangeCourseItem, contentBinding.studyDataItem,
                contentBinding.cardPackageItem, contentBinding.redAmountBar, contentBinding.repunchCouponItem, contentBinding.scholarshipItem,
                contentBinding.remindItem, contentBinding.newWordsItem, contentBinding.ordersItem, contentBinding.addressesItem, contentBinding.newsBar)) {
            view.setOnClickListener(clickListener);
        }
    }

    private void loadPersonalData() {
        // Called before inflation from onVisible or login events; the posted runnable calls it
        // again once the content exists.
        if(contentBinding == null) {
            return;
        }
        // Guests only fetch the card product id; the return skips the presenter and the app-center
        // request.
        if (AccountManager.isGuestMode()) {
            ApiRequests.getDarkCard("api/me/membershipCard", null, new ResultCallback<MineDarkCardBean>() {
                @Override
                public void onSuccess(@NonNull MineDarkCardBean mineDarkCardBean) {
                    if (mineDarkCardBean.getErrCode() == 0) {
                        if (mineDarkCardBean.getItem() != null) {
                            cardProductId = mineDarkCardBean.getItem().get_id();
                            userInfo.put("productId", cardProductId);
                        }
                    }
                }
            });
            return;
        }
        presenter.loadData();
        MessageCounter.refreshBadge(bindUntilDestroy(), this::refreshUnreadCount);
        ApiRequests.getAppCenter(bindUntilDestroy(), new ResultCallback<MineAppCenterBean>() {
            @Override
            public void onSuccess(@NonNull MineAppCenterBean mineAppCenterBean) {
                // Any exception while applying the response is printed and swallowed, so fields
                // after the failing step keep their previous values.
                try {
                    if (mineAppCenterBean.getErrCode() != 0) {
                        return;
                    }

                    scholarshipJumpable = mineAppCenterBean.getScholarship() != null && mineAppCenterBean.getScholarship().isJumpMina();
                    // Not jumpable leaves any earlier id in place, but the click handler ignores
                    // the id unless scholarshipJumpable is true.
                    if (scholarshipJumpable) {
                        scholarshipProductId = mineAppCenterBean.getScholarship().getScholarshipVirtualProductId();
                    }

                    if (mineAppCenterBean.getCard() != null) {
                        MineAppCenterBean.CardBean cardBean = mineAppCenterBean.getCard();
                        cardProductId = cardBean.get_id();
                        userInfo.put("productId", cardProductId);
                    }
                    if (mineAppCenterBean.getCurrency() != null) {
                        currency = mineAppCenterBean.getCurrency();
                        refreshCurrency();
                    }
                    if (mineAppCenterBean.getStudyReport() != null) {
                        studyReport = mineAppCenterBean.getStudyReport();
                        // An empty or missing list leaves the previous records and the item's
                        // visibility unchanged.
                        if (studyReport.getPayRecords() != null && studyReport.getPayRecords().size() > 0) {
                            if(contentBinding != null) {
                                contentBinding.studyDataItem.setVisibility(studyReport.isIsShow() ? View.VISIBLE : View.GONE);
                            }
                            payRecords.clear();
                            payRecords.addAll(studyReport.getPayRecords());
                        }
                    }
                    if (mineAppCenterBean.getClassMonitor() != null) {
                        classMonitor = mineAppCenterBean.getClassMonitor();
                    }
                    if (mineAppCenterBean.getUserInfo() != null) {
                        userInfoBean = mineAppCenterBean.getUserInfo();
                        if (!TextUtils.isEmpty(userInfoBean.getNickName())) {
                            contentBinding.nickNameText.setText(userInfoBean.getNickName());
                            userInfo.put("nickName", userInfoBean.getNickName());
                        }
                        if (!TextUtils.isEmpty(userInfoBean.getHeadimgurl())) {
                            userInfo.put("avatarUrl", userInfoBean.getHeadimgurl());
                            ImageLoader.loadIfNotEmpty(mContext, userInfoBean.getHeadimgurl(), contentBinding.avatarImage);
                        }
                        if (userInfoBean.isIsBinding()) {
                            String phone = userInfoBean.getPhone();
                            userInfo.put("phoneNumber", phone);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable t, @NonNull String errorMsg) {
                super.onError(t, errorMsg);
                // The tracked message is the throwable's message followed directly by errorMsg,
                // with no separator.
                StudyTracker.track("EXCEPTION ", "personalCenter", new TrackExceptionBean("api/me/appCenter", t.getMessage() + errorMsg));
            }
        });
    }

    private void confirmLogout() {
        DialogFactory.showTipDialog((Context) getActivity(), "", "", () -> {
            CacheUtils.clearCache();
            HostRouteManager.resetRetry();
            showLoading(getString(R.string.logging_out));
            RelativeLayout layout = contentBinding.logoutLayout;
            if (layout != null) {
                // After 1500 ms the loading dialog is hidden and the warning is shown. This is
                // skipped if the logout layout is null.
                layout.postDelayed(() -> {
                    hideLoading();
                    ToastUtils.showWarning(getString(R.string.exit_login_failed));
                }, 1500);
            }
        });
    }

    private void initBanner() {
        List<MineBannerBean> posters = new ArrayList<>();
        MineBannerBean bean = new MineBannerBean();
        MineBannerBean inviteBean = new MineBannerBean();
        inviteBean.name = "邀请有奖";
        inviteBean.desc = "邀请有奖";
        inviteBean.type = "invite";
        inviteBean.icon = R.drawable.mine_invite_prize;
        // The order of adding sets the slide order: invite first, then card.
        posters.add(inviteBean);
        bean.name = "潘多拉黑卡";
        bean.desc = "潘多拉黑卡";
        bean.type = "card";
        bean.icon = R.drawable.mine_hei_card;
        posters.add(bean);
        contentBinding.banner.setData(R.layout.item_banner_mine, posters, null);
        contentBinding.banner.setAdapter(new BannerAdapter<>());
        contentBinding.banner.setDelegate((BGABanner.Delegate<View, MineBannerBean>) (banner, view, model, position) -> {
            if (model == null) {
                return;
            }
            // These strings must match the type values set on the beans above.
            if (model.type.equals("card")) {
                WebBuyActivity.start(mContext, "personalCenter", this.getString(R.string.community),
                        UrlConfig.payUrl, cardProductId, "1");
            } else if (model.type.equals("invite")) {
                // Guests are stopped here before any invite request reaches the presenter.
                if (AccountManager.isGuestMode()) {
                    DialogUtils.showLoginDialog(mContext, () -> LoginActivity.startWithBackButton(mContext));
                    return;
                }
                presenter.loadInvitePrizes();
            }
        });
        // Auto play only runs with more than one poster; with the two added above it is on.
        contentBinding.banner.setAutoPlayAble(posters.size() > 1);
        contentBinding.banner.startAutoPlay();
    }

    /**
     * 刷新登录状态相关的views
     */
    private void refreshLoginViews() {
        if (this.contentBinding == null || this.contentBinding.loggedInLayout == null || this.contentBinding.loginButton == null) {
            return;
        }
        final boolean isGuest = AccountManager.isGuestMode();
        // INVISIBLE keeps the logged-in area's space, so the layout does not shift when the login
        // button (GONE when logged in) swaps in.
        this.contentBinding.loggedInLayout.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);
        this.contentBinding.loginButton.setVisibility(isGuest ? View.VISIBLE : View.GONE);
    }

    private void resetCounts() {
        // Clears only the displayed numbers; the held currency object is kept.
        if (this.contentBinding == null || this.contentBinding.coinCount == null || this.contentBinding.diamondCount == null) {
            return;
        }
        contentBinding.coinCount.setText(String.valueOf(0));
        contentBinding.diamondCount.setText(String.valueOf(0));
    }

    /**
     * 打开扫描
     */
    private void openScanner() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The capture screen is only started from the callback passed to requestPermissions.
        PermissionUtils.requestPermissions(mContext, () -> {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setShowbottomLayout(true);
            config.setPlayBeep(true);
            config.setShake(true);
            config.setShowAlbum(true);
            config.setShowFlashLight(true);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, scanRequestCode);
        }, perms);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Before the first build the posted runnable does these refreshes itself. The tracking
        // call below runs on every show.
        if (!firstLoad) {
            refreshLoginViews();
            refreshVipViews();
            refreshUnreadCount();
            loadPersonalData();
        }
        StudyTracker.track("personalCenter", "INIT", new StateBean("ownInit"));
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    public void refreshVipViews() {
        if (this.contentBinding == null || this.contentBinding.hotVipLayout == null || this.contentBinding.hotVipText == null) {
            return;
        }
        boolean isHotVip = AccountManager.isHotVip();

        if (this.contentBinding.hotVipLayout != null) {
            this.contentBinding.hotVipLayout.setVisibility(isHotVip ? View.VISIBLE : View.GONE);
        }
        if (this.contentBinding.hotVipText != null) {
            this.contentBinding.hotVipText.setVisibility(isHotVip ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshUnreadCount() {
        if (this.contentBinding == null) {
            return;
        }
        // Guests see the locally stored count; logged-in users see MessageCounter's count.
        int messageUnreadCount = AccountManager.isGuestMode() ? unreadMessageCount : MessageCounter.getUnreadMessageCount();
        int totalUnreadCount = MessageCounter.getNoticeCount();
        if (this.contentBinding.messageCountText != null) {
            // Counts of 1000 or more show as "999+"; 999 shows as "999". Zero hides the badge but
            // keeps its space.
            this.contentBinding.messageCountText.setText(messageUnreadCount < 1000 ? String.valueOf(messageUnreadCount) : "999+");
            this.contentBinding.messageCountText.setVisibility(messageUnreadCount != 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.contentBinding.newsBar != null) {
            this.contentBinding.newsBar.setRightText(getString(R.string.TeachingReminderInfo,
                    totalUnreadCount < 1000 ? String.valueOf(totalUnreadCount) : "999+"));
            this.contentBinding.newsBar.setHintVisible(totalUnreadCount != 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 扫码成功返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        携带的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        //二维码识别回调
        if (requestCode == scanRequestCode) {
            // Only the scan request's result is read here.
            String content = data.getStringExtra("codedContent");
            presenter.handleScanResult(content);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HotVipStateEvent event) {
        this.refreshVipViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        // Only a switch from guest to logged in refreshes this page.
        if (event.fromGuest) {
            if (this.contentBinding != null && this.contentBinding.userIdText != null) {
                this.userId = AccountManager.getUserId();
                this.contentBinding.userIdText.setText(getString(R.string.personal_id, userId));
            }
            this.refreshLoginViews();
            this.refreshVipViews();
            this.loadPersonalData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        this.refreshLoginViews();
        this.refreshVipViews();
        this.resetCounts();
        // Logout resets the red-packet bar to zero, which also hides its red marker.
        this.showRedPacketAmount(0);
        if (this.contentBinding != null) {
            if (this.contentBinding.scanButton != null) {
                ViewsKt.setVisibleOrGone(this.contentBinding.scanButton, false);
            }
        }
    }

    @Override
    public void showRedPacketAmount(int amountInCent) {
        if (this.contentBinding != null) {
            if (this.contentBinding.redAmountBar != null) {
                // Converts cents to yuan. Example: 1999 becomes 19.99 and is shown as "¥20"; 0 is
                // shown as "¥0" with no red marker.
                float amountInYuan = ((float) amountInCent) / 100f;
                // Locale.CHINA keeps the number format the same whatever the device locale is.
                String content = String.format(Locale.CHINA, "¥%.0f", amountInYuan);
                this.contentBinding.redAmountBar.showRed(content, amountInYuan > 0);
            }
        }
    }

    @Override
    public void showInviteNotQualified() {
        DialogUtils.showSingleButtonDialog(mContext,
                null,
                "抱歉，你还没有邀请有奖的资格哦！赶紧去购买课程获取资格吧~",
                "去购买课程",
                () -> EventBus.getDefault().post(new HomeScrollEvent(0)));
    }

    @Override
    public void showInvitePrizes(@NotNull List<? extends InvitationPrizeListResponse.DataBean> list) {
        InvitePrizeDialog dialog = new InvitePrizeDialog(mContext);
        dialog.setData((List<InvitationPrizeListResponse.DataBean>) list);
        dialog.setItemClickListener(bean -> onInvitePrizeClick(bean));
        dialog.show();
    }

    @Override
    public void onInvitePrizeClick(@Nullable InvitationPrizeListResponse.DataBean bean) {
        // A null prize is ignored, so no URL is built.
        if (bean == null) {
            return;
        }
        String recommendUrl = CommonUtils.buildUrl(bean.getChannelId(), bean.getChannelGroup(), "personalPage", "personalPage");
        WebActivity.startRecommendWebPage(mContext, getString(R.string.invitation_prize), recommendUrl);
    }
}
