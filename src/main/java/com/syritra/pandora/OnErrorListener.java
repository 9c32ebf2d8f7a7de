/*
 * Single-method callback that hands its implementer an Exception.
 */
package com.syritra.pandora;

/**
 * 错误回调
 */
public interface OnErrorListener {

    void onError(Exception e);
}
