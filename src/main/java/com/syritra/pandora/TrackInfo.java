/*
 * Pairs a track id with its Format and returns that Format through the FormatWrapper interface.
 */
package com.syritra.pandora;

public final class TrackInfo implements FormatWrapper {

    public final String trackId;
    public final Format format;

    public TrackInfo(String trackId, Format format) {
        this.trackId = trackId;
        this.format = format;
    }

    @Override
    public Format getFormat() {
        return format;
    }
}
