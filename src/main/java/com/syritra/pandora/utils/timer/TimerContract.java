/*
 * Empty interface implemented by TimerManager; declares no methods.
 */
package com.syritra.pandora.utils.timer;

public interface TimerContract {
}
