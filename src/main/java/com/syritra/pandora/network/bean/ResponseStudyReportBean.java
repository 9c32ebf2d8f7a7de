/*
 * Holds one study report: a top-level code and errCode around a single ItemBean. The ItemBean
 * carries counts, a score, time values and a list of IncorrectTopicsBean entries, each with its
 * own answer text, answers list and recordVoiceScore. Every member is a plain field with a getter
 * and setter, and nothing validates or derives values. Unset numbers therefore stay 0, booleans
 * false, and strings and lists null.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

public class ResponseStudyReportBean {

    /**
     * code and errCode are both stored as given; nothing in this class reads or compares either,
     * so their meaning lies with whoever sets them.
     */
    private int code;
    private int errCode;
    /**
     * Null until setItem is called, so callers reading report details through getItem must handle
     * that case.
     */
    private ItemBean item;

    public int getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Static nested, so an ItemBean can be created and filled without any outer
     * ResponseStudyReportBean instance.
     */
    public static class ItemBean {

        private int __v;
        private String _channel;
        private String _id;
        private String _owner;
        private String _practice;
        /**
         * correctNum, incorrectNum and recordNum are independent ints; nothing ties incorrectNum
         * to the size of incorrectTopics, so an item with incorrectNum 3 may hold a list of any
         * length, or none.
         */
        private int correctNum;
        /**
         * The long time fields are stored without unit conversion or any ordering check between
         * createTime and updateTime.
         */
        private long createTime;
        private int incorrectNum;
        private boolean isAlive;
        private int recordNum;
        private long reportDate;
        private int score;
        private long sig;
        private long updateTime;
        private int useSeconds;
        /**
         * Stays null rather than empty when never set, so iterating it needs a null check.
         */
        private List<IncorrectTopicsBean> incorrectTopics;

        public int getCorrectNum() {
            return correctNum;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getIncorrectNum() {
            return incorrectNum;
        }

        /**
         * Returns the held list itself, so adding or removing entries through it changes this
         * item.
         */
        public List<IncorrectTopicsBean> getIncorrectTopics() {
            return incorrectTopics;
        }

        public int getRecordNum() {
            return recordNum;
        }

        public long getReportDate() {
            return reportDate;
        }

        public int getScore() {
            return score;
        }

        public long getSig() {
            return sig;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getUseSeconds() {
            return useSeconds;
        }

        public int get__v() {
            return __v;
        }

        public String get_channel() {
            return _channel;
        }

        public String get_id() {
            return _id;
        }

        public String get_owner() {
            return _owner;
        }

        public String get_practice() {
            return _practice;
        }

        /**
         * The boolean accessor pair is isIsAlive and setIsAlive, formed by putting the usual is or
         * set prefix in front of the field name isAlive.
         */
        public boolean isIsAlive() {
            return isAlive;
        }

        public void setCorrectNum(int correctNum) {
            this.correctNum = correctNum;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setIncorrectNum(int incorrectNum) {
            this.incorrectNum = incorrectNum;
        }

        public void setIncorrectTopics(List<IncorrectTopicsBean> incorrectTopics) {
            this.incorrectTopics = incorrectTopics;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setRecordNum(int recordNum) {
            this.recordNum = recordNum;
        }

        public void setReportDate(long reportDate) {
            this.reportDate = reportDate;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSig(long sig) {
            this.sig = sig;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUseSeconds(int useSeconds) {
            this.useSeconds = useSeconds;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_channel(String _channel) {
            this._channel = _channel;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void set_owner(String _owner) {
            this._owner = _owner;
        }

        public void set_practice(String _practice) {
            this._practice = _practice;
        }

        /**
         * Static nested inside ItemBean; each entry stands alone and holds no link back to the
         * item whose list contains it.
         */
        public static class IncorrectTopicsBean {

            private String answer;
            private int recordVoiceScore;
            private String _id;
            private String _topic;
            /**
             * Kept separately from the single answer string; neither setter touches the other, so
             * the two can disagree.
             */
            private List<String> answers;

            public String getAnswer() {
                return answer;
            }

            public List<String> getAnswers() {
                return answers;
            }

            public int getRecordVoiceScore() {
                return recordVoiceScore;
            }

            public String get_id() {
                return _id;
            }

            public String get_topic() {
                return _topic;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setAnswers(List<String> answers) {
                this.answers = answers;
            }

            public void setRecordVoiceScore(int recordVoiceScore) {
                this.recordVoiceScore = recordVoiceScore;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public void set_topic(String _topic) {
                this._topic = _topic;
            }
        }
    }
}
