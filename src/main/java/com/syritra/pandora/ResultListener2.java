/*
 * Callback contract with a varargs onEvent hook for arbitrary arguments and a no-argument
 * onSuccess hook.
 */
package com.syritra.pandora;

public interface ResultListener2 {
     void onEvent(Object... args);

     void onSuccess();
}
