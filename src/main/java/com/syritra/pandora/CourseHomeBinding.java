/*
 * Holds, as an abstract data-binding base, the thirty-five views of the course home content as
 * public final fields, so screen code can reach them directly. A concrete subclass finds the views
 * in the inflated layout and passes them to the protected constructor. That constructor forwards
 * the binding component, root and observable-field count to ViewDataBinding, then stores each
 * view. Ten of the fields are plain Views, nineteen are TextViews, and the rest are images, lists
 * and the banner. No data is bound and no change is observed here.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Abstract binding for the course home content (layout/course_home_fragment_content): banner, my courses, the
 * experience blocks, the hot-VIP card with its period row, the coupon and the recommended products.
 */
public abstract class CourseHomeBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, like the nine other container fields, so callers can only use the
     * View API on it, such as visibility; the BGABanner API is reached through banner.
     */
    @NonNull
    public final View bannerLayout;
    /**
     * Typed as the library's BGABanner, so callers reach its banner API through this field without
     * a cast.
     */
    @NonNull
    public final BGABanner banner;
    @NonNull
    public final View courseLayout;
    @NonNull
    public final TextView tvCourseCount;
    @NonNull
    public final TextView tvAllMineCourse;
    /**
     * One of two RecyclerView fields; the other is rvRecommend. Both are stored as given, and this
     * class sets no adapter or layout manager on either.
     */
    @NonNull
    public final RecyclerView rvMineCourse;
    @NonNull
    public final View noCourseLayout;
    @NonNull
    public final TextView tvGoRecommend;
    @NonNull
    public final View experienceDetailLayout;
    @NonNull
    public final ImageView ivExperiencePoster;
    @NonNull
    public final TextView tvExperienceName;
    @NonNull
    public final TextView tvExperienceFeature;
    @NonNull
    public final TextView tvExperienceAdvertorial;
    @NonNull
    public final TextView tvLearnQuantity;
    @NonNull
    public final TextView tvExperienceTry;
    @NonNull
    public final TextView tvExperienceBuy;
    @NonNull
    public final View experienceBigLayout;
    @NonNull
    public final ImageView ivExperienceBig;
    @NonNull
    public final TextView tvExperienceBigTry;
    @NonNull
    public final TextView tvExperienceBigBuy;
    @NonNull
    public final View hotVipLayout;
    /**
     * Typed as the project's RoundedImageView, unlike the two plain ImageView fields, so callers
     * get that class's API without a cast.
     */
    @NonNull
    public final RoundedImageView ivHotVip;
    @NonNull
    public final TextView tvHotVipState;
    @NonNull
    public final TextView tvCourseList;
    @NonNull
    public final View periodLayout;
    @NonNull
    public final View helpEntryView;
    @NonNull
    public final TextView tvHelpServiceOn;
    @NonNull
    public final TextView tvHelpServiceOff;
    @NonNull
    public final View couponLayout;
    @NonNull
    public final TextView tvCouponMoney;
    @NonNull
    public final TextView tvCouponDesc;
    @NonNull
    public final TextView tvCouponDate;
    @NonNull
    public final View recommendLayout;
    @NonNull
    public final TextView recommendTitle;
    @NonNull
    public final RecyclerView rvRecommend;

    protected CourseHomeBinding(Object bindingComponent, View root, int localFieldCount
            , View bannerLayout
            , BGABanner banner
            , View courseLayout
            , TextView tvCourseCount
            , TextView tvAllMineCourse
            , RecyclerView rvMineCourse
            , View noCourseLayout
            , TextView tvGoRecommend
            , View experienceDetailLayout
            , ImageView ivExperiencePoster
            , TextView tvExperienceName
            , TextView tvExperienceFeature
            , TextView tvExperienceAdvertorial
            , TextView tvLearnQuantity
            , TextView tvExperienceTry
            , TextView tvExperienceBuy
            , View experienceBigLayout
            , ImageView ivExperienceBig
            , TextView tvExperienceBigTry
            , TextView tvExperienceBigBuy
            , View hotVipLayout
            , RoundedImageView ivHotVip
            , TextView tvHotVipState
            , TextView tvCourseList
            , View periodLayout
            , View helpEntryView
            , TextView tvHelpServiceOn
            , TextView tvHelpServiceOff
            , View couponLayout
            , TextView tvCouponMoney
            , TextView tvCouponDesc
            , TextView tvCouponDate
            , View recommendLayout
            , TextView recommendTitle
            , RecyclerView rvRecommend) {
        // localFieldCount is forwarded unchanged and sizes the base class's table of observed
        // fields; a subclass with no observables passes 0.
        super(bindingComponent, root, localFieldCount);
        this.bannerLayout = bannerLayout;
        this.banner = banner;
        this.courseLayout = courseLayout;
        this.tvCourseCount = tvCourseCount;
        this.tvAllMineCourse = tvAllMineCourse;
        this.rvMineCourse = rvMineCourse;
        this.noCourseLayout = noCourseLayout;
        this.tvGoRecommend = tvGoRecommend;
        this.experienceDetailLayout = experienceDetailLayout;
        this.ivExperiencePoster = ivExperiencePoster;
        this.tvExperienceName = tvExperienceName;
        this.tvExperienceFeature = tvExperienceFeature;
        this.tvExperienceAdvertorial = tvExperienceAdvertorial;
        this.tvLearnQuantity = tvLearnQuantity;
        this.tvExperienceTry = tvExperienceTry;
        this.tvExperienceBuy = tvExperienceBuy;
        this.experienceBigLayout = experienceBigLayout;
        this.ivExperienceBig = ivExperienceBig;
        this.tvExperienceBigTry = tvExperienceBigTry;
        this.tvExperienceBigBuy = tvExperienceBigBuy;
        this.hotVipLayout = hotVipLayout;
        this.ivHotVip = ivHotVip;
        this.tvHotVipState = tvHotVipState;
        this.tvCourseList = tvCourseList;
        this.periodLayout = periodLayout;
        this.helpEntryView = helpEntryView;
        this.tvHelpServiceOn = tvHelpServiceOn;
        this.tvHelpServiceOff = tvHelpServiceOff;
        this.couponLayout = couponLayout;
        this.tvCouponMoney = tvCouponMoney;
        this.tvCouponDesc = tvCouponDesc;
        this.tvCouponDate = tvCouponDate;
        this.recommendLayout = recommendLayout;
        this.recommendTitle = recommendTitle;
        this.rvRecommend = rvRecommend;
    }
}
