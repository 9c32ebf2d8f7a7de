/*
 * Maps the change channel reply to an error code and a list of groups, each with an id, a name, a
 * start time and four flags. The flag getters add an is prefix to the field names, as in
 * isIsChange. Absent flags read false and an absent start time reads 0.
 */
package com.syritra.pandora.network.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Channels the user may change to, in groups.
 */
public class CourseChangeBean implements Serializable {
    private int errCode;
    private List<GroupBean> group;

    public int getErrCode() {
        return errCode;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public static class GroupBean {
        private String _id;
        private String name;
        private long startTime;
        private boolean isChange;
        private boolean isRightOk;
        private boolean isSwitchable;
        private boolean learning;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public boolean isIsChange() {
            return isChange;
        }

        public boolean isIsRightOk() {
            return isRightOk;
        }

        public boolean isIsSwitchable() {
            return isSwitchable;
        }

        public boolean isLearning() {
            return learning;
        }
    }
}
