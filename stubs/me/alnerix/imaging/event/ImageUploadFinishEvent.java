/*
 * Replaces the image editor library's upload answer (me.alnerix.imaging.event): posted by
 * NotePicPresenter after the saved picture's upload; IMGEditActivity closes on success.
 */
package me.alnerix.imaging.event;

public class ImageUploadFinishEvent {
    public final boolean success;

    public ImageUploadFinishEvent(boolean success) {
        this.success = success;
    }
}
