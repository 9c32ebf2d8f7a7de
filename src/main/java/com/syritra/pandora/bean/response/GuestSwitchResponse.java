/*
 * Holds an error code, a guestSwitch flag and a project id; guestSwitch reads false and projectId
 * null until they are set.
 */
package com.syritra.pandora.bean.response;

public class GuestSwitchResponse {

    private int errCode;
    private boolean guestSwitch;
    private String projectId;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * The boolean getter uses the is prefix, isGuestSwitch, while the other getters use get.
     */
    public boolean isGuestSwitch() {
        return guestSwitch;
    }

    public void setGuestSwitch(boolean guestSwitch) {
        this.guestSwitch = guestSwitch;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
