/*
 * Bundles the text, images, date and user figures used together for one shareable canvas:
 * top-level strings and a long date, plus a nested userInfoBean with avatar, name and two day
 * counts. Both classes implement Serializable and hold no logic beyond plain accessors.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class ReportCanvasForShareBean implements Serializable {

    private String bgImageUrl;
    private String channelName;
    /**
     * These two fields start with an upper-case letter while their getters and setters use the
     * usual getCnContentText and setCnContentText names.
     */
    private String CnContentText;
    private String EnContentText;
    private String qrCardImageUrl;
    private userInfoBean userInfo;
    /**
     * A long that reads 0 until set; no unit is enforced here.
     */
    private long date;

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCnContentText() {
        return CnContentText;
    }

    public String getEnContentText() {
        return EnContentText;
    }

    public String getQrCardImageUrl() {
        return qrCardImageUrl;
    }

    public userInfoBean getUserInfo() {
        return userInfo;
    }

    public long getDate() {
        return date;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * The parameter differs from the field only in case, so the bare name on the left resolves to
     * the field; renaming the parameter to CnContentText would turn this into a self-assignment
     * and leave the field null.
     */
    public void setCnContentText(String cnContentText) {
        CnContentText = cnContentText;
    }

    public void setEnContentText(String enContentText) {
        EnContentText = enContentText;
    }

    public void setQrCardImageUrl(String qrCardImageUrl) {
        this.qrCardImageUrl = qrCardImageUrl;
    }

    public void setUserInfo(userInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public static class userInfoBean implements Serializable {
        private String actionForce;
        private String avatar;
        private String nickName;
        /**
         * Both day counts are ints defaulting to 0, and nothing here requires punchDay to stay at
         * or below studyDay.
         */
        private int punchDay;
        private int studyDay;

        public String getActionForce() {
            return actionForce;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPunchDay() {
            return punchDay;
        }

        public int getStudyDay() {
            return studyDay;
        }

        public void setActionForce(String actionForce) {
            this.actionForce = actionForce;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPunchDay(int punchDay) {
            this.punchDay = punchDay;
        }

        public void setStudyDay(int studyDay) {
            this.studyDay = studyDay;
        }
    }

}
