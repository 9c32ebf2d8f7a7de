/*
 * Holds the result of a login: error code, user id, nickname, head image URL, phone, openid,
 * project id, API token and three flags. It implements Serializable, so an instance can be written
 * and read back with Java serialization. Every member is a plain field with a getter and a setter,
 * and strings stay null while flags stay false until set.
 */
package com.syritra.pandora.bean.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class members, and changing the
 * members changes that id.
 */
public class LoginResponse implements Serializable {

    /**
     * isBinding  是否绑定手机
     * isUpToAd 是否强制更新 true 强制更新 false 不是强制更新
     * isShowGuide 是否显示引导页
     */

    private int errCode;
    private String uid;
    private String nickName;
    private String headimgurl;
    private String phone;
    private String openid;
    private String projectId;
    /**
     * The three flag fields begin with is, so their accessors drop it: isBinding and setBinding,
     * isUpToAd and setUpToAd, isShowGuide and setShowGuide.
     */
    private boolean isBinding;
    private boolean isUpToAd;
    /**
     * api_token keeps its underscore in the accessor names getApi_token and setApi_token.
     */
    private String api_token;
    private boolean isShowGuide;

    /**
     * errCode is an int and reads 0 until setErrCode runs.
     */
    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public boolean isBinding() {
        return isBinding;
    }

    /**
     * Assigns the field directly without this., which works because the parameter is named binding
     * rather than isBinding.
     */
    public void setBinding(boolean binding) {
        isBinding = binding;
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public boolean isUpToAd() {
        return isUpToAd;
    }

    public void setUpToAd(boolean upToAd) {
        isUpToAd = upToAd;
    }

    public boolean isShowGuide() {
        return isShowGuide;
    }

    public void setShowGuide(boolean showGuide) {
        isShowGuide = showGuide;
    }

}
