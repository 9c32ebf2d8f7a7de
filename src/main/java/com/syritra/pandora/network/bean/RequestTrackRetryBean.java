/*
 * Wraps a list of RequestTrackCreateBean reports into a single body.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

public class RequestTrackRetryBean {
    private List<RequestTrackCreateBean> tracks;

    /**
     * Leaves tracks null until setTracks is called.
     */
    public RequestTrackRetryBean() {
    }

    public List<RequestTrackCreateBean> getTracks() {
        return tracks;
    }

    public void setTracks(List<RequestTrackCreateBean> tracks) {
        this.tracks = tracks;
    }

    public RequestTrackRetryBean(List<RequestTrackCreateBean> tracks) {
        this.tracks = tracks;
    }
}
