package com.syritra.pandora.bean.response;

import java.io.Serializable;

/**
 * Reply of adding or removing a practice collection.
 */
public class CourseCollectionResponse implements Serializable {
    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
