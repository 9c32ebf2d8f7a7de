/*
 * Splits an MPEG program stream into elementary streams. Each call to the reading method handles
 * one start code: it skips pack headers, system headers and stray bytes, and sends each PES packet
 * of a recognised stream to that stream's PesReader. Readers are created only before output
 * starts, at most one for audio (private stream 1 or MPEG audio) and one for video. output.c() is
 * called once both exist or once input.d() exceeds MAX_SNIFF_BYTES. A shared TimestampAdjuster
 * converts timestamps, and the reset method clears it and every reader.
 */
package com.syritra.pandora;

import android.util.SparseArray;

import com.syritra.pandora.Extractor;
import com.google.android.exoplayer.extractor.ExtractorInput;
import com.google.android.exoplayer.extractor.ExtractorOutput;
import com.google.android.exoplayer.extractor.PositionHolder;
import com.google.android.exoplayer.extractor.SeekMap;
import com.google.android.exoplayer.util.ParsableBitArray;
import com.google.android.exoplayer.util.ParsableByteArray;

import java.io.IOException;

public final class MpegPsExtractor implements Extractor {

  /**
   * Full 32-bit start codes, compared against the whole nextStartCode.
   */
  private static final int MPEG_PROGRAM_END_CODE = 0x1B9;
  private static final int MPEG_PACK_CODE = 0x1BA;
  private static final int MPEG_SYSTEM_HEADER_CODE = 0x1BB;
  /**
   * Stream ids, compared against the low byte of a packet start code. The audio check masks with
   * 0xE0 and the video check with 0xF0, so ids 0xC0 to 0xDF count as audio and 0xE0 to 0xEF as
   * video.
   */
  private static final int MPEG_AUDIO_PRIVATE1 = 0xBD;
  private static final int MPEG_AUDIO = 0xC0;
  private static final int MPEG_VIDEO = 0xE0;
  /**
   * Limit compared with input.d(); past it, output starts even if only one of the audio and video
   * readers has been created.
   */
  private static final long MAX_SNIFF_BYTES = 1048576L;

  /**
   * Set by both the private stream 1 branch and the MPEG audio branch, so only the first stream of
   * either kind gets a reader.
   */
  private boolean hasPrivateStream;
  private boolean hasVideoStream;

  /**
   * Once true, no new PesReader is created, and packets of streams without one are skipped whole.
   */
  private boolean outputStarted;

  private final TimestampAdjuster timestampAdjuster;
  private final SparseArray<PesReader> pesReaders;
  /**
   * Shared buffer for start codes, length fields and whole PES packets; it starts with 4096 bytes.
   */
  private final ParsableByteArray packetBuffer;

  private ExtractorOutput output;

  public MpegPsExtractor() {
    this(new TimestampAdjuster(0L));
  }

  public MpegPsExtractor(TimestampAdjuster timestampAdjuster) {
    this.timestampAdjuster = timestampAdjuster;
    packetBuffer = new ParsableByteArray(4096);
    pesReaders = new SparseArray<>();
  }

  /**
   * Returns true only when the first 14 bytes form a pack header with every checked marker bit set
   * and, after its stuffing bytes, the next three bytes are 0x000001. For example scratch[4] =
   * 0x44 passes because 0x44 & 0xC4 = 0x44, while 0x40 fails.
   */
  @Override
  public boolean a(ExtractorInput input) throws IOException, InterruptedException {
    byte[] scratch = new byte[14];

    input.a(scratch, 0, scratch.length);
    // Big-endian assembly of four bytes. The & 0xFF masks stop sign extension, so a byte 0xBA adds
    // 0xBA rather than 0xFFFFFFBA.
    if (0x000001BA != ((scratch[0] & 0xFF) << 24 | (scratch[1] & 0xFF) << 16 | (scratch[2] & 0xFF) << 8
        | (scratch[3] & 0xFF))) {
      return false;
    }
    // '01' (2 bits)
    // System clock [32..30] (3 bits)
    // Marker bit (1 bit)
    // System clock [29..15] (15 bits)
    // Marker bit (1 bit)
    // System clock [14..0] (15 bits)
    // Marker bit (1 bit)
    if ((scratch[4] & 0xC4) != 0x44) {
      return false;
    }
    // SCR extension (9 bits)
    // Marker bit (1 bit)
    if ((scratch[6] & 0x04) != 0x04) {
      return false;
    }
    // ES rate (22 bits)
    // Marker bit (1 bit)
    if ((scratch[8] & 0x04) != 0x04) {
      return false;
    }
    // Marker bit (1 bit)
    if ((scratch[9] & 0x01) != 0x01) {
      return false;
    }
    // Program mux rate (22 bits)
    // Marker bit (1 bit)
    // Marker bit (1 bit)
    if ((scratch[12] & 0x03) != 0x03) {
      return false;
    }
    // Pack stuffing length (3 bits)
    input.c(scratch[13] & 0x07);

    // A header that is not followed by another start-code prefix is rejected, even if its first
    // four bytes matched.
    input.a(scratch, 0, 3);
    if (0x000001 != ((scratch[0] & 0xFF) << 16 | (scratch[1] & 0xFF) << 8 | (scratch[2] & 0xFF))) {
      return false;
    }
    return true;
  }

