/*
 * Per-fragment sample bookkeeping for a media extractor. Parallel arrays give each sample's size,
 * offset, timestamp, keyframe flag and encryption flag, and a byte buffer takes sampleSize bytes
 * in one read. Callers set the count with ensureSampleCapacity and fill the arrays. When extra
 * bytes follow, they call ensureBufferCapacity and then one of the two read methods, each of which
 * clears bufferPending. reset clears the counters and flags but keeps the arrays and buffer for
 * reuse.
 */
package com.syritra.pandora;

import com.google.android.exoplayer.extractor.ExtractorInput;
import com.google.android.exoplayer.util.ParsableByteArray;

import java.io.IOException;

final class SampleTable {
    public long totalSize;
    public long nextOffset;
    public SampleFormat format;
    public long baseOffset;
    public int sampleCount;

    public int[] sizes;
    public int[] offsets;
    public long[] timestamps;
    public boolean[] keyframes;
    public boolean[] encrypted;

    public boolean hasPendingData;
    public ParsableByteArray buffer;
    public int sampleSize;
    public boolean bufferPending;
    public CryptoInfo cryptoInfo;

    public void reset() {
        sampleCount = 0;
        nextOffset = 0;
        hasPendingData = false;
        bufferPending = false;
        cryptoInfo = null;
    }

    public void ensureBufferCapacity(int sampleSize) {
        // A new buffer is made when none exists or when buffer.d() is below sampleSize; otherwise
        // the existing buffer is reused.
        if (buffer == null || buffer.d() < sampleSize) {
            buffer = new ParsableByteArray(sampleSize);
        }
        this.sampleSize = sampleSize;
        hasPendingData = true;
        bufferPending = true;
    }

    public void ensureSampleCapacity(int sampleCount) {
        // sampleCount is set even when the arrays are reused, so the arrays can be longer than it;
        // only the first sampleCount entries belong to the current fragment.
        this.sampleCount = sampleCount;
        if (sizes == null || sizes.length < sampleCount) {
            // Grow with 25% headroom.
            int arraySize = sampleCount * 125 / 100;
            sizes = new int[arraySize];
            offsets = new int[arraySize];
            timestamps = new long[arraySize];
            keyframes = new boolean[arraySize];
            encrypted = new boolean[arraySize];
        }
    }

    public void readFromInput(ExtractorInput input)
            throws IOException, InterruptedException {
        // Blocks until exactly sampleSize bytes are copied to the start of the buffer's data.
        input.readFully(buffer.data, 0, sampleSize);
        buffer.d(0);
        bufferPending = false;
    }

    public void readFromBuffer(ParsableByteArray input) {
        input.readBytes(buffer.data, 0, sampleSize);
        buffer.d(0);
        bufferPending = false;
    }

    public long getSampleTime(int index) {
        // Adds the per-sample offset to the timestamp; for example, timestamp 1000 with offset 40
        // gives 1040.
        return timestamps[index] + offsets[index];
    }

}
