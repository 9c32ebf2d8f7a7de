/*
 * Carries one course channel's details as a tree of Serializable beans. The top level holds counts
 * and flags; ChannelBean and ItemBean describe a channel record, GzhBean an app name and id, and
 * TodayPracticeBean the practice held in todayPractice. Every class only stores and returns
 * values: no method checks, copies or derives anything. Each getter therefore returns exactly what
 * was last set, or the Java default (0, false or null) for a field that was never set. ChannelBean
 * and ItemBean declare the same fields with parallel nested types, and nothing in the code links
 * the two, so each shape must be edited separately.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change can no longer be read. Every nested type is static and Serializable, so the whole tree
 * serializes without any outer-instance reference, provided the elements placed in the List<?>
 * fields are serializable too.
 */
public class CourseChannelDetailBean implements Serializable {

        private int errCode;
        private ChannelBean channel;
        private ItemBean item;
        /**
         * group, pastPractices and docPractices fix no element type, so callers must cast whatever
         * they read from them. The top-level docPractices is List<?>, while the docPractices on
         * ChannelBean and ItemBean is List<String>.
         */
        private List<?> group;
        /**
         * startTime is a long while useTime is kept as a String; this class never converts between
         * the two.
         */
        private long startTime;
        private String useTime;
        private List<?> pastPractices;
        private List<?> docPractices;
        private boolean isPaying;
        /**
         * coinCount here and coinCount and starCount on TodayPracticeBean are separate fields;
         * setting one never changes the other.
         */
        private int coinCount;
        private boolean isSubscribing;
        private boolean isPayed;
        private GzhBean gzh;
        private boolean hasWxCode;
        private boolean isExpired;
        private int learnDaysCount;
        private int punchDaysCount;
        private int duration;
        private int starCount;
        private TodayPracticeBean todayPractice;
        private int lessonDays;

