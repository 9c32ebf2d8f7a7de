/*
 * Body for a guide request, with mode preset to guide and only the show-guide flag supplied by the
 * caller.
 */
package com.syritra.pandora.network.bean;

public class RequestGuideBean {
    private String mode = "guide";
    private boolean isShowGuide;

    public RequestGuideBean(boolean isShowGuide) {
        this.isShowGuide = isShowGuide;
    }

    public String getMode() {
        return mode;
    }

    public boolean isIsShowGuide() {
        return isShowGuide;
    }

    public void setIsShowGuide(boolean isShowGuide) {
        this.isShowGuide = isShowGuide;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
