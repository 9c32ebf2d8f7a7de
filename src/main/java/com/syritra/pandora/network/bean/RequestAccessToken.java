/*
 * Carries api_token, appid and the isFresh flag, set in the constructor and changeable through
 * setters.
 */
package com.syritra.pandora.network.bean;

/**
 * 创建Token的请求参数
 */

public class RequestAccessToken extends RequestParams{








    public RequestAccessToken(String api_token, String appid, boolean isFresh) {
        this.api_token = api_token;
        this.appid = appid;
        this.isFresh = isFresh;
    }

    private String api_token;
    private String appid;
    private boolean isFresh;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * By JavaBean naming isFresh() and setFresh() describe a property called fresh while the field
     * is isFresh, so the emitted key depends on whether a serializer reads fields or accessors.
     */
    public boolean isFresh() {
        return isFresh;
    }

    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }


}
