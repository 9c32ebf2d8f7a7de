/*
 * Redeclares SimpleQueue's poll as returning T and adds nothing else.
 */
package com.syritra.pandora;

public interface TypedPollable<T> extends SimpleQueue<T> {
    @Override
    T poll();
}
