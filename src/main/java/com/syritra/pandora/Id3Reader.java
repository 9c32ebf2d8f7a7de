package com.syritra.pandora;

import android.media.MediaExtractor;

import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.extractor.l;
import com.google.android.exoplayer.util.o;

/**
 * Outputs each ID3 tag of the elementary stream as one sample.
 */
final class Id3Reader extends Extractor {

  private final o headerBuffer;

  private boolean started;
  private long timeUs;
  private int id3Size;
  private int bytesRead;

  public Id3Reader(l output) {
    super(output);
    output.a(MediaFormat.b());
    // Holds the 10-byte ID3 header.
    headerBuffer = new o(10);
  }

  @Override
  public void packetStarted(long pesTimeUs, boolean dataAlignmentIndicator) {
    // Packets containing ID3 frames are assumed to have data alignment indicator = true.
    if (!dataAlignmentIndicator) {
      return;
    }
    started = true;
    timeUs = pesTimeUs;
    id3Size = 0;
    bytesRead = 0;
  }

  @Override
  public void packetFinished() {
    started = false;
  }

  @Override
  public void consumeData(o data) {
    if (!started) {
      // Data before the first sample timestamp is being discarded.
      return;
    }
    int bytesAvailable = data.a();
    if (bytesRead < 10) {
      // We don't have the ID3 header yet (10 bytes) or we do but we haven't finished reading it,
      // so try to read the remainder in this packet.
      int headerBytesAvailable = Math.min(bytesAvailable, 10 - bytesRead);
      // bytesRead is not advanced here. The header bytes are also output below, and bytesRead
      // counts output bytes.
      System.arraycopy(data.a, data.c(), headerBuffer.a, bytesRead, headerBytesAvailable);
      if (bytesRead + headerBytesAvailable == 10) {
        // We've finished reading the ID3 header. Extract the total tag size.
        headerBuffer.d(6);
        // id3Size includes the 10 header bytes, so output stops at the end of the whole tag.
        id3Size = 10 + headerBuffer.o();
      }
    }
    // Output the data.
    int bytesToOutput = Math.min(bytesAvailable, id3Size - bytesRead);
    trackOutput.a(data, bytesToOutput);
    bytesRead += bytesToOutput;
  }

  @Override
  public void flush() {
    // A sample is committed only once exactly the whole tag has been output; a partial tag emits
    // nothing.
    if (!started || id3Size == 0 || bytesRead != id3Size) {
      return;
    }
    trackOutput.a(timeUs, MediaExtractor.SAMPLE_FLAG_SYNC, id3Size, 0, null);
    // Clearing started drops further data and blocks a second commit until the next aligned
    // packet.
    started = false;
  }

}
