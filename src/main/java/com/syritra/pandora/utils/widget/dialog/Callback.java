/*
 * Interface with a no-argument completion hook and a result hook that takes an int code and a
 * message.
 */
package com.syritra.pandora.utils.widget.dialog;

public interface Callback {
    void onDone();
    void onResult(int result, String msg);
}
