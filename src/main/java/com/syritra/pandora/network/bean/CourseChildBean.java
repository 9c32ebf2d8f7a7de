/*
 * Holds a tree of mutable Serializable value objects: a status code, a server time and two flags
 * at the root, a default channel with nested channel details and a pay record, and lists of
 * groups, past practices and document practices. Each getter returns one field and each setter
 * assigns one, with no validation, copying or derived values, so whatever is written is exactly
 * what later readers get. All nested types are static, so each instance can be built, passed
 * around or serialized without an enclosing CourseChildBean. State is shared only by reference:
 * getters hand out the very lists and child objects they store, and setters keep the caller's
 * references.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this root walks every non-transient field, so each nested object and each
 * list reachable from it must be serializable at runtime, or writing fails with
 * NotSerializableException. No class here declares serialVersionUID, so the JVM computes one from
 * each class's shape; adding, removing or retyping a member changes that value, and bytes written
 * before the change can no longer be read back.
 */
public class CourseChildBean implements Serializable {

    /**
     * Primitive fields start at 0 or false. A value that was never set reads the same as an
     * explicit 0, and the getter gives callers no way to tell the two apart.
     */
    private int errCode;
    /**
     * Null until set. Its channel and channelPayRecord children are nullable too, so a chain such
     * as getDefaultChannel().getChannel().getName() needs a null check at each level.
     */
    private DefaultChannelBean defaultChannel;
    /**
     * Typed as the PastPracticesBean nested in CoursePassCourseBean, not this file's own
     * PastPracticesBean or TodayPracticeBean. These are distinct types, so an instance of either
     * local class cannot be assigned here without copying its fields over.
     */
    private CoursePassCourseBean.PastPracticesBean todayPractice;
    /**
     * Held as a long so values beyond the int range are kept intact. Nothing in this class
     * converts it or compares it with the local clock.
     */
    private long serverTime;
    /**
     * A plain flag, separate from the channelPayRecord object inside DefaultChannelBean. Setting
     * either one leaves the other unchanged, so the two are not kept in step.
     */
    private boolean isChannelPayRecord;
    private boolean foreign;
    /**
     * The list reference is stored and returned exactly as given, so it may be null, empty or hold
     * duplicates; this class enforces no order and no uniqueness.
     */
    private List<GroupBean> group;
    /**
     * Elements are this file's PastPracticesBean, not the CoursePassCourseBean type used by
     * todayPractice. Moving an entry between the two means copying it field by field.
     */
    private List<PastPracticesBean> pastPractices;
    /**
     * Each element holds only an id and a name, both set through its single constructor or the
     * setters.
     */
    private List<DocPracticesBean> docPractices;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public DefaultChannelBean getDefaultChannel() {
        return defaultChannel;
    }

