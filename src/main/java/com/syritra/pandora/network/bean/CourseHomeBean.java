/*
 * Holds the data for the course detail home page as plain fields with getters and setters. The
 * top-level fields are flags, an error code, a service time, a coupon, hot VIP info, a guide
 * experience block and three lists. Five static nested beans model the nested objects, and none of
 * them calls into another. HotVipBean.isNewHotVip is the only method with logic: it derives its
 * answer from learnMode. No method checks or copies its input, so every reference field stays null
 * until its setter runs, and each list getter returns the same list object that was set.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情页首页接口
 */
public class CourseHomeBean implements Serializable {

    /**
     * Starts at 0 when never set; this class gives no meaning to any value and does not check it
     * before the other fields are read.
     */
    private int errCode;
    /**
     * Read through getShowHotVipFlag and written through setShowHotVip, so the getter and setter
     * names differ; search for both when renaming or tracing this flag.
     */
    private boolean isShowHotVip;
    /**
     * Stored as a long, so values beyond the int range fit; this class gives it no unit and does
     * not compare it with any other time field.
     */
    private long serviceTime;
    /**
     * Null until setUsableCoupon runs, so callers must null-check it before reading money or
     * isShow.
     */
    private UsableCouponBean usableCoupon;


    /**
     * Null until set; whether the block is shown is held separately in isShowHotVip, and nothing
     * here ties that flag to this field being non-null.
     */
    private HotVipBean hotVipInfo;


    /**
     * Null until set, and independent of isShowGuideExperience: the flag can be true while this
     * field is still null.
     */
    private GuideExperienceBean guideExperience;
    /**
     * Accessed through isIsShowGuideExperience and setIsShowGuideExperience, which keep the
     * doubled "Is" in their names.
     */
    private boolean isShowGuideExperience;

    /**
     * Each list field starts null, not empty; the getters return the same list object that was
     * set, so changes a caller makes to it show up in this bean.
     */
    private List<RecommendProductsBean> recommendProducts;
    private List<ChannelGroupsBean> channelGroups;
    /**
     * This class only stores and returns the PushAction list, adding no ordering, filtering or
     * null handling for its elements.
     */
    private List<PushAction> bannerConfigs;

    public List<PushAction> getBannerConfigs() {
        return bannerConfigs;
    }

