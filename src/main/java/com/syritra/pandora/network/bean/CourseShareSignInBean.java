/*
 * Holds the response to a sign-in share: errCode, two int totals, a gzhName string, a nested
 * CoinBean and a nested ShareBean. Callers reach the nested records through getCoin and getShare.
 * Each class only stores and returns values and does no parsing or validation. All three classes
 * implement Serializable, so one writeObject call carries the coin and share records along with
 * the outer fields.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * None of the three classes declares a serialVersionUID, so each gets a computed one. Changing
 * fields in any of them makes data serialized before the change unreadable.
 */
public class CourseShareSignInBean implements Serializable {

    /**
     * Being ints, errCode, totalCountOfPractice and totalCountOfChannel read 0 when never set, so
     * a missing total cannot be told apart from a real zero. In CourseReportBean, by contrast,
     * totalCountOfChannel is a String and would read null.
     */
    private int errCode;
    private int totalCountOfPractice;
    private int totalCountOfChannel;
    /**
     * gzhName is kept exactly as set; the bean neither trims nor checks it, and it is null until
     * set.
     */
    private String gzhName;
    /**
     * coin and share are independent references, and either may be null, in which case getCoin or
     * getShare returns null. Callers therefore check each before reading nested fields.
     */
    private CoinBean coin;
    private ShareBean share;

    public int getErrCode() {
        return errCode;
    }

    public int getTotalCountOfPractice() {
        return totalCountOfPractice;
    }

    public int getTotalCountOfChannel() {
        return totalCountOfChannel;
    }

    public String getGzhName() {
        return gzhName;
    }

    public CoinBean getCoin() {
        return coin;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setTotalCountOfPractice(int totalCountOfPractice) {
        this.totalCountOfPractice = totalCountOfPractice;
    }

    public void setTotalCountOfChannel(int totalCountOfChannel) {
        this.totalCountOfChannel = totalCountOfChannel;
    }

    public void setGzhName(String gzhName) {
        this.gzhName = gzhName;
    }

    public void setCoin(CoinBean coin) {
        this.coin = coin;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * CoinBean repeats identifiers that ShareBean also has, such as _owner, _practice and
     * _channel. Nothing in the code ties the two records together or keeps those values equal.
     */
    public static class CoinBean implements Serializable{

        private int __v;
        private String _id;
        private String _owner;
        private boolean isAlive;
        private long createTime;
        private long updateTime;
        private String _practice;
        private String _channel;
        /**
         * count, type and sendMsgTag are plain ints with no range checks, so any value supplied,
         * negative included, is stored as is.
         */
        private int count;
        private String _share;
        /**
         * type holds a raw int; the class defines no constants or mapping for it.
         */
        private int type;
        private int sendMsgTag;
        private String _fromUser;

        public int get__v() {
            return __v;
        }

        public String get_id() {
            return _id;
        }

        public String get_owner() {
            return _owner;
        }

        public boolean isIsAlive() {
            return isAlive;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String get_practice() {
            return _practice;
        }

        public String get_channel() {
            return _channel;
        }

        public int getCount() {
            return count;
        }

        public String get_share() {
            return _share;
        }

        public int getType() {
            return type;
        }

        public int getSendMsgTag() {
            return sendMsgTag;
        }

        public String get_fromUser() {
            return _fromUser;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void set_owner(String _owner) {
            this._owner = _owner;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void set_practice(String _practice) {
            this._practice = _practice;
        }

        public void set_channel(String _channel) {
            this._channel = _channel;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void set_share(String _share) {
            this._share = _share;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setSendMsgTag(int sendMsgTag) {
            this.sendMsgTag = sendMsgTag;
        }

        public void set_fromUser(String _fromUser) {
            this._fromUser = _fromUser;
        }
    }

    /**
     * This ShareBean matches CourseSharePunchBean.ShareBean field for field, declared in a
     * different order, yet the two are separate types. A value of one cannot be assigned to the
     * other, so conversion copies each field.
     */
    public static class ShareBean implements Serializable{

        private int __v;
        private String _answer;
        private String _id;
        private String _owner;
        private String _practice;
        private String practiceName;
        private String _channel;
        private String channelName;
        private int actionPower;
        private boolean isSuccess;
        private int practiceOrder;
        /**
         * totalScore, dayCount, learnTimes and punchDayCount, like actionPower and practiceOrder
         * above, are stored as given. The bean derives none of them from the others, so keeping
         * them consistent is up to whoever fills it.
         */
        private int totalScore;
        private int dayCount;
        private int learnTimes;
        private int punchDayCount;
        private boolean isHandoutOk;
        private long createTime;
        private long updateTime;
        private boolean isAlive;
        /**
         * isPunch and isHandoutOk both read false when never set, the same as an explicit false.
         */
        private boolean isPunch;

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

        public String getPracticeName() {
            return practiceName;
        }

        public String get_channel() {
            return _channel;
        }

        public String getChannelName() {
            return channelName;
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

        public boolean isIsPunch() {
            return isPunch;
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

        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }

        public void set_channel(String _channel) {
            this._channel = _channel;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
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

        public void setIsPunch(boolean isPunch) {
            this.isPunch = isPunch;
        }
    }
}
