/*
 * Callbacks for play/pause clicks, playback, error, completion and click events.
 */
package cn.jzvd;

public interface IStateJZ {

    void onStartPauseClick(boolean isPlaying);

    void onPlayingListener();

    void onErrorListener();

    void onCompleteListener();

    void onClickEvent(boolean isFullScreen);

}
