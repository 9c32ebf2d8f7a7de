/*
 * Replaces the image editor library's text check answer (me.alnerix.imaging.event): posted by
 * NotePicPresenter; on success IMGTextEditDialog hands the text to the editor, else it carries the message.
 */
package me.alnerix.imaging.event;

public class TextVerifyFinishEvent {
    public final boolean success;
    public final String text;

    public TextVerifyFinishEvent(boolean success, String text) {
        this.success = success;
        this.text = text;
    }
}
