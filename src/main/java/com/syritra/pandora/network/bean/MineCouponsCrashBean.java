package com.syritra.pandora.network.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Coupon records of the user.
 */
public class MineCouponsCrashBean implements Serializable {
    private int errCode;
    private List<ItemsBean> items;

    public int getErrCode() {
        return errCode;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
    }
}
