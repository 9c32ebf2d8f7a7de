/*
 * Holds a user's learning-track data as a two-level tree. The top object carries an error code and
 * a list of per-day entries, and each entry carries its own list of individual sessions. Every
 * class here only stores the values given to its setters and hands them back unchanged through its
 * getters, with no checks, conversion or ordering. All three classes implement Serializable, so
 * the whole tree, nested lists included, can go through Java object serialization together,
 * provided the list implementations placed in it are serializable too.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取用户足迹列表接口的bean
 */

public class CourseTrackListBean implements Serializable{

    /**
     * Stays 0 until set. The class gives no meaning to any particular value, so callers decide
     * which codes count as success.
     */
    private int errCode;
    /**
     * Null until setLearnTracks is called. The getter returns this same list, so changes a caller
     * makes to it show up in the bean.
     */
    private List<LearnTracksBean> learnTracks;

    public int getErrCode() {
        return errCode;
    }

    public List<LearnTracksBean> getLearnTracks() {
        return learnTracks;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setLearnTracks(List<LearnTracksBean> learnTracks) {
        this.learnTracks = learnTracks;
    }

    /**
     * One entry in learnTracks, grouping a list of sessions in tracks with summary values such as
     * duration and learnDate. Nothing here computes duration from the sessions, so the two can
     * disagree if they are set separately.
     */
    public static class LearnTracksBean implements Serializable{

        private long createTime;
        private int duration;
        /**
         * The getter for this flag is isIsAlive and the setter is setIsAlive. Under JavaBeans
         * naming both still map to a property called isAlive, so renaming only one of them would
         * split the pair.
         */
        private boolean isAlive;
        private long learnDate;
        /**
         * Kept as a String beside the numeric learnDate; neither is derived from the other.
         */
        private String learnYearMonth;
        private String projectId;
        private String state;
        private long updateTime;
        private String userId;
        /**
         * Fields with leading underscores keep those names in their accessors too (get__v,
         * set_id), so anything that maps by accessor name sees them unchanged.
         */
        private int __v;
        private String _id;
        /**
         * Null until setTracks is called, and getTracks returns it by reference.
         */
        private List<TracksBean> tracks;

        public long getCreateTime() {
            return createTime;
        }

        public int getDuration() {
            return duration;
        }

        public long getLearnDate() {
            return learnDate;
        }

        public String getLearnYearMonth() {
            return learnYearMonth;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getState() {
            return state;
        }

        public List<TracksBean> getTracks() {
            return tracks;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public int get__v() {
            return __v;
        }

        public String get_id() {
            return _id;
        }

        public boolean isIsAlive() {
            return isAlive;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setLearnDate(long learnDate) {
            this.learnDate = learnDate;
        }

        public void setLearnYearMonth(String learnYearMonth) {
            this.learnYearMonth = learnYearMonth;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTracks(List<TracksBean> tracks) {
            this.tracks = tracks;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * A single session inside a per-day entry. It repeats several parent fields (projectId,
         * userId, learnDate, learnYearMonth) as separate copies, and this code does not keep the
         * two levels in sync.
         */
        public static class TracksBean implements Serializable{

            private long createTime;
            private int duration;
            private boolean isAlive;
            private long learnDate;
            private String learnYearMonth;
            private String practiceId;
            private String practiceName;
            private String projectId;
            /**
             * startTime and endTime are stored independently of duration. For example, an object
             * with startTime 1000 and endTime 4000 keeps whatever duration was set, with no
             * arithmetic between them.
             */
            private long startTime;
            private long updateTime;
            private String userId;
            private String _id;
            private int __v;
            private String channelId;
            private String channelName;
            private long endTime;

            public String getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getDuration() {
                return duration;
            }

            public long getEndTime() {
                return endTime;
            }

            public long getLearnDate() {
                return learnDate;
            }

            public String getLearnTrackId() {
                return learnTrackId;
            }

            /**
             * Declared after its getter, which Java allows because a field's position does not
             * affect access from methods. Like the other fields, it has a setter further down.
             */
            private String learnTrackId;

            public String getLearnYearMonth() {
                return learnYearMonth;
            }

            public String getPracticeId() {
                return practiceId;
            }

            public String getPracticeName() {
                return practiceName;
            }

            public String getProjectId() {
                return projectId;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public int get__v() {
                return __v;
            }

            public String get_id() {
                return _id;
            }

            /**
             * Same isIsAlive/setIsAlive pairing as in the parent entry class, which JavaBeans
             * naming still reads as one property isAlive.
             */
            public boolean isIsAlive() {
                return isAlive;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setIsAlive(boolean isAlive) {
                this.isAlive = isAlive;
            }

            public void setLearnDate(long learnDate) {
                this.learnDate = learnDate;
            }

            public void setLearnTrackId(String learnTrackId) {
                this.learnTrackId = learnTrackId;
            }

            public void setLearnYearMonth(String learnYearMonth) {
                this.learnYearMonth = learnYearMonth;
            }

            public void setPracticeId(String practiceId) {
                this.practiceId = practiceId;
            }

            public void setPracticeName(String practiceName) {
                this.practiceName = practiceName;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void set__v(int __v) {
                this.__v = __v;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }
    }
}
