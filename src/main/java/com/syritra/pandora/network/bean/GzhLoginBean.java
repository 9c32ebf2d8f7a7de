/*
 * Parses the login reply into errCode, errMsg and a DataBean with the user's session and profile
 * fields; the fields are only read, so callers get whatever deserialization wrote.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Reply of the app login: errCode 0 with the session in data.
 */
public class GzhLoginBean implements Serializable {
    private int errCode;
    private String errMsg;
    private DataBean data;

    /**
     * An absent errCode reads as 0, the same value the class comment gives for success, so data
     * still needs a null check.
     */
    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String api_token;
        private String nickName;
        private String headimgurl;
        /**
         * isBinding, isShowGuide and isUpToAd read false when absent; their getters use the
         * doubled "Is" so each bean property keeps the field's own name.
         */
        private boolean isBinding;
        private String phone;
        private String projectId;
        private boolean isShowGuide;
        private String openid;
        private boolean isUpToAd;

        public String getUid() {
            return uid;
        }

        public String getApi_token() {
            return api_token;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public boolean isIsBinding() {
            return isBinding;
        }

        public String getPhone() {
            return phone;
        }

        public String getProjectId() {
            return projectId;
        }

        public boolean isIsShowGuide() {
            return isShowGuide;
        }

        public String getOpenid() {
            return openid;
        }

        public boolean isIsUpToAd() {
            return isUpToAd;
        }
    }
}
