/*
 * Callback through which a received byte array is handed to its implementer.
 */
package com.syritra.pandora;

public interface ByteArrayCallback {

    void onBytesReceived(byte[] data);
}
