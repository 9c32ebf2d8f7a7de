/*
 * Sits between an extractor and a listener, acting as both the extractor's output and its one
 * track. The first call to attach sets the listener and initialises the extractor with this
 * adapter; later calls swap the listener and restart reading with seek. Format, sample data,
 * sample metadata, seek map and DRM data all go straight to the current listener, so attach must
 * come before any read. readSample runs one extractor read without a position holder.
 */
package com.syritra.pandora;

import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.drm.DrmInitData;
import com.google.android.exoplayer.extractor.Extractor;
import com.google.android.exoplayer.extractor.ExtractorInput;
import com.google.android.exoplayer.extractor.ExtractorOutput;
import com.google.android.exoplayer.extractor.SeekMap;
import com.google.android.exoplayer.extractor.TrackOutput;
import com.google.android.exoplayer.util.Assertions;
import com.google.android.exoplayer.util.ParsableByteArray;

import java.io.IOException;

public class TrackExtractorAdapter implements ExtractorOutput, TrackOutput {

    public interface OutputListener extends TrackOutput {
        void seekMap(SeekMap extractorMap);

        void drmInitData(DrmInitData extractorDrmInitData);
    }

    private boolean initialized;
    private boolean trackCreated;
    private final Extractor extractor;

    private OutputListener listener;

    public TrackExtractorAdapter(Extractor extractor) {
        this.extractor = extractor;
    }

    public void attach(OutputListener listener) {
        this.listener = listener;

        // The extractor is initialised only once. Re-attaching keeps the existing track setup and
        // resets reading through seek instead.
        if (!initialized) {
            extractor.init(this);
            initialized = true;
        } else {
            extractor.seek();
        }
    }

    @Override
    public TrackOutput track(int trackId) {
        Assertions.b(!trackCreated);
        // Marks the single track as created and returns this adapter as that track's output.
        trackCreated = true;
        return this;
    }

    @Override
    public void endTracks() {
        Assertions.b(trackCreated);
    }

    public int readSample(ExtractorInput input) throws IOException, InterruptedException {
        // No PositionHolder is passed, so the result is checked against Extractor.RESULT_SEEK,
        // because a seek request would have no place to store its target.
        int result = extractor.read(input, null);
        Assertions.b(result != Extractor.RESULT_SEEK);
        return result;
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        listener.seekMap(seekMap);
    }

    @Override
    public void drmInitData(DrmInitData drmInitData) {
        listener.drmInitData(drmInitData);
    }

    @Override
    public void format(MediaFormat format) {
        listener.format(format);
    }

    @Override
    public int sampleData(ExtractorInput input, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        return listener.sampleData(input, length, allowEndOfInput);
    }

    @Override
    public void sampleData(ParsableByteArray buffer, int length) {
        listener.sampleData(buffer, length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, byte[] encryptionKey) {
        listener.sampleMetadata(timeUs, flags, size, offset, encryptionKey);
    }

}
