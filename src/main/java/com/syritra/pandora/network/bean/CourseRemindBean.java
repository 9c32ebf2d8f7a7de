/*
 * Holds an error code and a list of pay records, each with a channel, a record id, a record type
 * and a list of reminders. ChannelBean and RemindsBean are plain holders, but RemindsBean has only
 * a constructor with arguments, so each reminder must be built with a type, a time and an open
 * state. None of these classes implements Serializable.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

public class CourseRemindBean {


    private int errCode;
    /**
     * Null until set; the getter returns the same list object, so edits made through it change
     * this bean.
     */
    private List<PayRecordsBean> payRecords;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public List<PayRecordsBean> getPayRecords() {
        return payRecords;
    }

    public void setPayRecords(List<PayRecordsBean> payRecords) {
        this.payRecords = payRecords;
    }

    public static class PayRecordsBean {

        private ChannelBean channel;
        private String payRecordId;
        private String recordType;
        /**
         * Null until set and returned by reference, like payRecords.
         */
        private List<RemindsBean> reminds;

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        public String getPayRecordId() {
            return payRecordId;
        }

        public void setPayRecordId(String payRecordId) {
            this.payRecordId = payRecordId;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public List<RemindsBean> getReminds() {
            return reminds;
        }

        public void setReminds(List<RemindsBean> reminds) {
            this.reminds = reminds;
        }

        public static class ChannelBean {

            /**
             * All four channel fields are plain strings, and none is checked or parsed here.
             */
            private String _id;
            private String _project;
            private String iconUrl;
            private String name;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String get_project() {
                return _project;
            }

            public void set_project(String _project) {
                this._project = _project;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class RemindsBean {

            private boolean open;
            private long time;
            /**
             * A plain int whose values are neither named nor checked in this class.
             */
            private int type;

            /**
             * The parameter order is type, time, open, which differs from the field order; the int
             * time is widened to long, so 1500 is stored as 1500L, and values above
             * Integer.MAX_VALUE can only be set through setTime.
             */
            public RemindsBean(int type, int time, boolean open) {
                this.type = type;
                this.time = time;
                this.open = open;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
