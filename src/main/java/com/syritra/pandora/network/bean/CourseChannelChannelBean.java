package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Reply of a channel change.
 */
public class CourseChannelChannelBean implements Serializable {
    private int errCode;

    public int getErrCode() {
        return errCode;
    }
}
