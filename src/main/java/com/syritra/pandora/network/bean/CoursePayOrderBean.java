package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * A created course order with the WeChat pay parameters.
 */
public class CoursePayOrderBean implements Serializable {
    private int errCode;
    private WxPayBean wxPay;

    public int getErrCode() {
        return errCode;
    }

    public WxPayBean getWxPay() {
        return wxPay;
    }

    public static class WxPayBean {
    }
}
