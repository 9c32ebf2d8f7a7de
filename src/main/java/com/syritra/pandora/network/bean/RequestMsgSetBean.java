/*
 * Body for a message setting, made of two integer codes that the constructor stores without any
 * range check; either can be replaced later through its setter.
 */
package com.syritra.pandora.network.bean;

public class RequestMsgSetBean {
    private int remindAction;
    private int noticeType;

    public RequestMsgSetBean(int remindAction, int noticeType) {
        this.remindAction = remindAction;
        this.noticeType = noticeType;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public int getRemindAction() {
        return remindAction;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setRemindAction(int remindAction) {
        this.remindAction = remindAction;
    }
}
