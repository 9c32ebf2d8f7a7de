/*
 * Holds the data of a share reply as nested serializable holders. The outer object keeps an error
 * code, a host, a share link, a channel group id and two timestamps, and links to one ShareBean,
 * one TimelineTestModeBean and one MomentModeBean. ShareBean nests a ChannelBean, which nests a
 * TimelineBean and a SharePracticeBean, so the deepest holders sit three levels below the outer
 * object. Every method only reads or writes its own field: nothing is checked, derived or copied,
 * getters return the very objects that were set, and unset fields keep Java defaults (null, 0,
 * false).
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Each nested class also implements Serializable, so Java serialization can write the whole tree,
 * provided every value it holds is serializable.
 */
public class CourseGetShareBean implements Serializable{
    /**
     * Stored as given; a fresh bean reports 0, so 0 alone cannot tell an unset code from one set
     * to 0.
     */
    private int errCode;
    /**
     * Held apart from shareUrl; nothing here joins the host with a link, so any combining is left
     * to callers.
     */
    private String host;
    /**
     * This outer shareUrl is the only link field at this level, since ShareBean here has no
     * shareUrl. CourseDetailFatherBean.ShareBean does have one, so the two replies keep the link
     * at different levels.
     */
    private String shareUrl;
    /**
     * A plain String; ChannelBean separately holds _channelGroup, and nothing keeps the two in
     * step.
     */
    private String channelGroupId;
    /**
     * Null until set.
     */
    private TimelineTestModeBean timelineTestMode;
    private ShareBean share;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getChannelGroupId() {
        return channelGroupId;
    }

    public void setChannelGroupId(String channelGroupId) {
        this.channelGroupId = channelGroupId;
    }

    public TimelineTestModeBean getTimelineTestMode() {
        return timelineTestMode;
    }

    public void setTimelineTestMode(TimelineTestModeBean timelineTestMode) {
        this.timelineTestMode = timelineTestMode;
    }

    /**
     * Returns the stored ShareBean itself, so edits through it change this bean. It is null when
     * never set, which a chain into get_channel() must handle.
     */
    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * Second level, reached by getShare. Its _channel is a ChannelBean object, unlike the String
     * _channel of TimelineTestModeBean.
     */
    public static class ShareBean implements Serializable {

        private ChannelBean _channel;
        private String _id;
        private boolean isSuccess;
        private boolean isHandoutOk;
        /**
         * learnTimes, totalScore and actionPower are plain ints stored without range checks; they
         * read 0 when unset, and negative values pass through.
         */
        private int learnTimes;
        private int totalScore;
        private int actionPower;
        private String practiceName;
        private int practiceOrder;
        private String channelName;
        /**
         * Held as plain Strings; nothing in this class looks them up or ties them to other fields.
         */
        private String _answer;
        private String _practice;
        /**
         * dayCount and punchDayCount are independent ints, and no code here ties them to the
         * isPunch or isCalendarPunch flags, so they can disagree.
         */
        private int dayCount;
        private boolean isPunch;
        private boolean isCalendarPunch;
        private int punchDayCount;
        private boolean isAlive;
        /**
         * No unit or order is enforced on these two longs; updateTime may be smaller than
         * createTime.
         */
        private long createTime;
        private long updateTime;
        private int __v;

        public ChannelBean get_channel() {
            return _channel;
        }