  /**
   * Stores the output so that per-stream readers can be created later, and hands it SeekMap.a
   * straight away.
   */
  @Override
  public void a(ExtractorOutput output) {
    this.output = output;
    output.a(SeekMap.a);
  }

  /**
   * Clears the shared adjuster and each existing PesReader. Readers, the stream flags and
   * outputStarted are kept.
   */
  @Override
  public void a() {
    timestampAdjuster.reset();
    for (int i = 0; i < pesReaders.size(); i++) {
      pesReaders.valueAt(i).reset();
    }
  }

  @Override
  public void release() {
    // Do nothing
  }

  /**
   * Handles one start code per call. Returns 0 so it is called again, or -1 when input.b yields
   * false for the four start-code bytes or the program end code is read.
   */
  @Override
  public int a(ExtractorInput input, PositionHolder seekPosition)
      throws IOException, InterruptedException {
    if (!input.b(packetBuffer.a, 0, 4, true)) {
      return -1;
    }

    packetBuffer.d(0);
    int nextStartCode = packetBuffer.f();
    if (nextStartCode == MPEG_PROGRAM_END_CODE) {
      return -1;
    } else if (nextStartCode == MPEG_PACK_CODE) {
      input.a(packetBuffer.a, 0, 10);
      packetBuffer.d(0);
      packetBuffer.e(9);
      // The tenth pack byte holds the stuffing length in its low three bits. 14 is the pack header
      // size used by the sniff check, so a stuffing length of 2 skips 16 bytes.
      int packStuffingLength = packetBuffer.q() & 0x07;
      // Skip past any stuffing bytes.
      input.b(14 + packStuffingLength);
      return 0;
    } else if (nextStartCode == MPEG_SYSTEM_HEADER_CODE) {
      input.a(packetBuffer.a, 0, 2);
      packetBuffer.d(0);
      // Adding 6 covers the 4-byte start code and the 2-byte length field, so a length of 12 skips
      // 18 bytes.
      int headerLength = packetBuffer.w() + 6;
      input.b(headerLength);
      return 0;
    } else if (((nextStartCode & 0xFFFFFF00) >> 8) != 0x000001) {
      // We're lost. Skip a byte.
      input.b(1);
      return 0;
    }

    // The low byte of a packet start code is the stream id and keys pesReaders.
    int streamId = nextStartCode & 0xFF;
    PesReader pesReader = pesReaders.get(streamId);
    if (!outputStarted) {
      if (pesReader == null) {
        ElementaryStreamReader reader = null;
        if (!hasPrivateStream && streamId == MPEG_AUDIO_PRIVATE1) {
          reader = new Ac3Reader(output.b(streamId), false);
          hasPrivateStream = true;
        } else if (!hasPrivateStream && (streamId & 0xE0) == MPEG_AUDIO) {
          reader = new MpegAudioReader(output.b(streamId));
          hasPrivateStream = true;
        } else if (!hasVideoStream && (streamId & 0xF0) == MPEG_VIDEO) {
          reader = new H262Reader(output.b(streamId));
          hasVideoStream = true;
        }
        if (reader != null) {
          pesReader = new PesReader(reader, timestampAdjuster);
          pesReaders.put(streamId, pesReader);
        }
      }
      // Checked for every packet until output starts; after that, this block is skipped entirely.
      if ((hasPrivateStream && hasVideoStream) || input.d() > MAX_SNIFF_BYTES) {
        outputStarted = true;
        output.c();
      }
    }

    input.a(packetBuffer.a, 0, 2);
    packetBuffer.d(0);
    // The PES length plus 6, so dataLength counts the whole packet from its start code, e.g. a
    // length of 100 gives 106.
    int dataLength = packetBuffer.w() + 6;

    if (pesReader == null) {
      input.b(dataLength);
    } else {
      if (packetBuffer.b() < dataLength) {
        // Expand the buffer so it's large enough to read the PES as a single sample.
        packetBuffer.a(new byte[dataLength], dataLength);
      }
      input.readFully(packetBuffer.a, 0, dataLength);
      // Offsets 6 and dataLength bracket the PES header and payload that follow the start code and
      // the length field.
      packetBuffer.d(6);
      packetBuffer.c(dataLength);
      pesReader.consumePacket(packetBuffer, output);
      packetBuffer.c(packetBuffer.b());
    }

    return 0;
  }

