/*
 * Carries three values, a duration, an error code and a serveTime, each behind a plain getter and
 * setter with no logic; duration is an int and serveTime a long, and neither has a unit stated.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * 学习时长统计
 */
public class CourseLearnDurationBean implements Serializable {

    private int duration;
    private int errCode;
    private long serveTime;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public long getServeTime() {
        return serveTime;
    }

    public void setServeTime(long serveTime) {
        this.serveTime = serveTime;
    }
}
