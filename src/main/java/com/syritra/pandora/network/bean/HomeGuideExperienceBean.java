/*
 * Parses the home trial-lesson popup reply: whether to show it, a price, the popup's image and
 * button texts in GuideExperienceBean, and the channel and experience ids with a jump URL in
 * EnterExperienceBean. Either nested object is null when absent from the reply.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Popup of the home page that offers a trial lesson.
 */
public class HomeGuideExperienceBean implements Serializable {
    private int errCode;
    /**
     * Reads false when the reply omits it, the same as an explicit false.
     */
    private boolean isShowPopup;
    /**
     * An int with no unit stated here; an absent price reads as 0.
     */
    private int price;
    private GuideExperienceBean guideExperience;
    private EnterExperienceBean enterExperience;

    public int getErrCode() {
        return errCode;
    }

    public boolean isIsShowPopup() {
        return isShowPopup;
    }

    public int getPrice() {
        return price;
    }

    public GuideExperienceBean getGuideExperience() {
        return guideExperience;
    }

    public EnterExperienceBean getEnterExperience() {
        return enterExperience;
    }

    public static class GuideExperienceBean {
        private String popUpImageUrl;
        private String couponWelfareDesc;
        private String expWelfareDesc;
        private String expButtonDesc;
        private String buyButtonDesc;

        public String getPopUpImageUrl() {
            return popUpImageUrl;
        }

        public String getCouponWelfareDesc() {
            return couponWelfareDesc;
        }

        public String getExpWelfareDesc() {
            return expWelfareDesc;
        }

        public String getExpButtonDesc() {
            return expButtonDesc;
        }

        public String getBuyButtonDesc() {
            return buyButtonDesc;
        }
    }

    /**
     * Holds the ids and URL as plain strings; each is null when absent.
     */
    public static class EnterExperienceBean {
        private String channelId;
        private String experienceId;
        private String jumpUrl;

        public String getChannelId() {
            return channelId;
        }

        public String getExperienceId() {
            return experienceId;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
