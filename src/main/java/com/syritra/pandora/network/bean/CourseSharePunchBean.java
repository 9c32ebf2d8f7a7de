/*
 * Holds the response to a punch request: errCode and errMsg at the top, and a nested ShareBean
 * carrying the share record's ids, names, counters, flags and timestamps. Both classes only store
 * and return fields, with no checks. Both implement Serializable, so the nested share travels with
 * the outer object through Java serialization.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class CourseSharePunchBean implements Serializable {

    /**
     * errCode reads 0 and errMsg reads null when never set. Nothing here links the two, so callers
     * decide which one to test.
     */
    private int errCode;
    private String errMsg;
    /**
     * The nested class must keep implementing Serializable: with share non-null, serializing this
     * bean would otherwise throw NotSerializableException.
     */
    private ShareBean share;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * This ShareBean has the same fields as CourseShareSignInBean.ShareBean, isHandoutOk included,
     * but the two are distinct types. CourseReportBean.ShareBean is also distinct: it lacks
     * isHandoutOk and adds nickName and heardUrl. Assigning one to another does not compile, so
     * conversion means copying fields.
     */
    public static class ShareBean implements Serializable{

        private int __v;
        private String _answer;
        private String _id;
        private String _owner;
        private String _practice;
        private String _channel;
        private String channelName;
        private String practiceName;
        private int actionPower;
        /**
         * Boolean fields named isX get isIsX getters and setIsX setters, the JavaBeans form for
         * properties whose names themselves start with is.
         */
        private boolean isSuccess;
        private int practiceOrder;
        private int totalScore;
        private int dayCount;
        private int learnTimes;
        private int punchDayCount;
        private boolean isPunch;
        /**
         * isHandoutOk defaults to false when never set, so an absent value and false read the
         * same.
         */
        private boolean isHandoutOk;
        /**
         * createTime and updateTime are long and default to 0 when unset, so 0 can stand for a
         * missing timestamp. The class does not check any ordering between them.
         */
        private long createTime;
        private long updateTime;
        private boolean isAlive;

        public int get__v() {
            return __v;
        }

        public String get_answer() {
            return _answer;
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

        public String get_channel() {
            return _channel;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getPracticeName() {
            return practiceName;
        }

        public int getActionPower() {
            return actionPower;
        }

        public boolean isIsSuccess() {
            return isSuccess;
        }

        public int getPracticeOrder() {
            return practiceOrder;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public int getDayCount() {
            return dayCount;
        }

        public int getLearnTimes() {
            return learnTimes;
        }

        public int getPunchDayCount() {
            return punchDayCount;
        }

        public boolean isIsPunch() {
            return isPunch;
        }

        public boolean isIsHandoutOk() {
            return isHandoutOk;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean isIsAlive() {
            return isAlive;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_answer(String _answer) {
            this._answer = _answer;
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

        public void set_channel(String _channel) {
            this._channel = _channel;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }

        public void setActionPower(int actionPower) {
            this.actionPower = actionPower;
        }

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public void setPracticeOrder(int practiceOrder) {
            this.practiceOrder = practiceOrder;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        public void setLearnTimes(int learnTimes) {
            this.learnTimes = learnTimes;
        }

        public void setPunchDayCount(int punchDayCount) {
            this.punchDayCount = punchDayCount;
        }

        public void setIsPunch(boolean isPunch) {
            this.isPunch = isPunch;
        }

        public void setIsHandoutOk(boolean isHandoutOk) {
            this.isHandoutOk = isHandoutOk;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }
    }
}
