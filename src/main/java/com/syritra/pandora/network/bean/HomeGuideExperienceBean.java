package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Popup of the home page that offers a trial lesson.
 */
public class HomeGuideExperienceBean implements Serializable {
    private int errCode;
    private boolean isShowPopup;
    private EnterExperienceBean enterExperience;

    public int getErrCode() {
        return errCode;
    }

    public boolean isIsShowPopup() {
        return isShowPopup;
    }

    public EnterExperienceBean getEnterExperience() {
        return enterExperience;
    }

    public static class EnterExperienceBean {
    }
}
