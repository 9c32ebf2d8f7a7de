package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.syritra.pandora.utils.widget.MineNavBar;
import com.syritra.pandora.utils.widget.MineNavHorizonalBar;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for the content of the "me" tab: user header, diamond and coin counts, banner and the
 * rows of entries.
 */
public abstract class MineContentBinding extends ViewDataBinding {

    @NonNull
    public final BGABanner banner;

    @NonNull
    public final FrameLayout hotVipLayout;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final RelativeLayout logoutLayout;

    @NonNull
    public final ImageView scanButton;

    @NonNull
    public final MineNavBar addressesItem;

    @NonNull
    public final MineNavBar ordersItem;

    @NonNull
    public final MineNavBar redAmountBar;

    @NonNull
    public final LinearLayout currencyContent;

    @NonNull
    public final MineNavBar remindItem;

    @NonNull
    public final MineNavHorizonalBar newsBar;

    @NonNull
    public final LinearLayout currencyContainer;

    @NonNull
    public final MineNavHorizonalBar feedbackItem;

    @NonNull
    public final MineNavBar scholarshipItem;

    @NonNull
    public final MineNavBar repunchCouponItem;

    @NonNull
    public final ImageView messageLayout;

    @NonNull
    public final MineNavHorizonalBar classMonitorBar;

    @NonNull
    public final MineNavBar exchangeCourseItem;

    @NonNull
    public final MineNavBar cardPackageItem;

    @NonNull
    public final MineNavHorizonalBar studyDataItem;

    @NonNull
    public final MineNavBar newWordsItem;

    @NonNull
    public final RelativeLayout loggedInLayout;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView coinLabel;

    @NonNull
    public final TextView coinCount;

    @NonNull
    public final TextView diamondCount;

    @NonNull
    public final TextView hotVipText;

    @NonNull
    public final TextView userIdText;

    @NonNull
    public final TextView messageCountText;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final ImageView settingButton;

    @NonNull
    public final View currencyPlaceholder;

    protected MineContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BGABanner banner,
        FrameLayout hotVipLayout,
        FrameLayout flName,
        RoundedImageView guestAvatar,
        TextView loginButton,
        RelativeLayout logoutLayout,
        ImageView ivHeaderBg,
        ImageView scanButton,
        MineNavBar addressesItem,
        MineNavBar ordersItem,
        MineNavBar redAmountBar,
        MineNavHorizonalBar llClean,
        LinearLayout currencyContent,
        MineNavBar remindItem,
        MineNavHorizonalBar newsBar,
        LinearLayout currencyContainer,
        MineNavHorizonalBar feedbackItem,
        MineNavBar scholarshipItem,
        MineNavBar repunchCouponItem,
        ImageView messageLayout,
        MineNavHorizonalBar classMonitorBar,
        MineNavBar exchangeCourseItem,
        MineNavBar cardPackageItem,
        MineNavHorizonalBar studyDataItem,
        MineNavBar newWordsItem,
        RelativeLayout loggedInLayout,
        RoundedImageView avatarImage,
        TextView coinLabel,
        TextView coinCount,
        TextView tvDiamond,
        TextView diamondCount,
        TextView hotVipText,
        TextView userIdText,
        TextView messageCountText,
        TextView nickNameText,
        ImageView settingButton,
        View currencyPlaceholder,
        View viewDiamondDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.hotVipLayout = hotVipLayout;
        // flName (fl_name) is bound by the layout but read by no caller, so it gets no field.
        // guestAvatar (guest_avatar) is bound by the layout but read by no caller, so it gets no field.
        this.loginButton = loginButton;
        this.logoutLayout = logoutLayout;
        // ivHeaderBg (iv_header_bg) is bound by the layout but read by no caller, so it gets no field.
        this.scanButton = scanButton;
        this.addressesItem = addressesItem;
        this.ordersItem = ordersItem;
        this.redAmountBar = redAmountBar;
        // llClean (ll_clean) is bound by the layout but read by no caller, so it gets no field.
        this.currencyContent = currencyContent;
        this.remindItem = remindItem;
        this.newsBar = newsBar;
        this.currencyContainer = currencyContainer;
        this.feedbackItem = feedbackItem;
        this.scholarshipItem = scholarshipItem;
        this.repunchCouponItem = repunchCouponItem;
        this.messageLayout = messageLayout;
        this.classMonitorBar = classMonitorBar;
        this.exchangeCourseItem = exchangeCourseItem;
        this.cardPackageItem = cardPackageItem;
        this.studyDataItem = studyDataItem;
        this.newWordsItem = newWordsItem;
        this.loggedInLayout = loggedInLayout;
        this.avatarImage = avatarImage;
        this.coinLabel = coinLabel;
        this.coinCount = coinCount;
        // tvDiamond (tv_diamond) is bound by the layout but read by no caller, so it gets no field.
        this.diamondCount = diamondCount;
        this.hotVipText = hotVipText;
        this.userIdText = userIdText;
        this.messageCountText = messageCountText;
        this.nickNameText = nickNameText;
        this.settingButton = settingButton;
        this.currencyPlaceholder = currencyPlaceholder;
        // viewDiamondDivider (view_diamond_divider) is bound by the layout but read by no caller, so it gets no field.
    }

}
