package com.syritra.pandora;

import android.media.MediaExtractor;

import com.google.android.exoplayer.util.x;

/**
 * Splits chunks of fixed-size samples into table entries of at most 8 KiB each.
 */
/* package */ final class SeekTableBuilder {

  /**
   * Builds a {@link SeekTable} from the size of one sample, the offset and sample count of each
   * chunk, and the duration of one sample.
   */
  public static SeekTable buildSeekTable(int bytesPerFrame, long[] offsets,
      int[] outputFrameCounts, long sampleRate) {
    // Each entry covers at most 8 KiB of samples.
    int framesPerPoint = (8 * 1024) / bytesPerFrame;

    // Count the entries needed to split every chunk.
    int seekPointSize = 0;
    // bytesPerFrame must be from 1 to 8192. Zero divides by zero, and above 8192 framesPerPoint is
    // 0, so the splitting loop below never ends. This count must equal the number of entries that
    // loop writes, or the arrays overflow.
    for (int i = 0; i < outputFrameCounts.length; i++) {
      seekPointSize += x.a(outputFrameCounts[i], framesPerPoint);
    }
    long[] newSeekPointsPos = new long[seekPointSize];
    int[] newSeekPointSizes = new int[seekPointSize];
    long[] newSeekPointTimesUs = new long[seekPointSize];
    int[] newSeekPointFlags = new int[seekPointSize];
    // Tracks the index of the seek point currently being added.
    int currentIndex = 0;
    // The largest entry size.
    int maxFrameSize = 0;
    // Index of the first sample of the current entry.
    int chunkFrameStart = 0;
    // offsets needs at least as many elements as outputFrameCounts. Example: bytesPerFrame 4 gives
    // 2048 samples per entry. A 5000-sample chunk at offset 1000 then yields entries at 1000, 9192
    // and 17384, of 8192, 8192 and 3616 bytes.
    for (int i = 0; i < outputFrameCounts.length; i++) {
      // Samples of the current chunk not yet assigned to an entry.
      int chunkFrameCount = outputFrameCounts[i];
      // The position of the current chunk into the stream.
      long chunkPosition = offsets[i];
      while (chunkFrameCount > 0) {
        // Iterate through the frames in the chunk.
        int seekPointFrameSize = Math.min(framesPerPoint, chunkFrameCount);
        newSeekPointsPos[currentIndex] = chunkPosition;
        newSeekPointSizes[currentIndex] = seekPointFrameSize * bytesPerFrame;
        maxFrameSize = Math.max(maxFrameSize, newSeekPointSizes[currentIndex]);
        // Timestamp is the index of the entry's first sample times the duration of one sample.
        newSeekPointTimesUs[currentIndex] = chunkFrameStart * sampleRate;
        // Every entry is marked sync, so a seek may land on any of them.
        newSeekPointFlags[currentIndex] = MediaExtractor.SAMPLE_FLAG_SYNC;
        chunkPosition += newSeekPointSizes[currentIndex];
        chunkFrameStart += seekPointFrameSize;
        chunkFrameCount -= seekPointFrameSize;
        currentIndex++;
      }
    }
    return new SeekTable(newSeekPointsPos, newSeekPointSizes, maxFrameSize, newSeekPointTimesUs,
        newSeekPointFlags);
  }

  /**
   * Parallel arrays where index i of each describes one entry. They are stored as given, without
   * copying.
   */
  public static final class SeekTable {
    public final long[] offsets;
    public final int[] sizes;
    public final int maxSize;
    public final long[] timestamps;
    public final int[] flags;

    public SeekTable(long[] offsets, int[] sizes, int maxSize, long[] timestamps,
        int[] flags) {
      this.offsets = offsets;
      this.sizes = sizes;
      this.maxSize = maxSize;
      this.timestamps = timestamps;
      this.flags = flags;
    }
  }
}
