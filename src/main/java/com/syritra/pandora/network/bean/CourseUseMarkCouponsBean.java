package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Reply of using a make-up punch coupon.
 */
public class CourseUseMarkCouponsBean implements Serializable {
    private int errCode;

    public int getErrCode() {
        return errCode;
    }
}
