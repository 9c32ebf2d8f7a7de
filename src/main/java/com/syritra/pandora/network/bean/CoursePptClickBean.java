/*
 * Pairs a url with two flags, canClick and success, that both start false. The only constructor
 * requires the url, and the setters can change all three afterwards.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * 重写讲义接口返回结果Bean
 */
public class CoursePptClickBean implements Serializable {
    /**
     * 讲义url
     */
    private String url;
    private boolean canClick;

    private boolean success;

    public CoursePptClickBean(String url) {
        this.url = url;
        // Sets false explicitly, so a new instance is not clickable until setCanClick(true) is
        // called; success is left at its default false.
        this.canClick = false;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
