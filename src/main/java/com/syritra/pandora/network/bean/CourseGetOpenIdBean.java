package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * The default openid of the user.
 */
public class CourseGetOpenIdBean implements Serializable {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
