/*
 * Single-method contract for stopping work; cancel may throw any Exception.
 */
package com.syritra.pandora;

/**
 * Can cancel
 */
public interface Cancelable {

    void cancel() throws Exception;
}
