/*
 * Declares a source() accessor that may fail with IOException, paired with a close() method.
 */
package com.syritra.pandora;

import java.io.IOException;

public interface ResponseSource {
    okio.p source() throws IOException;

    void close();
}
