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
    }
}
