/*
 * Extractor for WAV audio that also acts as its own seek map. init registers one track. The first
 * read parses the header, skips to the audio data, and publishes a raw-audio format and the seek
 * map. Each read pulls up to 32768 bytes minus what is already held. It passes only whole frames
 * to the track with their start time and keeps any partial frame counted in bytesBuffered for the
 * next call. seek clears that count.
 */
package com.syritra.pandora;

import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.ParserException;
import com.google.android.exoplayer.extractor.Extractor;
import com.google.android.exoplayer.extractor.ExtractorInput;
import com.google.android.exoplayer.extractor.ExtractorOutput;
import com.google.android.exoplayer.extractor.PositionHolder;
import com.google.android.exoplayer.extractor.SeekMap;
import com.google.android.exoplayer.extractor.TrackOutput;

import java.io.IOException;

public final class WavExtractor implements Extractor, SeekMap {

    /**
     * Bytes per frame, taken from the header; each write is trimmed to a multiple of it.
     */
    private int blockSize;
    /**
     * Bytes already handed to the track that are not yet covered by sample metadata.
     */
    private int bytesBuffered;
    private WavHeader wavHeader;

    private ExtractorOutput extractorOutput;
    private TrackOutput trackOutput;

    @Override
    public boolean sniff(ExtractorInput input) throws IOException, InterruptedException {
        return WavHeaderParser.peek(input) != null;
    }

    @Override
    public void init(ExtractorOutput output) {
        extractorOutput = output;
        trackOutput = output.track(0);
        this.wavHeader = null;
        output.endTracks();
    }

    @Override
    public void seek() {
        bytesBuffered = 0;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) throws IOException, InterruptedException {
        if (wavHeader == null) {
            wavHeader = WavHeaderParser.peek(input);
            if (wavHeader == null) {
                // wavHeader is null if the input stream doesn't contain a valid wav header.
                throw new ParserException("Error initializing WavHeader. Did you sniff first?");
            }
            blockSize = wavHeader.getBytesPerFrame();
        }
        // Until the data bounds are known, the input is moved to the audio data and the format and
        // seek map are published.
        if (!wavHeader.hasDataBounds()) {
            WavHeaderParser.skipToData(input, wavHeader);
            trackOutput.format(MediaFormat.a(null, "audio/raw", wavHeader.getBitrate(),
                    32768, wavHeader.getDurationUs(), wavHeader.getNumChannels(),
                    wavHeader.getSampleRateHz(), null, null, wavHeader.getEncoding()));
            extractorOutput.seekMap(this);
        }

        // Try and read any buffered samples from the input.
        int bytesRead = trackOutput.sampleData(input, 32768 - bytesBuffered, true);
        if (bytesRead != RESULT_END_OF_INPUT) {
            bytesBuffered += bytesRead;
        }

        // Write any buffered frames to the track output.
        int bytesToWrite = bytesBuffered - (bytesBuffered % blockSize);
        if (bytesToWrite > 0) {
            long inputPosition = input.d();
            // The start time comes from where the held bytes began: the current input position
            // minus bytesBuffered.
            long startTimeUs = wavHeader.getTimeUs(inputPosition - bytesBuffered);
            bytesBuffered -= bytesToWrite;
            // After the subtraction, bytesBuffered is the count of trailing bytes passed after
            // this sample, given as its offset.
            trackOutput.sampleMetadata(startTimeUs, 1, bytesToWrite, bytesBuffered, null);
        }

        // Returns zero to request another read; end of input is reported only when sampleData
        // itself reached it.
        return bytesRead == RESULT_END_OF_INPUT ? RESULT_END_OF_INPUT : 0;
    }

    @Override
    public long getPosition(long timeUs) {
        return wavHeader.getPosition(timeUs);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public void release() {
    }

}
