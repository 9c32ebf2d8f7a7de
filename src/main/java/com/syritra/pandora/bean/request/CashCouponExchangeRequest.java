/*
 * Carries one code string, set by its only constructor.
 */
package com.syritra.pandora.bean.request;

/**
 * 兑换抵用券
 */
public class CashCouponExchangeRequest {

    public String code;

    public CashCouponExchangeRequest(String code) {
        this.code = code;
    }
}
