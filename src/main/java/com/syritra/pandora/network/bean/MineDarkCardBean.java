package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * The membership card.
 */
public class MineDarkCardBean implements Serializable {
    private int errCode;

    public int getErrCode() {
        return errCode;
    }
}
