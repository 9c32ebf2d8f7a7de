/*
 * Queue contract: offer adds, poll removes and may throw, clear empties.
 */
package com.syritra.pandora;

public interface SimpleQueue<T> {


    boolean offer(T value);

    T poll() throws Exception;

    void clear();

    boolean isEmpty();

}
