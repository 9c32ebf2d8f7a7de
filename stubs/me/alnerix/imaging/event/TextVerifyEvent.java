/*
 * Replaces the image editor library's text check request (me.alnerix.imaging.event): posted by
 * IMGTextEditDialog with the text the user typed; NotePicPresenter has the server check it.
 */
package me.alnerix.imaging.event;

public class TextVerifyEvent {
    public final String text;

    public TextVerifyEvent(String text) {
        this.text = text;
    }
}
