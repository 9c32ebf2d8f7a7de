package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Reply of the SMS code, phone check and password calls: errCode 0 = done, else errMsg says why.
 */
public class ResponseCaptchaCode implements Serializable {
    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        return "ResponseCaptchaCode{errCode=" + errCode + ", errMsg='" + errMsg + "'}";
    }
}
