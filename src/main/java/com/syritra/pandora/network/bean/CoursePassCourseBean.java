/*
 * Holds an error code, a count and a list of past practices. Each PastPracticesBean stores
 * counters, flags, an id, a name and an isSelect flag behind plain accessors. No code here keeps
 * count equal to the list size or checks the list for null.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查看往期课程列表
 */
public class CoursePassCourseBean implements Serializable {

    private int errCode;
    /**
     * Set independently of pastPractices, so a count of 10 with a list of 3 entries is stored as
     * given.
     */
    private int count;
    private List<PastPracticesBean> pastPractices;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<PastPracticesBean> getPastPractices() {
        return pastPractices;
    }

    public void setPastPractices(List<PastPracticesBean> pastPractices) {
        this.pastPractices = pastPractices;
    }

    public static class PastPracticesBean implements Serializable {

        /**
         * The int counters here start at 0 and have no bounds, so a negative value set by a caller
         * is kept.
         */
        private int learnTimesCount;
        private String pushType;
        private boolean isHandouts;
        private String _id;
        private int coinCount;
        private boolean isPunched;
        private int starCount;
        private String name;

        /**
         * Starts false and changes only through setSelect; no other field in this class affects
         * it.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getLearnTimesCount() {
            return learnTimesCount;
        }

        public void setLearnTimesCount(int learnTimesCount) {
            this.learnTimesCount = learnTimesCount;
        }

        public String getPushType() {
            return pushType;
        }

        public void setPushType(String pushType) {
            this.pushType = pushType;
        }

        public boolean isHandouts() {
            return isHandouts;
        }

        public void setHandouts(boolean handouts) {
            isHandouts = handouts;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public int getCoinCount() {
            return coinCount;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public boolean isPunched() {
            return isPunched;
        }

        public void setPunched(boolean punched) {
            isPunched = punched;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
