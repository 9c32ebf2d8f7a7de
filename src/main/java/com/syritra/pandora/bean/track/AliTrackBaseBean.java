/*
 * Outer tracking record: action and logType strings plus an AliStateBean. Nothing is filled
 * automatically, so state stays null until setState runs.
 */
package com.syritra.pandora.bean.track;

public class AliTrackBaseBean {

    //    "action": "sss",
    private String action;

    //    "logType": "sss",
    private String logType;
    // 阿里云埋点公共参数
    private AliStateBean state;

    public String getAction() {
        return action;
    }


    public String getLogType() {
        return logType;
    }

    public AliStateBean getState() {
        return state;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }


    public void setState(AliStateBean state) {
        this.state = state;
    }

}
