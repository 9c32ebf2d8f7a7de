/*
 * Holds a search response: an error code and a list of PracticesBean entries, each a flat record
 * of an id, a name, int counters, a pushType string and one flag, read and written only through
 * plain accessors. Neither class implements Serializable, unlike the other beans in this package,
 * so Java serialization of an instance throws NotSerializableException.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

public class CourseSearchBean {

    private int errCode;
    /**
     * The list is stored and returned as the same reference, so it is null until set, and edits
     * made through getPractices alter this bean.
     */
    private List<PracticesBean> practices;

    public int getErrCode() {
        return errCode;
    }

    public List<PracticesBean> getPractices() {
        return practices;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setPractices(List<PracticesBean> practices) {
        this.practices = practices;
    }

    public static class PracticesBean {

        private String _id;
        private String name;
        private int coinCount;
        private String pushType;
        private boolean isHandouts;
        private int starCount;
        private int learnTimesCount;

        public int getCoinCount() {
            return coinCount;
        }

        public int getLearnTimesCount() {
            return learnTimesCount;
        }

        public String getName() {
            return name;
        }

        public String getPushType() {
            return pushType;
        }

        public int getStarCount() {
            return starCount;
        }

        public String get_id() {
            return _id;
        }

        /**
         * The getter isHandouts and the setter setHandouts map to a JavaBeans property named
         * handouts, while the field itself is named isHandouts.
         */
        public boolean isHandouts() {
            return isHandouts;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public void setHandouts(boolean handouts) {
            isHandouts = handouts;
        }

        public void setLearnTimesCount(int learnTimesCount) {
            this.learnTimesCount = learnTimesCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPushType(String pushType) {
            this.pushType = pushType;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