  /**
   * Parses one PES header per packet, converts its PTS through the shared adjuster and passes the
   * payload to an ElementaryStreamReader as a single packet.
   */
  private static final class PesReader {

    private final ElementaryStreamReader elementaryStreamReader;
    private final TimestampAdjuster timestampAdjusterRef;
    private final ParsableBitArray pesHeaderData;

    private boolean ptsFlag;
    private boolean dtsFlag;
    private int packetLength;
    private long pts;

    /**
     * Set after the first DTS is fed to the adjuster, so only one packet does this until reset
     * clears the flag.
     */
    private boolean timestampAdjusted;

    public PesReader(ElementaryStreamReader elementaryStreamReader, TimestampAdjuster timestampAdjuster) {
      this.elementaryStreamReader = elementaryStreamReader;
      timestampAdjusterRef = timestampAdjuster;
      pesHeaderData = new ParsableBitArray(new byte[64]);
    }

    /**
     * Decodes ptsFlag, dtsFlag and packetLength from the three fixed PES header bytes that
     * consumePacket loads into pesHeaderData.
     */
    private void readPesHeaderFlags() {
      pesHeaderData.c(8);
      ptsFlag = pesHeaderData.c();
      dtsFlag = pesHeaderData.c();
      pesHeaderData.c(6);
      packetLength = pesHeaderData.a(8);
    }

    /**
     * Rebuilds the PTS from its 3-, 15- and 15-bit parts as p1 << 30 | p2 << 15 | p3. For example,
     * parts 1, 0 and 5 give 1073741829. pts stays 0 when the PTS flag is clear.
     */
    private void readTimestamps() {
      pts = 0;
      if (ptsFlag) {
        pesHeaderData.c(4); // '0010'
        long pts1 = pesHeaderData.a(3);
        pesHeaderData.c(1); // marker_bit
        long pts2 = pesHeaderData.a(15);
        pesHeaderData.c(1); // marker_bit
        long pts3 = pesHeaderData.a(15);
        pesHeaderData.c(1); // marker_bit
        // The DTS bits follow the PTS, so they are read only for the first adjusting packet.
        if (!timestampAdjusted && dtsFlag) {
          pesHeaderData.c(4); // '0001'
          long dts1 = pesHeaderData.a(3);
          pesHeaderData.c(1); // marker_bit
          long dts2 = pesHeaderData.a(15);
          pesHeaderData.c(1); // marker_bit
          long dts3 = pesHeaderData.a(15);
          pesHeaderData.c(1); // marker_bit
          // The result is dropped; only the call on the shared adjuster matters, and it happens
          // before the PTS conversion.
          timestampAdjusterRef.adjustTimestamp(dts1 << 30 | dts2 << 15 | dts3);
          timestampAdjusted = true;
        }
        pts = timestampAdjusterRef.adjustTimestamp(pts1 << 30 | pts2 << 15 | pts3);
      }
    }

    /**
     * Lets the next packet carrying a DTS feed the shared adjuster again.
     */
    public void reset() {
      timestampAdjusted = false;
      elementaryStreamReader.seek();
    }

    /**
     * Decodes the 3 fixed header bytes, then packetLength bytes of optional header, each loaded
     * into pesHeaderData first. The rest of packet goes to the stream reader between
     * packetStarted, which receives pts, and packetFinished.
     */
    public void consumePacket(ParsableByteArray packet, ExtractorOutput output) {
      packet.a(pesHeaderData.a, 0, 3);
      pesHeaderData.b(0);
      readPesHeaderFlags();
      packet.a(pesHeaderData.a, 0, packetLength);
      pesHeaderData.b(0);
      readTimestamps();
      elementaryStreamReader.packetStarted(pts, true);
      elementaryStreamReader.consume(packet);
      elementaryStreamReader.packetFinished();
    }

  }

}