        public int getErrCode() {
            return errCode;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        /**
         * Each list getter in this file returns the stored list itself, so changes made through it
         * are visible in the bean, and it is null until set.
         */
        public List<?> getGroup() {
            return group;
        }

        public void setGroup(List<?> group) {
            this.group = group;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public List<?> getPastPractices() {
            return pastPractices;
        }

        public void setPastPractices(List<?> pastPractices) {
            this.pastPractices = pastPractices;
        }

        public List<?> getDocPractices() {
            return docPractices;
        }

        public void setDocPractices(List<?> docPractices) {
            this.docPractices = docPractices;
        }

        /**
         * Boolean fields named isX get accessors isIsX and setIsX (isIsPaying and setIsPaying
         * here), so a search for isPaying() or setPaying() finds nothing. The same pattern holds
         * for every boolean in this file.
         */
        public boolean isIsPaying() {
            return isPaying;
        }

        public void setIsPaying(boolean isPaying) {
            this.isPaying = isPaying;
        }

        public int getCoinCount() {
            return coinCount;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public boolean isIsSubscribing() {
            return isSubscribing;
        }

        public void setIsSubscribing(boolean isSubscribing) {
            this.isSubscribing = isSubscribing;
        }

        public boolean isIsPayed() {
            return isPayed;
        }

        public void setIsPayed(boolean isPayed) {
            this.isPayed = isPayed;
        }

        public GzhBean getGzh() {
            return gzh;
        }

        public void setGzh(GzhBean gzh) {
            this.gzh = gzh;
        }

        public boolean isHasWxCode() {
            return hasWxCode;
        }

        public void setHasWxCode(boolean hasWxCode) {
            this.hasWxCode = hasWxCode;
        }

        public boolean isIsExpired() {
            return isExpired;
        }

        public void setIsExpired(boolean isExpired) {
            this.isExpired = isExpired;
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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public TodayPracticeBean getTodayPractice() {
            return todayPractice;
        }

        public void setTodayPractice(TodayPracticeBean todayPractice) {
            this.todayPractice = todayPractice;
        }

        public int getLessonDays() {
            return lessonDays;
        }

        public void setLessonDays(int lessonDays) {
            this.lessonDays = lessonDays;
        }

        /**
         * A channel record: name, id, create and update times, a __v counter, a group reference
         * kept as a String, practice and doc-practice lists, and nested report and timeline
         * objects.
         */
        public static class ChannelBean implements Serializable {

            private String name;
            private String _id;


            private long createTime;
            private long updateTime;
            /**
             * The accessors keep the field's underscores as they stand (get__v and set__v), and
             * the same goes for _id, _channelGroup and _project.
             */
            private int __v;
            private String _channelGroup;
            /**
             * Only docPractices (List<String>) and practices (List<PracticesBeanX>) are typed
             * here; introImages, momentModes and prodocts stay List<?>.
             */
            private List<String> docPractices;
            private String experienceId;


            private String groupName;
            private List<?> introImages;
            private boolean isAlive;
            private boolean isFree;
            private boolean isSwitchable;


            /**
             * level and order are plain ints with no range check, and they read 0 when never set.
             */
            private int level;
            private String mode;
            private List<?> momentModes;


            private int order;
            private List<PracticesBeanX> practices;
            private List<?> prodocts;
            /**
             * reportInfo and timeline are null until set, so readers of their fields must check
             * for null first.
             */
            private ReportInfoBeanX reportInfo;


            private  String shortName;
            private  TimelineBeanX timeline;
            private  String _project;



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

            public String get_channelGroup() {
                return _channelGroup;
            }

            public void set_channelGroup(String _channelGroup) {
                this._channelGroup = _channelGroup;
            }

            public List<String> getDocPractices() {
                return docPractices;
            }

            public void setDocPractices(List<String> docPractices) {
                this.docPractices = docPractices;
            }

            public String getExperienceId() {
                return experienceId;
            }

            public void setExperienceId(String experienceId) {
                this.experienceId = experienceId;
            }


            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public List<?> getIntroImages() {
                return introImages;
            }

            public void setIntroImages(List<?> introImages) {
                this.introImages = introImages;
            }

            public boolean isIsAlive() {
                return isAlive;
            }

            public void setIsAlive(boolean isAlive) {
                this.isAlive = isAlive;
            }

            public boolean isIsFree() {
                return isFree;
            }

            public void setIsFree(boolean isFree) {
                this.isFree = isFree;
            }

            public boolean isIsSwitchable() {
                return isSwitchable;
            }

            public void setIsSwitchable(boolean isSwitchable) {
                this.isSwitchable = isSwitchable;
            }


            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public List<?> getMomentModes() {
                return momentModes;
            }

            public void setMomentModes(List<?> momentModes) {
                this.momentModes = momentModes;
            }


            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public List<PracticesBeanX> getPractices() {
                return practices;
            }

            public void setPractices(List<PracticesBeanX> practices) {
                this.practices = practices;
            }

            public List<?> getProdocts() {
                return prodocts;
            }

            public void setProdocts(List<?> prodocts) {
                this.prodocts = prodocts;
            }

            public ReportInfoBeanX getReportInfo() {
                return reportInfo;
            }

            public void setReportInfo(ReportInfoBeanX reportInfo) {
                this.reportInfo = reportInfo;
            }


            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public TimelineBeanX getTimeline() {
                return timeline;
            }

            public void setTimeline(TimelineBeanX timeline) {
                this.timeline = timeline;
            }

            public String get_project() {
                return _project;
            }

            public void set_project(String _project) {
                this._project = _project;
            }

            /**
             * It has the same two fields as ItemBean.PracticesBean but is a separate class, so a
             * list of one cannot be assigned to a field typed with the other.
             */
            public static class PracticesBeanX implements Serializable{

                private String _id;
                private String name;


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
            }

            /**
             * Two strings, icon and text, stored without any check; its shape matches
             * ItemBean.ReportInfoBean.
             */
            public static class ReportInfoBeanX implements Serializable{

                private String icon;
                private String text;


                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * A flag and a test-type string. The flag's accessors follow the isIs pattern:
             * isIsOpenABTest and setIsOpenABTest.
             */
            public static class TimelineBeanX implements Serializable{

                private boolean isOpenABTest;


                private String testType;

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
            }
        }

        /**
         * Declares the same fields as ChannelBean in a different order, with its own nested types
         * ReportInfoBean, TimelineBean and PracticesBean in place of the X-suffixed ones. Field
         * order has no effect on accessor use or on what the getters return.
         */
        public static class ItemBean implements Serializable {

            private String _id;

            private boolean isAlive;
            private boolean isFree;
            private boolean isSwitchable;
            private ReportInfoBean reportInfo;
            private String name;
            private int order;
            private int level;
            private String mode;
            private String experienceId;
            private long updateTime;
            private TimelineBean timeline;
            private String groupName;
            private String _project;
            private long createTime;
            private List<?> momentModes;
            private List<String> docPractices;
            private List<?> prodocts;
            private List<?> introImages;
            private int __v;
            /**
             * _channelGroup is a String here, as it is in ChannelBean, and not a nested object.
             */
            private String _channelGroup;
            private String shortName;

            /**
             * practices is the only list here typed with a nested bean; its elements are
             * PracticesBean, not ChannelBean's PracticesBeanX.
             */
            private List<PracticesBean> practices;


            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }


            public String get_channelGroup() {
                return _channelGroup;
            }

            public void set_channelGroup(String _channelGroup) {
                this._channelGroup = _channelGroup;
            }

            public int get__v() {
                return __v;
            }

            public void set__v(int __v) {
                this.__v = __v;
            }

            public List<?> getIntroImages() {
                return introImages;
            }

            public void setIntroImages(List<?> introImages) {
                this.introImages = introImages;
            }

            public List<?> getProdocts() {
                return prodocts;
            }

            public void setProdocts(List<?> prodocts) {
                this.prodocts = prodocts;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }


            public boolean isIsAlive() {
                return isAlive;
            }

            public void setIsAlive(boolean isAlive) {
                this.isAlive = isAlive;
            }

            public boolean isIsFree() {
                return isFree;
            }

            public void setIsFree(boolean isFree) {
                this.isFree = isFree;
            }

            public boolean isIsSwitchable() {
                return isSwitchable;
            }

            public void setIsSwitchable(boolean isSwitchable) {
                this.isSwitchable = isSwitchable;
            }


            public ReportInfoBean getReportInfo() {
                return reportInfo;
            }

            public void setReportInfo(ReportInfoBean reportInfo) {
                this.reportInfo = reportInfo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }


            public String getExperienceId() {
                return experienceId;
            }

            public void setExperienceId(String experienceId) {
                this.experienceId = experienceId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public TimelineBean getTimeline() {
                return timeline;
            }

            public void setTimeline(TimelineBean timeline) {
                this.timeline = timeline;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String get_project() {
                return _project;
            }

            public void set_project(String _project) {
                this._project = _project;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public List<?> getMomentModes() {
                return momentModes;
            }

            public void setMomentModes(List<?> momentModes) {
                this.momentModes = momentModes;
            }

            public List<String> getDocPractices() {
                return docPractices;
            }

            public void setDocPractices(List<String> docPractices) {
                this.docPractices = docPractices;
            }

            public List<PracticesBean> getPractices() {
                return practices;
            }

            public void setPractices(List<PracticesBean> practices) {
                this.practices = practices;
            }

            /**
             * Mirrors ChannelBean.ReportInfoBeanX field for field but is a distinct type, so
             * values must be copied across by hand.
             */
            public static class ReportInfoBean  implements Serializable{

                private String icon;
                private String text;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * Mirrors ChannelBean.TimelineBeanX; testType is null and isOpenABTest is false until
             * set.
             */
            public static class TimelineBean  implements Serializable{

                private boolean isOpenABTest;
                private String testType;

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
            }

            /**
             * An id and a name, matching ChannelBean.PracticesBeanX in shape only.
             */
            public static class PracticesBean  implements Serializable{

                private String _id;
                private String name;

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
            }
        }

        /**
         * Holds an app name and an id; both are null until set.
         */
        public static class GzhBean  implements Serializable{

            private String appName;
            private String _id;

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }

        /**
         * Holds the flags and counts for the practice stored in todayPractice. All of them read
         * false or 0 until set, so an unset instance cannot be told apart from one whose values
         * really are false or 0.
         */
        public static class TodayPracticeBean  implements Serializable{

            /**
             * Accessed as isIsHandoutOk/setIsHandoutOk and isIsPunched/setIsPunched, following
             * this file's isIs pattern.
             */
            private boolean isHandoutOk;
            private boolean isPunched;

            private String _id;
            private String name;
            private int coinCount;
            private int starCount;
            /**
             * learnTimesCount is a plain int with no bound enforced, separate from the
             * channel-level learnDaysCount.
             */
            private int learnTimesCount;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public boolean isIsHandoutOk() {
                return isHandoutOk;
            }

            public void setIsHandoutOk(boolean isHandoutOk) {
                this.isHandoutOk = isHandoutOk;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isIsPunched() {
                return isPunched;
            }

            public void setIsPunched(boolean isPunched) {
                this.isPunched = isPunched;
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

            public int getLearnTimesCount() {
                return learnTimesCount;
            }

            public void setLearnTimesCount(int learnTimesCount) {
                this.learnTimesCount = learnTimesCount;
            }
        }

}
