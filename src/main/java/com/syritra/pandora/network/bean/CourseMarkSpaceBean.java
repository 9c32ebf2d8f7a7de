package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Make-up punch coupon config of the calendar.
 */
public class CourseMarkSpaceBean implements Serializable {
    private int errCode;

    public int getErrCode() {
        return errCode;
    }
}
