package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Reply of a remind update.
 */
public class RequestErrorBean implements Serializable {
    private int errCode;

    public int getErrCode() {
        return errCode;
    }
}
