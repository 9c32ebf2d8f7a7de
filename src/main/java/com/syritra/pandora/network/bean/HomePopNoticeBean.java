package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Popup notice of the home page.
 */
public class HomePopNoticeBean implements Serializable {
    private boolean isShowPopup;
    private AppBaseInfoBean appBaseInfo;

    public boolean isIsShowPopup() {
        return isShowPopup;
    }

    public AppBaseInfoBean getAppBaseInfo() {
        return appBaseInfo;
    }

    public static class AppBaseInfoBean {
    }
}
