/*
 * Carries the order-creation reply: an errCode, the new order's _id in OrderBean and, in
 * WxPayBean, the parameters needed to start a WeChat payment for it. Fields are only read through
 * getters, so their values come from deserialization and stay null or 0 when absent.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * A created course order with the WeChat pay parameters.
 */
public class CoursePayOrderBean implements Serializable {
    private int errCode;
    private OrderBean order;
    private WxPayBean wxPay;

    public int getErrCode() {
        return errCode;
    }

    public OrderBean getOrder() {
        return order;
    }

    public WxPayBean getWxPay() {
        return wxPay;
    }

    public static class OrderBean {
        private String _id;

        public String get_id() {
            return _id;
        }
    }

    public static class WxPayBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a String like the other pay parameters, so it is passed on as text with no
         * numeric conversion.
         */
        private String timestamp;
        private String paySign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
