/*
 * Carries one immutable notice string, set once in the constructor and read back through
 * getNotice.
 */
package com.syritra.pandora.bean.event;

/**
 * 榜单页的通知：期间说明文字，或 "taskClick" 表示点击了做任务按钮
 */
public class MallRankEvent {

    private final String notice;

    public MallRankEvent(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }
}
