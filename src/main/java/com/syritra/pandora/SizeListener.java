/*
 * Callback that receives a new width and height, both as ints.
 */
package com.syritra.pandora;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
