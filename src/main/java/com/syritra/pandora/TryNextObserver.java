package com.syritra.pandora;

/**
 * Adds a per-item method that returns a boolean for each value.
 */
public interface TryNextObserver<T> extends io.reactivex.i<T> {

  boolean tryOnNext(T t);
}
