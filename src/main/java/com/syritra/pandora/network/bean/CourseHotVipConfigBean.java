/*
 * Holds an error code and a hot VIP info object with two strings and three flags, each behind a
 * plain getter and setter. Unlike CourseHomeBean.HotVipBean, its isNewHotVip returns the stored
 * flag directly, and neither class here implements Serializable.
 */
package com.syritra.pandora.network.bean;

/**
 * Hot VIP配置接口
 */
public class CourseHotVipConfigBean {

    private int errCode;
    private HotVipInfoBean hotVipInfo;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public HotVipInfoBean getHotVipInfo() {
        return hotVipInfo;
    }

    public void setHotVipInfo(HotVipInfoBean hotVipInfo) {
        this.hotVipInfo = hotVipInfo;
    }

    /**
     * Every flag starts false and both strings start null until their setters run.
     */
    public static class HotVipInfoBean {

        private boolean isShowModeChange;
        private String modeChangeTips;
        private String hotVipRule;
        private boolean isHotVipStart;
        private boolean isNewHotVip;

        /**
         * Named with a doubled "Is", while its setter is setIsShowModeChange.
         */
        public boolean isIsShowModeChange() {
            return isShowModeChange;
        }

        public void setIsShowModeChange(boolean isShowModeChange) {
            this.isShowModeChange = isShowModeChange;
        }

        public String getModeChangeTips() {
            return modeChangeTips;
        }

        public void setModeChangeTips(String modeChangeTips) {
            this.modeChangeTips = modeChangeTips;
        }

        public String getHotVipRule() {
            return hotVipRule;
        }

        public void setHotVipRule(String hotVipRule) {
            this.hotVipRule = hotVipRule;
        }

        public boolean isHotVipStart() {
            return isHotVipStart;
        }

        public void setHotVipStart(boolean hotVipStart) {
            isHotVipStart = hotVipStart;
        }

        /**
         * Returns exactly what setNewHotVip stored, since this class has no learnMode field to
         * derive it from.
         */
        public boolean isNewHotVip() {
            return isNewHotVip;
        }

        public void setNewHotVip(boolean newHotVip) {
            isNewHotVip = newHotVip;
        }
    }
}
