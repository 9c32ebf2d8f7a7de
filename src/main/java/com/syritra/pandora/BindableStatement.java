/*
 * Binds a statement's parameters by index, one typed setter per kind of value, and as a Closeable
 * is released through close.
 */
package com.syritra.pandora;

import java.io.Closeable;

/**
 * Statement whose parameters are bound by index.
 */
public interface BindableStatement extends Closeable {

    void bindDouble(int parameter, double value);

    void bindLong(int parameter, long value);

    void bindString(int parameter, String value);

    void bindBlob(int parameter, byte[] blob);

    void bindNull(int parameter);
}
