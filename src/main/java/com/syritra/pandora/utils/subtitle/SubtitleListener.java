/*
 * Receives a load result with a string, and per-cue subtitle text.
 */
package com.syritra.pandora.utils.subtitle;

public interface SubtitleListener {
    void onResult(boolean success,String s);
    void onText(String s);
}
