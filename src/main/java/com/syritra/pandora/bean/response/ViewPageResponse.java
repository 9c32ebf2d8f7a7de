/*
 * Maps the page view reply to an error code and a count, both ints that read 0 when the reply
 * omits them.
 */
package com.syritra.pandora.bean.response;

import java.io.Serializable;

/**
 * Reply of a page view report.
 */
public class ViewPageResponse implements Serializable {
    private int errCode;
    private int count;

    public int getErrCode() {
        return errCode;
    }

    public int getCount() {
        return count;
    }
}
