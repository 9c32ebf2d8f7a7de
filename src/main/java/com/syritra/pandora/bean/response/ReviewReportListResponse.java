/*
 * Holds a list of pay records plus an isShow flag and an error code. Unlike the other response
 * beans here, it implements Serializable, so an instance can be written with Java serialization.
 */
package com.syritra.pandora.bean.response;

import java.io.Serializable;
import java.util.List;

public class ReviewReportListResponse implements Serializable{

    private int errCode;
    private boolean isShow;
    /**
     * Null if absent; for the object to serialize, the runtime list it holds must itself be
     * serializable.
     */
    private List<PayRecordsBean> payRecords;

    public int getErrCode() {
        return errCode;
    }

    public List<PayRecordsBean> getPayRecords() {
        return payRecords;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setPayRecords(List<PayRecordsBean> payRecords) {
        this.payRecords = payRecords;
    }

    /**
     * Must implement Serializable too: serializing the outer object also writes each record in
     * payRecords, and a record whose class lacked it would throw NotSerializableException.
     */
    public static class PayRecordsBean implements Serializable {
        private long startTime;
        private String type;
        private String jumpUrl;
        private String channelId;
        private String iconUrl;
        private String name;
        /**
         * An int whose values are not defined here; 0 when absent.
         */
        private int state;

        public String getChannelId() {
            return channelId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getState() {
            return state;
        }

        public String getType() {
            return type;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
