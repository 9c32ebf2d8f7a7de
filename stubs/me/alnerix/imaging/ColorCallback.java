/*
 * Replaces the image editor library's colour callback (me.alnerix.imaging), written from its caller
 * ToolsLayout: told each colour the user picks in the tool bar.
 */
package me.alnerix.imaging;

public interface ColorCallback {
    void onColorSelected(int color);
}
