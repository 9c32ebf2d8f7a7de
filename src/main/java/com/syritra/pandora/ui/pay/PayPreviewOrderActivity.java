/*
 * Shows a purchase preview for one product, lets the user pick a coupon, creates a server order
 * and hands payment to the WeChat SDK, then checks the result with the server. onCreate reads the
 * serialized buy info from the intent, and bindProduct chooses a flow by product type: "0" course,
 * "1" card or "2" VIP card. For types "0" and "2" it loads usable coupons and falls back to
 * expired ones. The pay button calls createOrder, which stores orderId and sends a PayReq. The
 * outcome returns through onNewIntent (a payCode extra) or onResume, and both run queryWxPayState
 * then queryPayResult, which share retryCount and the disposable field and end in handlePayCode.
 * Tracking goes through StudyTracker, using trackBean for course pay and cardTrackBean otherwise.
 */
package com.syritra.pandora.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ProfileBinding3;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.bean.event.GiftPaySuccessEvent;
import com.syritra.pandora.bean.track.TrackPayBean;
import com.syritra.pandora.bean.track.TrackPayCardBean;
import com.syritra.pandora.network.bean.CourseBuyInfoBean;
import com.syritra.pandora.network.bean.CoursePayOrderBean;
import com.syritra.pandora.network.bean.MineCouponsCrashBean;
import com.syritra.pandora.network.bean.PayResultBean;
import com.syritra.pandora.network.bean.RequestPayCardOrderBean;
import com.syritra.pandora.network.bean.RequestPayCourseOrderBean;
import com.syritra.pandora.network.bean.WxPayStateResponse;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.StringUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.CouponDialog;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;
import com.syritra.pandora.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交订单，并返回订单信息
 */
