/*
 * Holds the reply that decides whether to show a rating prompt after study: errCode, an
 * isShowPopup flag and an optional configuration with an image, button texts, a link, a target
 * user and timestamps. The flag and the configuration are set separately, so a true flag can sit
 * beside a null rateConfig. The classes only store and return values.
 */
package com.syritra.pandora.network.bean;

/**
 * 学习完成好评分享接口的bean
 */

public class HighPraiseBean {

    private int errCode;
    /**
     * Read by isIsShowPopup and written by setIsShowPopup, which JavaBeans naming maps to a single
     * property isShowPopup.
     */
    private boolean isShowPopup;
    /**
     * Null until set. The getter returns the same object, so edits made through it are seen by
     * every holder of this bean.
     */
    private RateConfigBean rateConfig;

    public int getErrCode() {
        return errCode;
    }

    public RateConfigBean getRateConfig() {
        return rateConfig;
    }

    public boolean isIsShowPopup() {
        return isShowPopup;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setIsShowPopup(boolean isShowPopup) {
        this.isShowPopup = isShowPopup;
    }

    public void setRateConfig(RateConfigBean rateConfig) {
        this.rateConfig = rateConfig;
    }

    public static class RateConfigBean {

        private int __v;
        private String _id;
        private String _project;
        private String backImgUrl;
        /**
         * createTime and updateTime are longs stored as given; neither is filled in automatically
         * when the object is built or changed.
         */
        private long createTime;
        /**
         * Uses the same isIsAlive/setIsAlive pairing as the other beans, read as one property
         * isAlive.
         */
        private boolean isAlive;
        private String rateBtnDesc;
        /**
         * A String, not a number, so any numeric use needs parsing by the caller. Parsing with
         * Integer.parseInt throws NumberFormatException on non-numeric or null text.
         */
        private String showRate;
        private String suggestBtnDesc;
        /**
         * suggestBtnDesc and suggestBtnUrl are separate values, so a description can be set while
         * the URL stays null.
         */
        private String suggestBtnUrl;
        private String targetUser;
        private long updateTime;

        public String getBackImgUrl() {
            return backImgUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getRateBtnDesc() {
            return rateBtnDesc;
        }

        public String getShowRate() {
            return showRate;
        }

        public String getSuggestBtnDesc() {
            return suggestBtnDesc;
        }

        public String getSuggestBtnUrl() {
            return suggestBtnUrl;
        }

        public String getTargetUser() {
            return targetUser;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int get__v() {
            return __v;
        }

        public String get_id() {
            return _id;
        }

        public String get_project() {
            return _project;
        }

        public boolean isIsAlive() {
            return isAlive;
        }

        public void setBackImgUrl(String backImgUrl) {
            this.backImgUrl = backImgUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setRateBtnDesc(String rateBtnDesc) {
            this.rateBtnDesc = rateBtnDesc;
        }

        public void setShowRate(String showRate) {
            this.showRate = showRate;
        }

        public void setSuggestBtnDesc(String suggestBtnDesc) {
            this.suggestBtnDesc = suggestBtnDesc;
        }

        public void setSuggestBtnUrl(String suggestBtnUrl) {
            this.suggestBtnUrl = suggestBtnUrl;
        }

        public void setTargetUser(String targetUser) {
            this.targetUser = targetUser;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void set_project(String _project) {
            this._project = _project;
        }
    }
}
