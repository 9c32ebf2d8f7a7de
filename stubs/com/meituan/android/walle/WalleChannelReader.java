// Replaces com.meituan.android.walle.WalleChannelReader (Walle, not served): reads the channel
// that Walle writes into the APK Signing Block (ID 0x71777777, a JSON object with "channel").
// An APK without that block or entry, or no APK file at all, gives null, as in the original.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String path = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            String json = readBlock(apk);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int length) throws Exception {
        byte[] bytes = new byte[length];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The UTF-8 value stored under CHANNEL_BLOCK_ID, or null. */
    private static String readBlock(RandomAccessFile apk) throws Exception {
        // End of central directory: signature 0x06054b50 within the last 22 + 65535 bytes.
        long length = apk.length();
        int tail = (int) Math.min(length, 22 + 0xffff);
        ByteBuffer end = read(apk, length - tail, tail);
        int eocd = -1;
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == 0x06054b50) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long cdOffset = end.getInt(eocd + 16) & 0xffffffffL;
        if (cdOffset < 32 || cdOffset > length - tail + eocd) {
            return null;
        }
        // Signing block footer: size (8 bytes) then the magic "APK Sig Block 42".
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
            return null;
        }
        long blockSize = footer.getLong(0);
        if (blockSize < 24 || blockSize > cdOffset - 8) {
            return null;
        }
        // Pairs of (8-byte length, 4-byte id, value) between the leading size and the footer.
        ByteBuffer pairs = read(apk, cdOffset - blockSize, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            if (pairLength < 4 || pairLength > pairs.remaining()) {
                return null;
            }
            int id = pairs.getInt();
            int valueLength = (int) pairLength - 4;
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }
}
