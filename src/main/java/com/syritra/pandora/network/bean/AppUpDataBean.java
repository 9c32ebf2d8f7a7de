package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Reply of the system params update: phone binding and hot VIP state.
 */
public class AppUpDataBean implements Serializable {
    private int errCode;
    private boolean isBinding;
    private String phone;
    private boolean hotVipFlag;

    public int getErrCode() {
        return errCode;
    }

    public boolean isIsBinding() {
        return isBinding;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isHotVipFlag() {
        return hotVipFlag;
    }
}
