package com.syritra.pandora.network.bean;

/**
 * Body of the SMS code request (phone, smsCode) and of the app login (code, utmId, gzh, openId,
 * gzhLoginExtra); sent through fastjson's JSON.toJSON, so the getters name the keys and unset
 * fields are left out.
 */
public class RequestCaptchaCode {
    private String phone;
    private String smsCode;
    private String code;
    private Integer utmId;
    private String gzh;
    private String openId;
    private String gzhLoginExtra;

    public RequestCaptchaCode(String phone, String smsCode) {
        this.phone = phone;
        this.smsCode = smsCode;
    }

    public RequestCaptchaCode(String code, int utmId, String gzh, String openId, String gzhLoginExtra) {
        this.code = code;
        this.utmId = utmId;
        this.gzh = gzh;
        this.openId = openId;
        this.gzhLoginExtra = gzhLoginExtra;
    }

    public String getPhone() {
        return phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getCode() {
        return code;
    }

    public Integer getUtmId() {
        return utmId;
    }

    public String getGzh() {
        return gzh;
    }

    public String getOpenId() {
        return openId;
    }

    public String getGzhLoginExtra() {
        return gzhLoginExtra;
    }
}
