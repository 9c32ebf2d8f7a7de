package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Common reply: errCode (0 = done); the learn-duration endpoint adds duration and serveTime.
 */
public class CommonBean implements Serializable {
    private int errCode;
    private String errMsg;
    private long duration;
    private long serveTime;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public long getDuration() {
        return duration;
    }

    public long getServeTime() {
        return serveTime;
    }
}
