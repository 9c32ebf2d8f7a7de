/*
 * Reads from an ExtractorInput and reports track information to a Listener, either one TrackInfo
 * or several at once.
 */
package com.syritra.pandora;

import java.io.IOException;

public interface Extractor2 {
    void read(ExtractorInput extractorInput, Listener listener) throws IOException;

    interface Listener {
        void onElement(ExtractorInput extractorInput, TrackInfo mTrackInfo);

        void onElements(ExtractorInput extractorInput, TrackInfo[] mTrackInfo);
    }

}
