/*
 * Holds an error code and a coupon count, both int, each 0 when its key is absent.
 */
package com.syritra.pandora.bean.response;

public class TotalCouponResponse {

    private int errCode;
    private int totalCoupon;

    public int getErrCode() {
        return errCode;
    }

    public int getTotalCoupon() {
        return totalCoupon;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setTotalCoupon(int totalCoupon) {
        this.totalCoupon = totalCoupon;
    }
}
