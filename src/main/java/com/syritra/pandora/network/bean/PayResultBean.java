/*
 * Holds a pay order's reply: an error code and whether the payment succeeded, read through
 * getters.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * State of a pay order.
 */
public class PayResultBean implements Serializable {
    private int errCode;
    private boolean success;

    public int getErrCode() {
        return errCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
