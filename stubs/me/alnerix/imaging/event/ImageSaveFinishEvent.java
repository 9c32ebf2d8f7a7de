/*
 * Replaces the image editor library's save event (me.alnerix.imaging.event): posted on EventBus by
 * IMGEditActivity once the edited picture is written to its output path (NotePicPresenter uploads it).
 */
package me.alnerix.imaging.event;

public class ImageSaveFinishEvent {
    private final String filePath;

    public ImageSaveFinishEvent(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
