/*
 * Response deciding whether to show a learn-finish popup: an error code, a show flag, and a popup
 * object whose class declares no fields.
 */
package com.syritra.pandora.network.bean;

public class ResponseLearnFinishPop {

    private int errCode;
    private LearnFinishPopupBean learnFinishPopup;
    /**
     * Defaults to false, so isIsShowPopup reports false until the flag is set.
     */
    private boolean isShowPopup;

    public int getErrCode() {
        return errCode;
    }

    public LearnFinishPopupBean getLearnFinishPopup() {
        return learnFinishPopup;
    }

    public boolean isIsShowPopup() {
        return isShowPopup;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setIsShowPopup(boolean isShowPopup) {
        this.isShowPopup = isShowPopup;
    }

    public void setLearnFinishPopup(LearnFinishPopupBean learnFinishPopup) {
        this.learnFinishPopup = learnFinishPopup;
    }

    /**
     * The popup of a finished lesson; nothing reads its fields yet.
     */
    public static class LearnFinishPopupBean {
    }
}
