/*
 * Holds a WeChat pay order's reply: an error code and a success flag, both read through getters.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * WeChat pay state of an order.
 */
public class WxPayStateResponse implements Serializable {
    private int errCode;
    private boolean isSuccess;

    public int getErrCode() {
        return errCode;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }
}
