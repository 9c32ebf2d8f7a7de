/*
 * Envelope for a tracking event: type and action strings plus a StateBean with the user and device
 * context. All three are null until their setters run.
 */
package com.syritra.pandora.bean.track;

public class TrackBaseBean {

    //    "type": "sss",
    private String type;
    //    "action": "sss",
    private String action;
    //    "state": {…}
    private StateBean state;

    public String getAction() {
        return action;
    }


    public StateBean getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }


    public void setState(StateBean state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

}