        public void set_channel(ChannelBean _channel) {
            this._channel = _channel;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Boolean accessors in this class use the doubled form isIsX/setIsX, while ChannelBean's
         * isHotVip/setHotVip does not. Renaming a field means updating its accessor pair by hand.
         */
        public boolean isIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public boolean isIsHandoutOk() {
            return isHandoutOk;
        }

        public void setIsHandoutOk(boolean isHandoutOk) {
            this.isHandoutOk = isHandoutOk;
        }

        public int getLearnTimes() {
            return learnTimes;
        }

        public void setLearnTimes(int learnTimes) {
            this.learnTimes = learnTimes;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getActionPower() {
            return actionPower;
        }

        public void setActionPower(int actionPower) {
            this.actionPower = actionPower;
        }

        public String getPracticeName() {
            return practiceName;
        }

        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }

        public int getPracticeOrder() {
            return practiceOrder;
        }

        public void setPracticeOrder(int practiceOrder) {
            this.practiceOrder = practiceOrder;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String get_answer() {
            return _answer;
        }

        public void set_answer(String _answer) {
            this._answer = _answer;
        }

        public String get_practice() {
            return _practice;
        }

        public void set_practice(String _practice) {
            this._practice = _practice;
        }

        public int getDayCount() {
            return dayCount;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        public boolean isIsPunch() {
            return isPunch;
        }

        public void setIsPunch(boolean isPunch) {
            this.isPunch = isPunch;
        }

        public boolean isIsCalendarPunch() {
            return isCalendarPunch;
        }

        public void setIsCalendarPunch(boolean isCalendarPunch) {
            this.isCalendarPunch = isCalendarPunch;
        }

        public int getPunchDayCount() {
            return punchDayCount;
        }

        public void setPunchDayCount(int punchDayCount) {
            this.punchDayCount = punchDayCount;
        }

        public boolean isIsAlive() {
            return isAlive;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        /**
         * Third level, under ShareBean. It has the same simple name as
         * CourseDetailFatherBean.ItemBean.ChannelBean but is a different type with more fields, so
         * code using both must qualify one.
         */
        public static class ChannelBean implements Serializable {

            /**
             * Both are null until set, and they lead to the deepest holders in the tree.
             */
            private TimelineBean timeline;
            private SharePracticeBean sharePractice;
            private boolean isShowGivePractice;
            private boolean isShowShareGuide;
            private boolean isHotVip;
            private String _id;
            private String name;
            private String _channelGroup;
            private String _project;

            public TimelineBean getTimeline() {
                return timeline;
            }

            public void setTimeline(TimelineBean timeline) {
                this.timeline = timeline;
            }

            public SharePracticeBean getSharePractice() {
                return sharePractice;
            }

            public void setSharePractice(SharePracticeBean sharePractice) {
                this.sharePractice = sharePractice;
            }

            public boolean isIsShowGivePractice() {
                return isShowGivePractice;
            }

            public void setIsShowGivePractice(boolean isShowGivePractice) {
                this.isShowGivePractice = isShowGivePractice;
            }

            public boolean isIsShowShareGuide() {
                return isShowShareGuide;
            }

            public void setIsShowShareGuide(boolean isShowShareGuide) {
                this.isShowShareGuide = isShowShareGuide;
            }

            public boolean isHotVip() {
                return isHotVip;
            }

            /**
             * The parameter shadows the field, so the this. qualifier is what makes the assignment
             * reach the field. The ChannelBean in CourseDetailFatherBean avoids the clash by
             * naming its parameter hotVip.
             */
            public void setHotVip(boolean isHotVip) {
                this.isHotVip = isHotVip;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String get_channelGroup() {
                return _channelGroup;
            }

            public void set_channelGroup(String _channelGroup) {
                this._channelGroup = _channelGroup;
            }

            public String get_project() {
                return _project;
            }

            public void set_project(String _project) {
                this._project = _project;
            }

            /**
             * Deepest holder on the channel side. testCode, testType and isOpenABTest are
             * independent, and nothing checks that a code is present when isOpenABTest is true.
             */
            public static class TimelineBean implements Serializable {

                private String testCode;
                private String ownMomentMode;
                private boolean isOpenABTest;
                private String testType;
                /**
                 * Typed Object, so any value can be stored; readers must check the type of what
                 * getAliveTime returns before casting, and serializing the tree needs that value
                 * to be serializable.
                 */
                private Object aliveTime;

                public String getTestCode() {
                    return testCode;
                }

                public void setTestCode(String testCode) {
                    this.testCode = testCode;
                }

                public String getOwnMomentMode() {
                    return ownMomentMode;
                }

                public void setOwnMomentMode(String ownMomentMode) {
                    this.ownMomentMode = ownMomentMode;
                }

                public boolean isIsOpenABTest() {
                    return isOpenABTest;
                }

                public void setIsOpenABTest(boolean isOpenABTest) {
                    this.isOpenABTest = isOpenABTest;
                }

                public String getTestType() {
                    return testType;
                }

                public void setTestType(String testType) {
                    this.testType = testType;
                }

                public Object getAliveTime() {
                    return aliveTime;
                }

                public void setAliveTime(Object aliveTime) {
                    this.aliveTime = aliveTime;
                }
            }

            /**
             * Every field is an independent String except isShowFinishGuide, and none is
             * validated, so a URL field may hold any text or null.
             */
            public static class SharePracticeBean implements Serializable {

                private String timelineTitle;
                private String appMessageTitle;
                private String appMessageDesc;
                private String appMessageImgUrl;
                private String timelineImgUrl;
                private String posterUrl;
                private String advertorial;
                private String href;
                private boolean isShowFinishGuide;

                public String getTimelineTitle() {
                    return timelineTitle;
                }

                public void setTimelineTitle(String timelineTitle) {
                    this.timelineTitle = timelineTitle;
                }

                public String getAppMessageTitle() {
                    return appMessageTitle;
                }

                public void setAppMessageTitle(String appMessageTitle) {
                    this.appMessageTitle = appMessageTitle;
                }

                public String getAppMessageDesc() {
                    return appMessageDesc;
                }

                public void setAppMessageDesc(String appMessageDesc) {
                    this.appMessageDesc = appMessageDesc;
                }

                public String getAppMessageImgUrl() {
                    return appMessageImgUrl;
                }

                public void setAppMessageImgUrl(String appMessageImgUrl) {
                    this.appMessageImgUrl = appMessageImgUrl;
                }

                public String getTimelineImgUrl() {
                    return timelineImgUrl;
                }

                public void setTimelineImgUrl(String timelineImgUrl) {
                    this.timelineImgUrl = timelineImgUrl;
                }

                public String getPosterUrl() {
                    return posterUrl;
                }

                public void setPosterUrl(String posterUrl) {
                    this.posterUrl = posterUrl;
                }

                public String getAdvertorial() {
                    return advertorial;
                }

                public void setAdvertorial(String advertorial) {
                    this.advertorial = advertorial;
                }

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }

                public boolean isIsShowFinishGuide() {
                    return isShowFinishGuide;
                }

                public void setIsShowFinishGuide(boolean isShowFinishGuide) {
                    this.isShowFinishGuide = isShowFinishGuide;
                }
            }
        }
    }

    /**
     * These three fields belong to the outer class even though they are declared after ShareBean;
     * their place in the source does not change how they behave.
     */
    private MomentModeBean momentMode;
    /**
     * serverTime and startTime are independent longs; nothing compares them or fixes their unit.
     */
    private long serverTime;
    private long startTime;

    /**
     * Returns the stored MomentModeBean itself, or null if never set, so reaching
     * getCardSentence().getEn() needs a check at each step.
     */
    public MomentModeBean getMomentMode() {
        return momentMode;
    }

    public void setMomentMode(MomentModeBean momentMode) {
        this.momentMode = momentMode;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Linked from getMomentMode; it carries one CardSentenceBean holding en and cn strings.
     */
    public static class MomentModeBean implements Serializable {
        private String backImgUrl;
        /**
         * A long with no unit set here, and not tied in code to the outer serverTime or startTime.
         */
        private long shareTime;
        private String qrcode;
        private CardSentenceBean cardSentence;
        /**
         * Only a stored flag; no code here chooses between card layouts based on it.
         */
        private boolean isNewCardType;

        public String getBackImgUrl() {
            return backImgUrl;
        }

        public void setBackImgUrl(String backImgUrl) {
            this.backImgUrl = backImgUrl;
        }

        public long getShareTime() {
            return shareTime;
        }

        public void setShareTime(long shareTime) {
            this.shareTime = shareTime;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public CardSentenceBean getCardSentence() {
            return cardSentence;
        }

        public void setCardSentence(CardSentenceBean cardSentence) {
            this.cardSentence = cardSentence;
        }

        public boolean isIsNewCardType() {
            return isNewCardType;
        }

        public void setIsNewCardType(boolean isNewCardType) {
            this.isNewCardType = isNewCardType;
        }

        /**
         * Two independent Strings: setting one never touches the other, so either may be null
         * while the other is set.
         */
        public static class CardSentenceBean implements Serializable {

            private String en;
            private String cn;

            public String getEn() {
                return en;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public String getCn() {
                return cn;
            }

            public void setCn(String cn) {
                this.cn = cn;
            }
        }
    }

    /**
     * Reached through getTimelineTestMode. Its _channel and _momentMode are Strings, while
     * ShareBean's _channel is a ChannelBean and the outer momentMode is a MomentModeBean, so
     * similar names here do not mean the same type.
     */
    public static class TimelineTestModeBean implements Serializable {
        /**
         * isDefault and isAlive are independent and both read false on a fresh bean.
         */
        private boolean isDefault;
        private boolean isAlive;
        private String text;
        private String code;
        private String icon;
        private long createTime;
        private long updateTime;
        /**
         * Stored as given with no range check: 0.5 and 50.0 are both accepted, and the class does
         * not fix which scale is meant.
         */
        private double percentOfABTest;
        private int __v;
        private String _id;
        private String _momentMode;
        private String _channel;

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public boolean isIsAlive() {
            return isAlive;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public double getPercentOfABTest() {
            return percentOfABTest;
        }

        public void setPercentOfABTest(double percentOfABTest) {
            this.percentOfABTest = percentOfABTest;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String get_momentMode() {
            return _momentMode;
        }

        public void set_momentMode(String _momentMode) {
            this._momentMode = _momentMode;
        }

        public String get_channel() {
            return _channel;
        }

        public void set_channel(String _channel) {
            this._channel = _channel;
        }
    }
}