public class PayPreviewOrderActivity extends Activity
        implements CouponDialog.SelectListener {


    /**
     * Replaced by whichever coupon list the server last returned (usable or expired) and handed to
     * CouponDialog when it is first built.
     */
    private List<MineCouponsCrashBean.ItemsBean> coupons = new ArrayList<>();
  
    /**
     * Replaced in onCreate by the "app:channel" extra; supplies the fee, fromUid and
     * fromChannelGroup.
     */
    private CourseBuyInfoBean buyInfo = new CourseBuyInfoBean();
    private ProfileBinding3 binding;
    /**
     * Undiscounted price in yuan, computed fee / 100.00, e.g. 1990 becomes 19.9.
     */
    private double totalPrice;

    private Activity activity;
    /**
     * Overwritten with buyInfo.getChannel() in onCreate and may then be null, hence the null
     * checks wherever it is read.
     */
    private CourseBuyInfoBean.ChannelBean channel = new CourseBuyInfoBean.ChannelBean();
    private CourseBuyInfoBean.ProductBean product;
    private boolean hasSelectedCoupon;
    /**
     * Empty means no coupon; sent only in the course and VIP order request and cleared again by
     * showPriceHint.
     */
    private String couponId = "";
    /**
     * Taken from getProductId for types "1" and "2" but from get_id for type "0".
     */
    private String productId = "";
    /**
     * Set only when createOrder succeeds; both status queries send it, and onResume queries only
     * when it is non-empty.
     */
    private String orderId;
    private String trackSource;
    /**
     * Holds the latest status-query subscription so onDestroy can dispose it; coupon and order
     * requests do not store theirs here.
     */
    private Disposable disposable;
    /**
     * Shared by both query chains, each stopping once it reaches 3; callers preset it to 0 or 1 to
     * choose how many attempts remain.
     */
    private int retryCount = 0;
    private ImmersionBar immersionBar;
    private String sourceTag;
    private String fromTag;
    /**
     * Both flags are set at the end of bindProduct from the product type; for an empty type both
     * stay false.
     */
    private boolean isCoursePay;
    private boolean isVipCard;
    /**
     * Built in showCouponPanel; exitPage uses hideAnim.
     */
    private TranslateAnimation showAnim, hideAnim;
    private CouponDialog couponDialog;
    private double couponAmount;


    /**
     * 课程支付相关
     */
    private TrackPayBean trackBean = new TrackPayBean();


    /**
     * 卡片支付相关
     */
    private TrackPayCardBean cardTrackBean = new TrackPayCardBean();
    /**
     * Appended to both coupon URLs; comes from the channel for types "0" and "1", and from the
     * product for type "2".
     */
    private String virtualChannelId;

    /**
     * Set only when no usable or expired coupons exist and the order is created automatically;
     * then a cancel dialog or a failed order closes the activity.
     */
    private boolean shouldFinish = false;
    private boolean isGift = false;
    /**
     * Starts true so the onResume that follows onCreate does not query; onNewIntent sets it again
     * so the resume after a pay callback does not repeat its query.
     */
    private boolean skipNextResume = true;


    @Override
    protected void onDestroy() {
        // Releases the status bar helper and the last stored query subscription.
        super.onDestroy();

        if (immersionBar != null) {
            immersionBar.destroy();
        }
        RxUtils.disposeQuietly(disposable);
    }

    /**
     * Second confirmation step after the WeChat state check: asks the server for the final order
     * result and finishes through handlePayCode(0) on success.
     */
    private void queryPayResult(final Runnable runnable) {
        Logger2.log("支付成功，请求服务器支付结果");
        ApiRequests.getPayResult(orderId, null, new ResultCallback<PayResultBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                PayPreviewOrderActivity.this.disposable = disposable;
                showLoading();
            }

            @Override
            public void onSuccess(@NonNull PayResultBean payResultBean) {
                hideLoading();

                try {
                    // Both the error code and the success flag must agree; anything else counts as
                    // a failed attempt.
                    final boolean success = payResultBean.getErrCode() == 0 && payResultBean.isSuccess();
                    if (success) {
                        retryCount = 0;
                        handlePayCode(0);

                        // Runs after handlePayCode has already called finish; onResume passes
                        // trackPaySuccess here, so success is tracked only once the server
                        // confirms.
                        if (runnable != null) {
                            runnable.run();
                        }
                    } else {
                        retryQueryPayResult();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    hideLoading();
                    retryQueryPayResult();
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String errorMsg) {
                super.onError(e, errorMsg);
                hideLoading();
                retryQueryPayResult();
            }
        });
    }

    /**
     * Code -2 closes the preview through exitPage. A gift success posts GiftPaySuccessEvent with
     * orderId instead of opening a page. Every other code, success or failure, is forwarded to
     * WebBuyActivity. Every branch finishes the activity.
     */
    private void handlePayCode(int code) {
        hideLoading();
        if (code == -2) {
            exitPage();
        } else {
            if (code == 0) {
                if (isGift) {
                    EventBus.getDefault().post(new GiftPaySuccessEvent(orderId));
                    finish();
                } else {
                    WebBuyActivity.startWithPayCode(activity, code);
                    finish();
                }
            } else {
                WebBuyActivity.startWithPayCode(activity, code);
                finish();
            }
        }
    }

    /**
     * Retries go through here with no follow-up action, so a runnable given to the first
     * queryPayResult call is not carried into retries.
     */
    private void queryPayResultOnce() {
        queryPayResult(null);
    }


    private void retryQueryPayResult() {
        // queryWxPayState sets retryCount to 1 before this chain, so a first failure makes it 2
        // and retries once; a second failure makes it 3, shows the toast and tracks failure.
        retryCount++;
        if (retryCount < 3) {
            queryPayResultOnce();
        } else {
            com.syritra.pandora.ToastUtils.showLong("查询支付结果失败");
            // 统计支付失败
            trackOrderFail();
        }
    }


    /**
     * 统计支付失败
     */
    private void trackOrderFail() {
        // Course orders report through trackAppPay with trackBean; card and VIP orders use
        // trackWithAli with cardTrackBean.
        if (isCoursePay) {
            StudyTracker.trackAppPay("ORDER_FAIL", trackBean);

        } else {
            StudyTracker.trackWithAli("ORDER_FAIL", "APP_PAY_CARD", cardTrackBean);
        }
    }

    /**
     * 统计支付成功
     */
    private void trackPaySuccess() {
        if (isCoursePay) {
            StudyTracker.trackAppPay("PAY_SUCCESS", trackBean);
        } else {
            StudyTracker.trackWithAli("PAY_SUCCESS", "APP_PAY_CARD", cardTrackBean);
        }
    }

    private void exitPage() {
        // hideAnim is only set once showCouponPanel has run.
        binding.middleLayout.setAnimation(hideAnim);
        binding.middleLayout.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A fullscreen video consumes the back press first.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // super.onBackPressed finishes the activity, and handlePayCode(-2) then runs exitPage on
        // the same finishing activity.
        super.onBackPressed();
        handlePayCode(-2);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before showLoading or exitPage, which both touch it.
        binding = DataBindingUtil.setContentView(this, R.layout.pay_preview_order_activity);

        activity = this;
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false).transparentStatusBar().init();

        // The loading overlay stays up until a coupon request or showCouponPanel hides it.
        showLoading();
        buyInfo = (CourseBuyInfoBean) getIntent().getSerializableExtra("app:channel");
        sourceTag = getIntent().getStringExtra("source");
        fromTag = getIntent().getStringExtra("fromTag");
        // Without buy info or a product nothing can be priced, so the page closes before
        // bindProduct.
        if (buyInfo == null) {
            exitPage();
            return;
        }

        product = buyInfo.getProduct();
        channel = buyInfo.getChannel();
        isGift = buyInfo.isGift();

        if (product == null) {
            exitPage();
            return;
        }
        bindProduct();
    }

    /**
     * Loading is shown by making contentLayout visible; hideLoading sets it to GONE.
     */
    private void showLoading() {
        binding.contentLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        skipNextResume = true;
        // Without setIntent, getIntent would still return the first intent, which has no payCode.
        setIntent(intent);
        int code = getIntent().getIntExtra("payCode", -2);
        switch (code) {
            case -1:
                // 显示支付失败
                handlePayCode(-1);
                break;
            case 0:
                trackPaySuccess();
                // Starting at 0 lets the WeChat state check run up to three times: counts 1 and 2
                // retry, 3 stops.
                retryCount = 0;
                queryWxPayState(null);

                break;
            case -2:
                if (isCoursePay) {
                    if (!isGift) {
                        // The first option finishes only when the order was auto-created. The
                        // second opens the channel group's cancel-pay page if that config is
                        // present.
                        DialogFactory.showTwoOptionDialog(activity, new Runnable() {
                            @Override
                            public void run() {
                                if (shouldFinish) {
                                    finish();
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                if (channel != null && channel.get_channelGroup() != null &&
                                        channel.get_channelGroup().getCancelPayConfig() != null) {
                                    String cancelPayPageUrl = channel.get_channelGroup().getCancelPayConfig()
                                            .getJumpUrl();
                                    WebActivity.startWebPage(activity, "payFalse", cancelPayPageUrl);
                                    if (shouldFinish) {
                                        finish();
                                    }
                                }
                            }
                        });
                    }
                    StudyTracker.trackAppPay("PAY_CANCEL", trackBean);
                } else {
                    ToastUtils.showError("支付取消");
                    StudyTracker.trackWithAli("PAY_CANCEL", "APP_PAY_CARD", cardTrackBean);
                    // A cancelled VIP card purchase closes the page; type "1" stays open so the
                    // user can pay again.
                    if (isVipCard) {
                        finish();
                    }
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        // Covers a return from WeChat that did not arrive through onNewIntent but after an order
        // exists.
        if(!TextUtils.isEmpty(orderId)){
            // Set to 1 so the WeChat state check gets two attempts here (counts 2 and 3) instead
            // of three.
            retryCount = 1;

            final PayPreviewOrderActivity activity = this;
            // Waits 200 ms, then checks the state with trackPaySuccess as the follow-up; on this
            // path running out of retries does not call trackOrderFail.
            new Handler().postDelayed(() -> activity.queryWxPayState(activity::trackPaySuccess), 200);
        }
    }

    private void hideLoading() {
        binding.contentLayout.setVisibility(View.GONE);
    }

    private void showCouponPanel() {
        hideLoading();
        // Slides the panel up from one panel-height below its place to its final position over 250
        // ms; hideAnim is the reverse movement.
        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnim.setDuration(250);
        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        hideAnim.setDuration(250);
        binding.middleLayout.startAnimation(showAnim);
        binding.middleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Loads coupons usable for virtualChannelId. It preselects the first coupon whose amount is
     * strictly below totalPrice. For example, with a price of 19.90 and coupons of 20.00 then
     * 5.00, the 5.00 coupon is chosen and the hint shows 14.90.
     */
    private void loadCoupons() {

        final String couponsUrl = "api/me/couponRecords?mode=choose&channelId=" + virtualChannelId;
        //查询优惠券
        ApiRequests.getCouponsCrash(couponsUrl, null, new ResultCallback<MineCouponsCrashBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                showLoading();
            }

            @Override
            public void onSuccess(@NonNull MineCouponsCrashBean couponsBean) {
                try {
                    if (couponsBean.getErrCode() == 0) {
                        coupons = couponsBean.getItems();
                        // With no usable coupons, the expired lookup decides whether to show the
                        // panel or create the order directly.
                        if (coupons == null || coupons.size() <= 0) {
                            loadExpiredCoupons();
                            return;
                        }
                        hasSelectedCoupon = false;

                        for (int i = 0; i < coupons.size(); i++) {
                            // Coupon money is in cents; couponAmount keeps the last coupon
                            // examined even when none is chosen.
                            couponAmount = coupons.get(i).getMoney() / 100.00;
                            if (totalPrice > couponAmount) {
                                couponId = coupons.get(i).get_id();
                                coupons.get(i).setSelected(true);
                                updatePrice(couponAmount);
                                hasSelectedCoupon = true;
                                break;
                            }
                        }
                        if (!hasSelectedCoupon) {
                            // showPriceHint also clears couponId, so the order goes out without a
                            // coupon.
                            showPriceHint(getString(R.string.pay_preivew_order_activity_value_8));
                        }
                        // isAvailable false keeps the discounted hint that updatePrice just set,
                        // instead of resetting it to the full price.
                        setupCouponEntry(true, false);
                        showCouponPanel();
                    } else {
                        showCouponPanel();
                        ToastUtils.showToast(getString(R.string.pay_preivew_order_activity_value_2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showCouponPanel();
                    ToastUtils.showToast(getString(R.string.pay_preivew_order_activity_value_1));
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String errorMsg) {
                super.onError(e, errorMsg);
                showCouponPanel();
                ToastUtils.showToast(getString(R.string.pay_preivew_order_activity_value_2));
            }

        });
    }

    /**
     * Sets up price, ids, tracking data and click handlers by product type. Type "1" skips the
     * coupon lookup, hides the coupon and bottom rows and shows the panel at once. Types "0" and
     * "2" wait for loadCoupons to show it.
     */
    private void bindProduct() {
        if (!TextUtils.isEmpty(product.getName())) {
            binding.captionText.setText(product.getName());
        }

        String type = product.getType();

        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                    trackSource = "app:black";
                    // The fee is in cents, so dividing by 100.00 gives the displayed yuan price.
                    totalPrice = getComputedFee() / 100.00;

                    productId = product.getProductId();

                    binding.hintText.setText(getString(R.string.pay_preivew_order_activity_value_3, formatPrice(totalPrice)));

                    if (channel != null) {
                        virtualChannelId = channel.get_id();
                    }

                    binding.bottomLayout.setVisibility(View.GONE);
                    binding.topLayout.setVisibility(View.GONE);
                    cardTrackBean = new TrackPayCardBean(product.getName(), String
                            .valueOf(totalPrice), sourceTag, fromTag, product.getMode(), virtualChannelId, product.getPriceCode());
                    showCouponPanel();
                    break;
                case "0":
                    trackSource = "app:channel";
                    if (isGift) {
                        // Gift purchases report a different source value than direct ones.
                        trackSource = "recommend:channel";
                    }
                    totalPrice = getComputedFee() / 100.00;

                    productId = product.get_id();

                    binding.unitText.setText(getString(R.string.pay_preivew_order_activity_value_3, formatPrice(totalPrice)));

                    if (channel != null) {
                        virtualChannelId = channel.get_id();
                    }

                    // 查询优惠券
                    loadCoupons();
                    // Replaces trackBean with the full, undiscounted price; a later updatePrice
                    // call writes the discounted price into this new bean.
                    buildTrackPayBean();
                    break;

                case "2":
                    trackSource = "hot_vip";
                    if (isGift) {
                        trackSource = "recommend:hotVip";
                    }
                    totalPrice = getComputedFee() / 100.00;

                    productId = product.getProductId();

                    virtualChannelId = product.getVirtualChannelId();

                    binding.hintText.setText(getString(R.string.pay_preivew_order_activity_value_3, formatPrice(totalPrice)));

                    cardTrackBean = new TrackPayCardBean(product.getName(), String
                            .valueOf(totalPrice), sourceTag, fromTag, StringUtils.getStringById(R.string.teg_vip_card), product.getVirtualChannelId(), product.getPriceCode());

                    binding.unitText.setText(getString(R.string.pay_preivew_order_activity_value_3, formatPrice(totalPrice)));

                    loadCoupons();
                    break;
                default:
                    break;
            }
            // Set after the switch; any other type leaves both false, and createOrder then sends a
            // card order.
            isCoursePay = type.equals("0");
            isVipCard = type.equals("2");
        }

        // The logo and the area outside the panel both cancel through handlePayCode(-2); only
        // valueText places the order.
        binding.logoImage.setOnClickListener((view) -> {
            handlePayCode(-2);
        });

        binding.outsideView.setOnClickListener((view) -> {
            handlePayCode(-2);
        });

        binding.valueText.setOnClickListener((view) -> {
            createOrder();
        });
    }

    /**
     * Runs only when no usable coupons came back. If there are no expired coupons either, the
     * order is created straight away with shouldFinish set and the coupon row hidden. Otherwise
     * the entry lists the expired coupons with the full price shown.
     */
    private void loadExpiredCoupons() {

        final String url = "api/me/couponRecords?mode=expired&pageSize=999&channelId=" + virtualChannelId;
        ApiRequests.getCouponsCrash(url, null, new ResultCallback<MineCouponsCrashBean>() {
            @Override
            public void onSuccess(@NonNull MineCouponsCrashBean expiredCouponsBean) {
                try {
                    if (expiredCouponsBean.getErrCode() == 0) {
                        coupons = expiredCouponsBean.getItems();
                        if (coupons == null || coupons.size() <= 0) {
                            // Must be set before createOrder, whose failure handlers read it to
                            // close the page that was never shown.
                            shouldFinish = true;
                            createOrder();
                            setupCouponEntry(false, true);
                        } else {
                            setupCouponEntry(true, true);
                            showCouponPanel();
                        }
                    } else {
                        showCouponPanel();
                        setupCouponEntry(false, true);
                        ToastUtils.showToast(getString(R.string.pay_preivew_order_activity_value_1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getString(R.string.pay_preivew_order_activity_value_1));
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String errorMsg) {
                super.onError(e, errorMsg);
                showCouponPanel();
                setupCouponEntry(false, true);
                ToastUtils.showToast(getString(R.string.pay_preivew_order_activity_value_1));
            }
        });
    }

    /**
     * Builds a fresh course tracking bean from the channel, product and tags; price is the
     * undiscounted yuan amount.
     */
    private void buildTrackPayBean() {
        trackBean = new TrackPayBean();
        if (channel != null) {
            trackBean.setChannelName(channel.getName());
            trackBean.setChannelId(channel.get_id());
        }

        trackBean.setPriceName(product.getName());
        trackBean.setPriceNum(product.getPriceCode());

        trackBean.setProductId(productId);
        trackBean.setSourceTag(sourceTag);
        trackBean.setFromTag(fromTag);

        // String.valueOf on a double keeps no fixed decimals, e.g. 1990 gives "19.9", while
        // updatePrice later writes two-decimal text.
        trackBean.setPrice(String.valueOf(getComputedFee() / 100.00));
    }

    /**
     * The fee in cents; every caller divides it by 100.00.
     */
    private int getComputedFee() {
        return buyInfo.getComputedFee();
    }

    public void createOrder() {
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Returns without any message when the account check fails.
        if (!AccountManager.getInstance().checkLogin()) {
            return;
        }

        JSONObject params;

        // Non-short-circuit | evaluates both flags but gives the same result as ||. Course and VIP
        // orders send couponId; the card path sends no coupon.
        if (isCoursePay | isVipCard) {
            RequestPayCourseOrderBean order = new RequestPayCourseOrderBean(trackSource, productId, couponId);

            order.setSourceTag(sourceTag);
            order.setFromTag(fromTag);
            order.setFromUid(buyInfo.getFromUid());
            order.setFromChannelGroup(buyInfo.getFromChannelGroup());
            if (channel != null) {
                order.setChannelName(channel.getName());
            }
            if (isGift) {
                order.setSource("RecommendGift");
            }
            // fastjson turns the request bean into the JSON body.
            params = (JSONObject) JSON.toJSON(order);
        } else {
            RequestPayCardOrderBean payCardOrder = new RequestPayCardOrderBean(trackSource, productId);
            payCardOrder.setSourceTag(sourceTag);
            payCardOrder.setFromUid(buyInfo.getFromUid());
            payCardOrder.setFromChannelGroup(buyInfo.getFromChannelGroup());
            params = (JSONObject) JSON.toJSON(payCardOrder);
        }

        ApiRequests.createPayOrder(params, null, new ResultCallback<CoursePayOrderBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // 显示订单创建中loading
                showLoading();
                if (isCoursePay) {
                    StudyTracker.trackAppPay("ORDER_CREATE_START", trackBean);
                } else {
                    StudyTracker.trackWithAli("ORDER_CREATE_START", "APP_PAY_CARD", cardTrackBean);
                }

            }

            @Override
            public void onSuccess(@NonNull CoursePayOrderBean coursePayOrderBean) {
                try {
                    if (coursePayOrderBean.getErrCode() == 0) {
                        // 创建微信支付订单需要的订单ID
                        if (coursePayOrderBean.getOrder() != null) {
                            // The later status queries and onResume depend on this id.
                            orderId = coursePayOrderBean.getOrder().get_id();
                        }

                        CoursePayOrderBean.WxPayBean payBean = coursePayOrderBean.getWxPay();
                        if (payBean != null) {
                            int requestCode = 0;
                            // The WeChat callback activity receives pay type 0 before the request
                            // is sent.
                            WXPayEntryActivity.setPayType(requestCode);
                            PayReq req = new PayReq();
                            req.appId = payBean.getAppid();
                            req.partnerId = payBean.getPartnerid();
                            req.prepayId = payBean.getPrepayid();
                            // Fixed package value used by the WeChat SDK for app payments.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = payBean.getNoncestr();
                            req.timeStamp = payBean.getTimestamp();
                            req.sign = payBean.getPaySign();
                            // The result arrives later through WeChat, not in this callback.
                            wxApi.sendReq(req);

                            if (isCoursePay) {
                                StudyTracker.trackAppPay("PAY_START", trackBean);
                            } else {
                                StudyTracker.trackWithAli("PAY_START", "APP_PAY_CARD", cardTrackBean);
                            }
                        }
                        // Runs even when no wxPay block came back; then nothing is sent and the
                        // panel stays as it was.
                        hideLoading();
                    } else {
                        if (isCoursePay) {
                            StudyTracker.trackAppPay("ORDER_CREATE_ERROR", trackBean);
                        } else {
                            StudyTracker.trackWithAli("ORDER_CREATE_ERROR", "APP_PAY_CARD", cardTrackBean);
                        }
                        hideLoading();
                        ToastUtils.showToast("支付信息异常，请稍后再试");
                        // Closes the page only for an auto-created order, whose panel was never
                        // opened.
                        if ((isCoursePay || isVipCard) && shouldFinish) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("支付信息异常，请稍后再试");
                    e.printStackTrace();
                    hideLoading();
                    if ((isCoursePay || isVipCard) && shouldFinish) {
                        finish();
                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String errorMsg) {
                super.onError(e, errorMsg);
                hideLoading();
                ToastUtils.showToast("支付信息异常，请稍后再试");
                if (isCoursePay) {
                    StudyTracker.trackAppPay("ORDER_CREATE_ERROR", trackBean);
                } else {
                    StudyTracker.trackWithAli("ORDER_CREATE_ERROR", "APP_PAY_CARD", cardTrackBean);
                }
                if ((isCoursePay || isVipCard) && shouldFinish) {
                    finish();
                }
            }
        });
    }

    /**
     * 微信支付成功后查询微信支付状态
     */
    private void queryWxPayState(final Runnable runnable) {
        showLoading();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().getWxPayState(orderId), null, new ResultCallback<WxPayStateResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Keeps this subscription so onDestroy can dispose it.
                PayPreviewOrderActivity.this.disposable = disposable;
            }

            @Override
            public void onSuccess(@NonNull WxPayStateResponse wxPayResultResponse) {
                hideLoading();
                if (wxPayResultResponse.getErrCode() == 0 && wxPayResultResponse.isIsSuccess()) {
                    // Gives the server result query two attempts.
                    retryCount = 1;
                    queryPayResult(runnable);
                } else {
                    retryWxPayState(runnable);
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String errorMsg) {
                super.onError(e, errorMsg);
                hideLoading();
                retryWxPayState(runnable);
            }
        });
    }

    /**
     * Re-queries after 200 ms while retryCount stays below 3. After the last attempt it shows a
     * toast, and tracks failure only for the onNewIntent path, which passes no runnable.
     */
    private void retryWxPayState(final Runnable runnable) {
        retryCount++;
        if (retryCount < 3) {
            new Handler().postDelayed(() -> {
                // Stops polling once the activity is closing, so no request starts for a finished
                // page.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                queryWxPayState(runnable);
            }, 200);
        } else {
            com.syritra.pandora.ToastUtils.showLong("查询支付结果失败");
            if (runnable == null) {
                // 统计支付失败
                trackOrderFail();
            }
        }

    }

    /**
     * Extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, String source, String fromTag, Serializable channelInfo) {
        Intent intent = new Intent(context, PayPreviewOrderActivity.class);
        intent.putExtra("app:channel", channelInfo);
        intent.putExtra("fromTag", fromTag);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * Carries only payCode; onNewIntent reads it, but a fresh onCreate would find no buy info and
     * exit.
     */
    public static void startWithPayCode(Context context, int payCode) {
        Intent intent = new Intent(context, PayPreviewOrderActivity.class);
        intent.putExtra("payCode", payCode);
        context.startActivity(intent);
    }


    /**
     * 设置优惠券提示
     */
    private void setupCouponEntry(boolean hasCoupon, boolean isAvailable) {
        // The click listener builds CouponDialog once, with the totalPrice, flag and coupon list
        // of that moment, and later clicks reuse it.
        if (hasCoupon) {
            if (isAvailable) {
                binding.hintText.setText(getString(R.string.pay_preivew_order_activity_value_3, formatPrice(totalPrice)));
            }

            binding.topLayout.setOnClickListener((view) -> {
                if (couponDialog == null) {
                    couponDialog = new CouponDialog(activity, totalPrice, isAvailable, coupons, this);
                    couponDialog.setAmount(totalPrice);
                }
                couponDialog.show();
            });
        } else {
            // With no coupons at all, the coupon row is hidden and showPriceHint resets the price
            // and coupon.
            binding.topLayout.setVisibility(View.GONE);
            showPriceHint(getString(R.string.pay_preivew_order_activity_value_7));
        }
    }

    @Override
    public void onSelected(String id, double price) {
        couponId = id;
        updatePrice(price);
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
    }

    @Override
    public void onClearSelection() {
        //选择不使用优惠
        showPriceHint(getString(R.string.pay_preivew_order_activity_value_8));
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
    }

    /**
     * Two decimals in the default locale, e.g. 14.9 gives "14.90".
     */
    public String formatPrice(double price) {
        return "" + String.format("%.2f", price);
    }

    private void showPriceHint(String text) {
        // Dropping the coupon here means any call that shows the plain hint also removes the
        // discount from the order.
        couponId = "";
        binding.hintText.setText(getString(R.string.pay_preivew_order_activity_value_3, formatPrice(totalPrice)));
        // Uses String.valueOf on the double, so the price has no fixed number of decimals.
        if (trackBean != null) {
            trackBean.setPrice(String.valueOf(totalPrice));
        }
        binding.couponText.setText(text);
        binding.couponText.setTextColor(getResources().getColor(R.color.common_gray_3));
        // setTextSize with a bare float is in sp.
        binding.couponText.setTextSize(12);
    }

    private void updatePrice(double couponPrice) {
        binding.couponText.setText(getString(R.string.pay_preivew_order_activity_value_6, formatPrice(couponPrice)));
        binding.couponText.setTextColor(getResources().getColor(R.color.common_pink));
        binding.couponText.setTextSize(16);

        // For example, 19.90 - 5.00 shows 14.90; couponPrice is assumed not to exceed totalPrice,
        // which loadCoupons checks before preselecting.
        binding.hintText.setText(getString(R.string.pay_preivew_order_activity_value_3, formatPrice(totalPrice - couponPrice)));
        if (trackBean != null) {
            trackBean.setPrice(formatPrice(totalPrice - couponPrice));
        }
    }
}
