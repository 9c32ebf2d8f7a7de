/*
 * Holds one report response as plain fields: top-level ids and counters, plus two nested records,
 * ItemBean and ShareBean, reached through getItem and getShare. No method computes or checks
 * anything. Each getter returns the field as last stored, and each setter overwrites it, so the
 * bean holds exactly what its filler put in. The outer class and both nested classes implement
 * Serializable, so a whole instance, nested records included, can go through Java serialization.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization uses one computed from the class shape.
 * Adding, removing or retyping a field changes that value, and streams written before the change
 * then fail to read with InvalidClassException.
 */
public class CourseReportBean implements Serializable {

    /**
     * Being an int, errCode reads 0 when never set, so a missing value and an explicit 0 look the
     * same to callers.
     */
    private int errCode;
    private ItemBean item;
    /**
     * learnDaysOfChannel, practiceTodayCount, StarCountOfChannel and totalCountOfChannel are held
     * as String, while punchDaysOfChannel is an int. Callers that need numbers must parse the
     * strings, and an absent one is null rather than 0.
     */
    private String learnDaysOfChannel;
    private String practiceTodayCount;
    private int punchDaysOfChannel;
    private ShareBean share;
    /**
     * This field name starts with an uppercase S, unlike its neighbours, but its accessors still
     * use the usual names getStarCountOfChannel and setStarCountOfChannel.
     */
    private String StarCountOfChannel;
    private String totalCountOfChannel;
    private String userId;


    public int getErrCode() {
        return errCode;
    }

    public ItemBean getItem() {
        return item;
    }

    public String getLearnDaysOfChannel() {
        return learnDaysOfChannel;
    }

    public String getPracticeTodayCount() {
        return practiceTodayCount;
    }

    public int getPunchDaysOfChannel() {
        return punchDaysOfChannel;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getStarCountOfChannel() {
        return StarCountOfChannel;
    }

    public String getTotalCountOfChannel() {
        return totalCountOfChannel;
    }

    public String getUserId() {
        return userId;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public void setLearnDaysOfChannel(String learnDaysOfChannel) {
        this.learnDaysOfChannel = learnDaysOfChannel;
    }

    public void setPracticeTodayCount(String practiceTodayCount) {
        this.practiceTodayCount = practiceTodayCount;
    }

    public void setPunchDaysOfChannel(int punchDaysOfChannel) {
        this.punchDaysOfChannel = punchDaysOfChannel;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * No this. is needed here: the parameter starCountOfChannel differs in case from the field
     * StarCountOfChannel, so it does not shadow it.
     */
    public void setStarCountOfChannel(String starCountOfChannel) {
        StarCountOfChannel = starCountOfChannel;
    }

    public void setTotalCountOfChannel(String totalCountOfChannel) {
        this.totalCountOfChannel = totalCountOfChannel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * ItemBean is a separate type from ShareBean, although both carry __v, _id, _owner, _practice,
     * _channel, totalScore, createTime, updateTime and isAlive. No value is shared between the two
     * instances, so each must be read from the object returned by getItem or getShare.
     */
    public static class ItemBean implements Serializable{

        private int __v;
        private String _id;
        private String _owner;
        private String _practice;
        private String _channel;
        /**
         * createTime, updateTime and sig are long, so values past the int range fit. The class
         * neither converts nor checks them, and each reads 0 when unset.
         */
        private long createTime;
        private long updateTime;
        private int totalScore;
        private long sig;
        private int useSeconds;
        private boolean isAlive;
        /**
         * setTopics and getTopics pass the same list reference through, so changes made through
         * the returned list show in the bean. Java serialization of the bean also needs the
         * runtime list class to be serializable, since the declared type List does not guarantee
         * that.
         */
        private List<Boolean> topics;

        public int get__v() {
            return __v;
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

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public long getSig() {
            return sig;
        }

        public int getUseSeconds() {
            return useSeconds;
        }

        /**
         * With a field named isAlive, the accessors are isIsAlive and setIsAlive, the JavaBeans
         * form for a boolean property called isAlive.
         */
        public boolean isIsAlive() {
            return isAlive;
        }

        public List<Boolean> getTopics() {
            return topics;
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

        public void set_practice(String _practice) {
            this._practice = _practice;
        }

        public void set_channel(String _channel) {
            this._channel = _channel;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public void setSig(long sig) {
            this.sig = sig;
        }

        public void setUseSeconds(int useSeconds) {
            this.useSeconds = useSeconds;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setTopics(List<Boolean> topics) {
            this.topics = topics;
        }
    }

    /**
     * This ShareBean is unrelated to the ShareBean classes nested in CourseSharePunchBean and
     * CourseShareSignInBean. It adds nickName and heardUrl and has no isHandoutOk. Assigning one
     * to another does not compile, so moving data between them means copying fields one by one.
     */
    public static class ShareBean implements Serializable {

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
        private int totalScore;
        private int dayCount;
        private int learnTimes;
        private int punchDayCount;
        private boolean isPunch;
        private long createTime;
        private long updateTime;
        private boolean isAlive;
        private String nickName;
        private String heardUrl;

        public String getNickName() {
            return nickName;
        }

        public String getHeardUrl() {
            return heardUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeardUrl(String heardUrl) {
            this.heardUrl = heardUrl;
        }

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

        public boolean isIsPunch() {
            return isPunch;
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

        public void setIsPunch(boolean isPunch) {
            this.isPunch = isPunch;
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