    public void setDefaultChannel(DefaultChannelBean defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    public CoursePassCourseBean.PastPracticesBean getTodayPractice() {
        return todayPractice;
    }

    public void setTodayPractice(CoursePassCourseBean.PastPracticesBean todayPractice) {
        this.todayPractice = todayPractice;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Under JavaBeans naming rules this pair defines a property called channelPayRecord, while the
     * field is named isChannelPayRecord. Code that maps by field name and code that maps through
     * accessors therefore use different names for the same value.
     */
    public boolean isChannelPayRecord() {
        return isChannelPayRecord;
    }

    public void setChannelPayRecord(boolean channelPayRecord) {
        isChannelPayRecord = channelPayRecord;
    }

    public boolean isForeign() {
        return foreign;
    }

    public void setForeign(boolean foreign) {
        this.foreign = foreign;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or clearing the result changes this
     * bean, and a null field comes back as null.
     */
    public List<GroupBean> getGroup() {
        return group;
    }

    /**
     * Keeps the caller's reference, so any later change the caller makes to that list also shows
     * up through getGroup.
     */
    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    public List<PastPracticesBean> getPastPractices() {
        return pastPractices;
    }

    public void setPastPractices(List<PastPracticesBean> pastPractices) {
        this.pastPractices = pastPractices;
    }

    public List<DocPracticesBean> getDocPractices() {
        return docPractices;
    }

    public void setDocPractices(List<DocPracticesBean> docPractices) {
        this.docPractices = docPractices;
    }


    /**
     * Static, so it holds no link to an enclosing CourseChildBean and can be created on its own
     * with its constructor.
     */
    public static class DocPracticesBean implements Serializable{

        private String name;
        private String _id;

        /**
         * This is the only constructor, so the class has no no-argument constructor. Arguments run
         * id first, then name, which is the reverse of the field order above, and swapping the two
         * strings still compiles. For example, new DocPracticesBean("a1", "Intro") gives get_id()
         * "a1" and getName() "Intro". Java deserialization still works, because it needs a
         * no-argument constructor only on the first non-serializable superclass, which here is
         * Object.
         */
        public DocPracticesBean(String _id, String name) {
            this._id = _id;
            this.name = name;
        }



        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Scalar flags and counters for the default channel sit beside two nullable child objects,
     * channel and channelPayRecord, each reached only through its own getter.
     */
    public static class DefaultChannelBean implements Serializable {

        /**
         * isStart, isEnd and isExpired are independent booleans. Nothing here rules out
         * combinations such as expired while not started, or started and ended both false.
         */
        private boolean isStart;
        private boolean isEnd;
        private boolean isExpired;
        /**
         * The four counters are plain ints with no range checks. Negative values are kept as
         * given, and each counter defaults to 0.
         */
        private int coinCount;
        private int starCount;
        private int learnDaysCount;
        private int punchDaysCount;
        private String _id;
        /**
         * isPayed is not tied to channelPayRecord: it can be true while that object is null, or
         * false while one is present.
         */
        private boolean isPayed;
        private boolean faddishIsUpdating;
        private ChannelBean channel;
        private ChannelPayRecordBean channelPayRecord;

        /**
         * Accessor styles differ within this class. isIsStart keeps a doubled prefix while isEnd
         * and setEnd drop it, so under JavaBeans rules the two fields, named alike, come out as
         * the properties isStart and end.
         */
        public boolean isIsStart() {
            return isStart;
        }

        public void setIsStart(boolean isStart) {
            this.isStart = isStart;
        }

        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public boolean isIsExpired() {
            return isExpired;
        }

        public void setIsExpired(boolean isExpired) {
            this.isExpired = isExpired;
        }

        public int getCoinCount() {
            return coinCount;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public int getLearnDaysCount() {
            return learnDaysCount;
        }

        public void setLearnDaysCount(int learnDaysCount) {
            this.learnDaysCount = learnDaysCount;
        }

        public int getPunchDaysCount() {
            return punchDaysCount;
        }

        public void setPunchDaysCount(int punchDaysCount) {
            this.punchDaysCount = punchDaysCount;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public boolean isIsPayed() {
            return isPayed;
        }

        public void setIsPayed(boolean isPayed) {
            this.isPayed = isPayed;
        }

        public boolean isFaddishIsUpdating() {
            return faddishIsUpdating;
        }

        public void setFaddishIsUpdating(boolean faddishIsUpdating) {
            this.faddishIsUpdating = faddishIsUpdating;
        }

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        public ChannelPayRecordBean getChannelPayRecord() {
            return channelPayRecord;
        }

        public void setChannelPayRecord(ChannelPayRecordBean channelPayRecord) {
            this.channelPayRecord = channelPayRecord;
        }

        /**
         * The widest holder in the file: ids, display strings, image addresses, a run of flags,
         * two string lists and four nested objects. Flags start false, and strings, lists and
         * objects start null until set.
         */
        public static class ChannelBean implements Serializable {

            private boolean isAlive;
            private int order;
            private int level;
            /**
             * createTime and updateTime are longs with no rule linking them, so updateTime may be
             * earlier than createTime or left at 0.
             */
            private long createTime;
            private long updateTime;
            private int __v;
            private String _id;
            private String _channels;
            private String _project;
            /**
             * One of four nested object fields in this class, alongside productInfo, reportInfo
             * and sharePractice. Each stays null until assigned.
             */
            private ChannelGroupBean _channelGroup;
            private boolean isShowInvitation;
            private boolean isShowFinishGuide;
            private boolean isShowGivePractice;
            private boolean hasWordSummary;
            private boolean isShowShareGuide;
            private String mode;
            private String name;
            private String shortName;
            /**
             * productId is a plain string kept apart from productInfo, and nothing here keeps the
             * two consistent.
             */
            private String productId;
            private String noStartInfo;
            private boolean isSwitchable;
            private ProductInfoBean productInfo;
            private String experienceId;
            private String coverImage;
            private String homeImage;
            /**
             * introImages and momentModes are string lists held by reference. The outer lists'
             * rules apply to them: they may be null, empty or hold duplicates, and changes made
             * through the getter reach this object.
             */
            private List<String> introImages;
            private String posterUrl;
            private List<String> momentModes;
            private String groupName;
            private String practiceId;
            private ReportInfoBean reportInfo;
            private SharePracticeBean sharePractice;
            private boolean isFree;
            private boolean isOpenStudyReport;
            private String diplomaBgUrl;

            /**
             * isAlive can be reached through two accessor pairs, isAlive/setAlive here and
             * isIsAlive/setIsAlive further down. Both pairs read and write the same field, so a
             * write through one is seen through the other.
             */
            public boolean isAlive() {
                return isAlive;
            }

            public void setAlive(boolean alive) {
                isAlive = alive;
            }

            public boolean isShowInvitation() {
                return isShowInvitation;
            }

            public void setShowInvitation(boolean showInvitation) {
                isShowInvitation = showInvitation;
            }

            public boolean isShowFinishGuide() {
                return isShowFinishGuide;
            }

            public void setShowFinishGuide(boolean showFinishGuide) {
                isShowFinishGuide = showFinishGuide;
            }

            public boolean isShowGivePractice() {
                return isShowGivePractice;
            }

            public void setShowGivePractice(boolean showGivePractice) {
                isShowGivePractice = showGivePractice;
            }

            public boolean isHasWordSummary() {
                return hasWordSummary;
            }

            public void setHasWordSummary(boolean hasWordSummary) {
                this.hasWordSummary = hasWordSummary;
            }

            public boolean isShowShareGuide() {
                return isShowShareGuide;
            }

            public void setShowShareGuide(boolean showShareGuide) {
                isShowShareGuide = showShareGuide;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getNoStartInfo() {
                return noStartInfo;
            }

            public void setNoStartInfo(String noStartInfo) {
                this.noStartInfo = noStartInfo;
            }

            public boolean isIsSwitchable() {
                return isSwitchable;
            }

            public void setIsSwitchable(boolean isSwitchable) {
                this.isSwitchable = isSwitchable;
            }

            public ProductInfoBean getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(ProductInfoBean productInfo) {
                this.productInfo = productInfo;
            }

            public String getExperienceId() {
                return experienceId;
            }

            public void setExperienceId(String experienceId) {
                this.experienceId = experienceId;
            }

            /**
             * isFree also has two accessor pairs. For example, setFree(true) followed by
             * isIsFree() returns true, because both pairs touch the single isFree field.
             */
            public boolean isFree() {
                return isFree;
            }

            public void setFree(boolean free) {
                isFree = free;
            }

            /**
             * Second accessor pair for isFree, sharing the field with isFree and setFree above.
             */
            public boolean isIsFree() {
                return isFree;
            }

            public void setIsFree(boolean isFree) {
                this.isFree = isFree;
            }

            public boolean isOpenStudyReport() {
                return isOpenStudyReport;
            }

            public void setOpenStudyReport(boolean openStudyReport) {
                isOpenStudyReport = openStudyReport;
            }

            public String getDiplomaBgUrl() {
                return diplomaBgUrl;
            }

            public void setDiplomaBgUrl(String diplomaBgUrl) {
                this.diplomaBgUrl = diplomaBgUrl;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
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

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String get_channels() {
                return _channels;
            }

            public void set_channels(String _channels) {
                this._channels = _channels;
            }

            public String get_project() {
                return _project;
            }

            public void set_project(String _project) {
                this._project = _project;
            }

            public ChannelGroupBean get_channelGroup() {
                return _channelGroup;
            }

            public void set_channelGroup(ChannelGroupBean _channelGroup) {
                this._channelGroup = _channelGroup;
            }

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Second accessor pair for isAlive, sharing the field with isAlive and setAlive above.
             */
            public boolean isIsAlive() {
                return isAlive;
            }

            public void setIsAlive(boolean isAlive) {
                this.isAlive = isAlive;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public String getHomeImage() {
                return homeImage;
            }

            public void setHomeImage(String homeImage) {
                this.homeImage = homeImage;
            }

            /**
             * Hands out the stored list itself, so changing the result changes this channel's
             * data.
             */
            public List<String> getIntroImages() {
                return introImages;
            }

            public void setIntroImages(List<String> introImages) {
                this.introImages = introImages;
            }

            public String getPosterUrl() {
                return posterUrl;
            }

            public void setPosterUrl(String posterUrl) {
                this.posterUrl = posterUrl;
            }

            public List<String> getMomentModes() {
                return momentModes;
            }

            public void setMomentModes(List<String> momentModes) {
                this.momentModes = momentModes;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getPracticeId() {
                return practiceId;
            }

            public void setPracticeId(String practiceId) {
                this.practiceId = practiceId;
            }

            public ReportInfoBean getReportInfo() {
                return reportInfo;
            }

            public void setReportInfo(ReportInfoBean reportInfo) {
                this.reportInfo = reportInfo;
            }

            public SharePracticeBean getSharePractice() {
                return sharePractice;
            }

            public void setSharePractice(SharePracticeBean sharePractice) {
                this.sharePractice = sharePractice;
            }

            /**
             * Two flags, a style string, an id and a name for the channel's group, with nothing
             * beyond field access.
             */
            public static class ChannelGroupBean implements Serializable {

                /**
                 * Shares its name with ChannelBean's isShowInvitation but is a separate value;
                 * setting one leaves the other as it was.
                 */
                private boolean isShowInvitation;
                private String style;
                private String _id;
                private boolean isShowGuideFinishLearn;
                private String name;

                public boolean isShowInvitation() {
                    return isShowInvitation;
                }

                public void setShowInvitation(boolean showInvitation) {
                    isShowInvitation = showInvitation;
                }

                public String getStyle() {
                    return style;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public String get_id() {
                    return _id;
                }

                public void set_id(String _id) {
                    this._id = _id;
                }

                public boolean isShowGuideFinishLearn() {
                    return isShowGuideFinishLearn;
                }

                public void setShowGuideFinishLearn(boolean showGuideFinishLearn) {
                    isShowGuideFinishLearn = showGuideFinishLearn;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Wraps a single int. duration defaults to 0 when unset, and this class fixes no unit
             * for it.
             */
            public static class ProductInfoBean implements Serializable {

                private int duration;

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }
            }

            /**
             * Two strings, text and icon, each null until set.
             */
            public static class ReportInfoBean implements Serializable {

                private String text;
                private String icon;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }

            /**
             * Title, description and image strings, one flag and a list of practices. The list
             * uses CoursePassCourseBean's PastPracticesBean, the same type as the root's
             * todayPractice, not this file's PastPracticesBean.
             */
            public static class SharePracticeBean implements Serializable {

                private String appMessageTitle;
                private String timelineImgUrl;
                private String timelineTitle;
                private String href;
                private String shareImgUrl;
                private String appMessageDesc;
                private String advertorial;
                private String appMessageImgUrl;
                /**
                 * A separate value from ChannelBean's posterUrl, and nothing copies one into the
                 * other.
                 */
                private String posterUrl;
                private String appEntranceImgUrl;
                private boolean isShowFinishGuide;
                private List<CoursePassCourseBean.PastPracticesBean> pastPraBean;

                public String getAppMessageTitle() {
                    return appMessageTitle;
                }

                public void setAppMessageTitle(String appMessageTitle) {
                    this.appMessageTitle = appMessageTitle;
                }

                public String getTimelineImgUrl() {
                    return timelineImgUrl;
                }

                public void setTimelineImgUrl(String timelineImgUrl) {
                    this.timelineImgUrl = timelineImgUrl;
                }

                public String getTimelineTitle() {
                    return timelineTitle;
                }

                public void setTimelineTitle(String timelineTitle) {
                    this.timelineTitle = timelineTitle;
                }

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }

                public String getShareImgUrl() {
                    return shareImgUrl;
                }

                public void setShareImgUrl(String shareImgUrl) {
                    this.shareImgUrl = shareImgUrl;
                }

                public String getAppMessageDesc() {
                    return appMessageDesc;
                }

                public void setAppMessageDesc(String appMessageDesc) {
                    this.appMessageDesc = appMessageDesc;
                }

                public String getAdvertorial() {
                    return advertorial;
                }

                public void setAdvertorial(String advertorial) {
                    this.advertorial = advertorial;
                }

                public String getAppMessageImgUrl() {
                    return appMessageImgUrl;
                }

                public void setAppMessageImgUrl(String appMessageImgUrl) {
                    this.appMessageImgUrl = appMessageImgUrl;
                }

                public String getPosterUrl() {
                    return posterUrl;
                }

                public void setPosterUrl(String posterUrl) {
                    this.posterUrl = posterUrl;
                }

                public String getAppEntranceImgUrl() {
                    return appEntranceImgUrl;
                }

                public void setAppEntranceImgUrl(String appEntranceImgUrl) {
                    this.appEntranceImgUrl = appEntranceImgUrl;
                }

                public boolean isShowFinishGuide() {
                    return isShowFinishGuide;
                }

                public void setShowFinishGuide(boolean showFinishGuide) {
                    isShowFinishGuide = showFinishGuide;
                }

                public List<CoursePassCourseBean.PastPracticesBean> getPastPraBean() {
                    return pastPraBean;
                }

                public void setPastPraBean(List<CoursePassCourseBean.PastPracticesBean> pastPraBean) {
                    this.pastPraBean = pastPraBean;
                }

            }
        }

        /**
         * State and type strings, two day-or-length counts, four time stamps held as longs, ids,
         * and a list of PayRecordsBean entries for one pay record.
         */
        public static class ChannelPayRecordBean implements Serializable {

            private String state;
            private String unionid;
            /**
             * This isAlive also has two accessor pairs, isAlive/setAlive and isIsAlive/setIsAlive,
             * both backed by this one field.
             */
            private boolean isAlive;
            private String courseType;
            /**
             * lessonDays and duration are separate ints; neither is computed from the other or
             * from the time stamps.
             */
            private int lessonDays;
            private int duration;
            /**
             * The four time stamps are stored as given. No check ties expiredTime to startTime or
             * to the parent DefaultChannelBean's isExpired flag.
             */
            private long expiredTime;
            private long startTime;
            private long createTime;
            private long updateTime;
            private String _id;
            private String _user;
            private String _channel;
            private int __v;
            private List<PayRecordsBean> payRecords;

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getUnionid() {
                return unionid;
            }

            public void setUnionid(String unionid) {
                this.unionid = unionid;
            }

            public boolean isAlive() {
                return isAlive;
            }

            public void setAlive(boolean alive) {
                isAlive = alive;
            }

            public boolean isIsAlive() {
                return isAlive;
            }

            public void setIsAlive(boolean isAlive) {
                this.isAlive = isAlive;
            }

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public int getLessonDays() {
                return lessonDays;
            }

            public void setLessonDays(int lessonDays) {
                this.lessonDays = lessonDays;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public long getExpiredTime() {
                return expiredTime;
            }

            public void setExpiredTime(long expiredTime) {
                this.expiredTime = expiredTime;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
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

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String get_user() {
                return _user;
            }

            public void set_user(String _user) {
                this._user = _user;
            }

            public String get_channel() {
                return _channel;
            }

            public void set_channel(String _channel) {
                this._channel = _channel;
            }

            public int get__v() {
                return __v;
            }

            public void set__v(int __v) {
                this.__v = __v;
            }

            /**
             * Returns the list as stored, so callers must handle null, and any change they make
             * through it reaches this record.
             */
            public List<PayRecordsBean> getPayRecords() {
                return payRecords;
            }

            public void setPayRecords(List<PayRecordsBean> payRecords) {
                this.payRecords = payRecords;
            }

            /**
             * One entry of payRecords: a mode string, an id and a buy time held as a long. Its id
             * field is named id, not _id as in the other classes, so its accessors are getId and
             * setId.
             */
            public static class PayRecordsBean implements Serializable {

                private String mode;
                private String id;
                private long buyTime;

                public String getMode() {
                    return mode;
                }

                public void setMode(String mode) {
                    this.mode = mode;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public long getBuyTime() {
                    return buyTime;
                }

                public void setBuyTime(long buyTime) {
                    this.buyTime = buyTime;
                }
            }
        }
    }

    /**
     * One element of the root's group list. Like DefaultChannelBean it carries isStart, isEnd and
     * isExpired flags, plus isDefault. No code here requires exactly one element of the list to
     * have isDefault set.
     */
    public static class GroupBean implements Serializable {

        private boolean isEnd;
        private boolean isStart;
        private String name;
        private boolean isDefault;
        private String shortName;
        private String _id;
        private int level;
        private boolean isExpired;

        /**
         * The accessor style is mixed here too: isEnd/setEnd beside isIsStart, isIsDefault and
         * isIsExpired.
         */
        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public boolean isIsStart() {
            return isStart;
        }

        public void setIsStart(boolean isStart) {
            this.isStart = isStart;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public boolean isIsExpired() {
            return isExpired;
        }

        public void setIsExpired(boolean isExpired) {
            this.isExpired = isExpired;
        }
    }

    /**
     * Inside this file the bare name PastPracticesBean resolves to this nested class. The
     * same-named class in CoursePassCourseBean is always written out in full, and the two are not
     * interchangeable.
     */
    public static class PastPracticesBean implements Serializable{

        private int coinCount;
        private int learnTimesCount;
        private String name;
        private int starCount;
        private String _id;
        /**
         * isPunched defaults to false and the counters to 0, so an entry with nothing set reads as
         * unpunched with no coins, stars or learn times.
         */
        private boolean isPunched;

        public int getCoinCount() {
            return coinCount;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public int getLearnTimesCount() {
            return learnTimesCount;
        }

        public void setLearnTimesCount(int learnTimesCount) {
            this.learnTimesCount = learnTimesCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public boolean isIsPunched() {
            return isPunched;
        }

        public void setIsPunched(boolean isPunched) {
            this.isPunched = isPunched;
        }
    }

    /**
     * Declares the same six fields and accessors as PastPracticesBean but is a separate type, so
     * an instance of one cannot be assigned or cast to the other.
     */
    public static class TodayPracticeBean implements Serializable{

        /**
         * Defaults match PastPracticesBean: 0 for the counts, false for isPunched, and null for
         * name and _id.
         */
        private int coinCount;
        private int learnTimesCount;
        private String name;
        private int starCount;
        private String _id;
        private boolean isPunched;

        public int getCoinCount() {
            return coinCount;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public int getLearnTimesCount() {
            return learnTimesCount;
        }

        public void setLearnTimesCount(int learnTimesCount) {
            this.learnTimesCount = learnTimesCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public boolean isIsPunched() {
            return isPunched;
        }

        public void setIsPunched(boolean isPunched) {
            this.isPunched = isPunched;
        }
    }
}
