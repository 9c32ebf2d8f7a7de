/*
 * Parses the home popup notice reply: a show flag and an AppBaseInfoBean with the poster, its
 * size, jump targets and product and channel ids. Every field except productId is read-only here,
 * so values come from deserialization.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Popup notice of the home page.
 */
public class HomePopNoticeBean implements Serializable {
    private boolean isShowPopup;
    private AppBaseInfoBean appBaseInfo;

    public boolean isIsShowPopup() {
        return isShowPopup;
    }

    public AppBaseInfoBean getAppBaseInfo() {
        return appBaseInfo;
    }

    public static class AppBaseInfoBean {
        /**
         * A long with no unit stated here; an absent value reads as 0.
         */
        private long effectiveTime;
        private String posterUrl;
        /**
         * Both read 0 when absent, so a layout built on the poster size must check for zero before
         * dividing one by the other.
         */
        private int posterWidth;
        private int posterHeight;
        private String jumpType;
        private String jumpPage;
        private String jumpUrl;
        private String jumpTag;
        private String appMinaJumpUrl;
        private String productId;
        private String externalProductId;
        private String channelId;
        private String channelGroupId;
        private boolean isHotVip;

        public long getEffectiveTime() {
            return effectiveTime;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public int getPosterWidth() {
            return posterWidth;
        }

        public int getPosterHeight() {
            return posterHeight;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpPage() {
            return jumpPage;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getJumpTag() {
            return jumpTag;
        }

        public String getAppMinaJumpUrl() {
            return appMinaJumpUrl;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * The only setter in this file, so productId can be overwritten after parsing while the
         * other fields stay as parsed.
         */
        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getExternalProductId() {
            return externalProductId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelGroupId() {
            return channelGroupId;
        }

        /**
         * Named isHotVip rather than isIsHotVip, so bean introspection sees a property "hotVip",
         * unlike the doubled-"Is" getters elsewhere.
         */
        public boolean isHotVip() {
            return isHotVip;
        }
    }
}
