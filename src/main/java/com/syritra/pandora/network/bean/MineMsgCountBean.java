/*
 * Holds three int message counters together with a status made of a numeric code and a text
 * message, each group in its own nested type reached from the outer object through plain getters
 * and setters. The outer class and both nested types implement Serializable, so the whole object
 * can go through Java serialization.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class MineMsgCountBean implements Serializable {
    private DataBean data;
    private StatusBean status;

    public DataBean getData() {
        return data;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public static class DataBean implements Serializable {
        /**
         * All three counters read 0 until set, and nothing here ties unread to the other two
         * counts; each is stored exactly as given.
         */
        private int countStudyRemind;
        private int countSystemNotice;
        private int unread;

        public int getCountStudyRemind() {
            return countStudyRemind;
        }

        public int getCountSystemNotice() {
            return countSystemNotice;
        }

        public int getUnread() {
            return unread;
        }

        public void setCountStudyRemind(int countStudyRemind) {
            this.countStudyRemind = countStudyRemind;
        }

        public void setCountSystemNotice(int countSystemNotice) {
            this.countSystemNotice = countSystemNotice;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }

    public static class StatusBean implements Serializable {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