    public void setBannerConfigs(List<PushAction> bannerConfigs) {
        this.bannerConfigs = bannerConfigs;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Returns isShowHotVip unchanged, which is false if setShowHotVip was never called.
     */
    public boolean getShowHotVipFlag() {
        return isShowHotVip;
    }

    public void setShowHotVip(boolean showHotVip) {
        isShowHotVip = showHotVip;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public UsableCouponBean getUsableCoupon() {
        return usableCoupon;
    }

    public void setUsableCoupon(UsableCouponBean usableCoupon) {
        this.usableCoupon = usableCoupon;
    }

    public HotVipBean getHotVipInfo() {
        return hotVipInfo;
    }

    public void setHotVipInfo(HotVipBean hotVipInfo) {
        this.hotVipInfo = hotVipInfo;
    }

    public GuideExperienceBean getGuideExperience() {
        return guideExperience;
    }

    public void setGuideExperience(GuideExperienceBean guideExperience) {
        this.guideExperience = guideExperience;
    }

    public List<RecommendProductsBean> getRecommendProducts() {
        return recommendProducts;
    }

    public void setRecommendProducts(List<RecommendProductsBean> recommendProducts) {
        this.recommendProducts = recommendProducts;
    }

    public List<ChannelGroupsBean> getChannelGroups() {
        return channelGroups;
    }

    public void setChannelGroups(List<ChannelGroupsBean> channelGroups) {
        this.channelGroups = channelGroups;
    }

    public boolean isIsShowGuideExperience() {
        return isShowGuideExperience;
    }

    public void setIsShowGuideExperience(boolean isShowGuideExperience) {
        this.isShowGuideExperience = isShowGuideExperience;
    }

    /**
     * Coupon block of the page; its four fields are independent, so isShow being true does not
     * guarantee that description or dateDesc is non-null.
     */
    public static class UsableCouponBean implements Serializable{

        /**
         * An int with no unit or scale defined here; this class never converts or formats it.
         */
        private int money;
        private String description;
        private String dateDesc;
        /**
         * Exposed through isIsShow and setIsShow; it starts false.
         */
        private boolean isShow;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDateDesc() {
            return dateDesc;
        }

        public void setDateDesc(String dateDesc) {
            this.dateDesc = dateDesc;
        }

        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }
    }

    /**
     * Hot VIP block holding URLs, ids, flags, a state string and learning-mode data; isNewHotVip
     * is the only accessor here that is not a direct field read.
     */
    public static class HotVipBean implements Serializable {

        /**
         * Named values for state; setState accepts any string or null, and nothing in this class
         * compares state with either constant.
         */
        public static final String STATE_AVAILABLE = "available";
        public static final String STATE_UNAVAILABLE= "unavailable";

        private String viewUrl;
        /**
         * A long with no unit given in this class; it starts at 0 and is not compared here with
         * serviceTime or any other time.
         */
        private long deadlineTime;
        private String hotVipRule;
        /**
         * The ids are kept as strings and are never parsed or validated here.
         */
        private String virtualChannelId;
        private String virtualChannelGroupId;
        private String experienceId;
        private String bannerImgUrl;
        private String unPaidImgUrl;
        private String jumpUrl;
        private boolean isHotVipStart;
        /**
         * Like the other booleans in this bean, it starts false and changes only through its
         * setter.
         */
        private boolean isShowPeriodButton;

        private String state;
        private boolean isNewHotVip;

        // 根据学习模式判断，不读取isNewHotVip字段
        public boolean isNewHotVip(){
            // The literal is the receiver of equals, so a null learnMode yields false instead of
            // throwing; the match is exact and case-sensitive, so "LEARN_DURATION" gives true
            // while "learn_duration" gives false.
            return "LEARN_DURATION".equals(getLearnMode());
        }

        /**
         * Calling this setter leaves isNewHotVip() unchanged; only setLearnMode with the exact
         * string LEARN_DURATION makes that method return true.
         */
        public void setNewHotVip(boolean newHotVip) {
            isNewHotVip = newHotVip;
        }

        /**
         * Declared below the methods above but still an ordinary field; because it drives
         * isNewHotVip, changing the strings it can hold changes that result.
         */
        private String learnMode;
        private String modeChangeTips;
        /**
         * Stored independently of modeChangeTips, so the tips may be null while this flag is true.
         */
        private boolean isShowModeChange;

        public String getViewUrl() {
            return viewUrl;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        public long getDeadlineTime() {
            return deadlineTime;
        }

        public void setDeadlineTime(long deadlineTime) {
            this.deadlineTime = deadlineTime;
        }

        public String getHotVipRule() {
            return hotVipRule;
        }

        public void setHotVipRule(String hotVipRule) {
            this.hotVipRule = hotVipRule;
        }

        public String getVirtualChannelId() {
            return virtualChannelId;
        }

        public void setVirtualChannelId(String virtualChannelId) {
            this.virtualChannelId = virtualChannelId;
        }

        public String getVirtualChannelGroupId() {
            return virtualChannelGroupId;
        }

        public void setVirtualChannelGroupId(String virtualChannelGroupId) {
            this.virtualChannelGroupId = virtualChannelGroupId;
        }

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public String getBannerImgUrl() {
            return bannerImgUrl;
        }

        public void setBannerImgUrl(String bannerImgUrl) {
            this.bannerImgUrl = bannerImgUrl;
        }

        public String getUnPaidImgUrl() {
            return unPaidImgUrl;
        }

        public void setUnPaidImgUrl(String unPaidImgUrl) {
            this.unPaidImgUrl = unPaidImgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public boolean isHotVipStart() {
            return isHotVipStart;
        }

        public void setHotVipStart(boolean hotVipStart) {
            isHotVipStart = hotVipStart;
        }

        public boolean isShowPeriodButton() {
            return isShowPeriodButton;
        }

        public void setShowPeriodButton(boolean showPeriodButton) {
            isShowPeriodButton = showPeriodButton;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLearnMode() {
            return learnMode;
        }

        public void setLearnMode(String learnMode) {
            this.learnMode = learnMode;
        }

        public String getModeChangeTips() {
            return modeChangeTips;
        }

        public void setModeChangeTips(String modeChangeTips) {
            this.modeChangeTips = modeChangeTips;
        }

        public boolean isShowModeChange() {
            return isShowModeChange;
        }

        public void setShowModeChange(boolean showModeChange) {
            isShowModeChange = showModeChange;
        }
    }

    /**
     * Guide experience block: mostly display strings and URLs, plus a mode, a product id, a
     * quantity and several underscore-prefixed ids.
     */
    public static class GuideExperienceBean implements Serializable{

        /**
         * Named values for mode; setMode accepts any string, and nothing in this class checks mode
         * against these constants.
         */
        public static final String MODE_BIG="BIG";
        public static final String MODE_LITTLE="LITTLE";


        private String advertorial;
        private String baseImageUrl;
        private String buyButtonDesc;
        private String channelName;
        private String couponWelfareDesc;
        private String expButtonDesc;
        private String expWelfareDesc;
        private String feature;
        private String groupName;
        private String homeBuyButtonDesc;
        private String homeExpButtonDesc;
        /**
         * Kept apart from learnQuantity; nothing here hides or zeroes learnQuantity when this flag
         * is false.
         */
        private boolean isShowQuantity;
        private String jumpUrl;
        private int learnQuantity;
        private String mode;
        private String popUpImageUrl;
        private String posterUrl;
        private String productId;
        /**
         * The underscore-prefixed fields keep the underscore in their accessor names, for example
         * get_channel and set_id.
         */
        private String _channel;
        private String _id;
        private String _practice;
        /**
         * Exposed through isShowHomeExpButton and setShowHomeExpButton, and independent of
         * homeExpButtonDesc.
         */
        private boolean isShowHomeExpButton;

        public String getAdvertorial() {
            return advertorial;
        }

        public void setAdvertorial(String advertorial) {
            this.advertorial = advertorial;
        }

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public void setBaseImageUrl(String baseImageUrl) {
            this.baseImageUrl = baseImageUrl;
        }

        public String getBuyButtonDesc() {
            return buyButtonDesc;
        }

        public void setBuyButtonDesc(String buyButtonDesc) {
            this.buyButtonDesc = buyButtonDesc;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getCouponWelfareDesc() {
            return couponWelfareDesc;
        }

        public void setCouponWelfareDesc(String couponWelfareDesc) {
            this.couponWelfareDesc = couponWelfareDesc;
        }

        public String getExpButtonDesc() {
            return expButtonDesc;
        }

        public void setExpButtonDesc(String expButtonDesc) {
            this.expButtonDesc = expButtonDesc;
        }

        public String getExpWelfareDesc() {
            return expWelfareDesc;
        }

        public void setExpWelfareDesc(String expWelfareDesc) {
            this.expWelfareDesc = expWelfareDesc;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getHomeBuyButtonDesc() {
            return homeBuyButtonDesc;
        }

        public void setHomeBuyButtonDesc(String homeBuyButtonDesc) {
            this.homeBuyButtonDesc = homeBuyButtonDesc;
        }

        public String getHomeExpButtonDesc() {
            return homeExpButtonDesc;
        }

        public void setHomeExpButtonDesc(String homeExpButtonDesc) {
            this.homeExpButtonDesc = homeExpButtonDesc;
        }

        public boolean isIsShowQuantity() {
            return isShowQuantity;
        }

        public void setIsShowQuantity(boolean isShowQuantity) {
            this.isShowQuantity = isShowQuantity;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public int getLearnQuantity() {
            return learnQuantity;
        }

        public void setLearnQuantity(int learnQuantity) {
            this.learnQuantity = learnQuantity;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getPopUpImageUrl() {
            return popUpImageUrl;
        }

        public void setPopUpImageUrl(String popUpImageUrl) {
            this.popUpImageUrl = popUpImageUrl;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public void setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String get_channel() {
            return _channel;
        }

        public void set_channel(String _channel) {
            this._channel = _channel;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String get_practice() {
            return _practice;
        }

        public void set_practice(String _practice) {
            this._practice = _practice;
        }

        public boolean isShowHomeExpButton() {
            return isShowHomeExpButton;
        }

        public void setShowHomeExpButton(boolean showHomeExpButton) {
            isShowHomeExpButton = showHomeExpButton;
        }
    }

    /**
     * One element of recommendProducts; type is a plain int whose values are neither named nor
     * checked in this class.
     */
    public static class RecommendProductsBean implements Serializable {


        private int type;
        private String _id;
        private String productId;
        private String name;
        private String imageUrl;
        private String href;
        private String advertorial;
        private String courseFeature;

        /**
         * The accessors for courseFeature sit between the field declarations but behave like every
         * other plain getter and setter.
         */
        public String getCourseFeature() {
            return courseFeature;
        }

        public void setCourseFeature(String courseFeature) {
            this.courseFeature = courseFeature;
        }

        /**
         * learnQuantity and isShowQuantity are separate values here too; a quantity is kept even
         * when the flag is false.
         */
        private int learnQuantity;
        private boolean isShowQuantity;
        /**
         * A per-product flag, independent of the page-level isShowHotVip and of hotVipInfo.
         */
        private boolean isHotVip;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getAdvertorial() {
            return advertorial;
        }

        public void setAdvertorial(String advertorial) {
            this.advertorial = advertorial;
        }

        public int getLearnQuantity() {
            return learnQuantity;
        }

        public void setLearnQuantity(int learnQuantity) {
            this.learnQuantity = learnQuantity;
        }

        public boolean isIsShowQuantity() {
            return isShowQuantity;
        }

        public void setIsShowQuantity(boolean isShowQuantity) {
            this.isShowQuantity = isShowQuantity;
        }

        public boolean isHotVip() {
            return isHotVip;
        }

        public void setHotVip(boolean hotVip) {
            isHotVip = hotVip;
        }
    }

    /**
     * One element of channelGroups, holding two ids, a cover URL, names, times, a duration and a
     * mode.
     */
    public static class ChannelGroupsBean implements Serializable {
        /**
         * A named value for mode; nothing in this class compares mode with it, so any string or
         * null is stored as given.
         */
        public static final String MODE_HOT_VIP="hotVip";

        private String _channel;
        private String _channelGroup;
        private String appCoverUrl;
        private String channelGroupName;
        /**
         * buyTime, startTime and duration are stored separately; this class derives nothing from
         * them, such as an end time.
         */
        private long buyTime;
        private long startTime;
        private int duration;
        private String mode;
        private String groupName;

        public String get_channel() {
            return _channel;
        }

        public void set_channel(String _channel) {
            this._channel = _channel;
        }

        public String get_channelGroup() {
            return _channelGroup;
        }

        public void set_channelGroup(String _channelGroup) {
            this._channelGroup = _channelGroup;
        }

        public String getAppCoverUrl() {
            return appCoverUrl;
        }

        public void setAppCoverUrl(String appCoverUrl) {
            this.appCoverUrl = appCoverUrl;
        }

        public String getChannelGroupName() {
            return channelGroupName;
        }

        public void setChannelGroupName(String channelGroupName) {
            this.channelGroupName = channelGroupName;
        }

        public long getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(long buyTime) {
            this.buyTime = buyTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
