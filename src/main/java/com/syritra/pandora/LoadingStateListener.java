/*
 * Audio player listener for a FillBlankFragment. It starts playback once prepared and reports a
 * stop to the fragment on completion or error.
 */
package com.syritra.pandora;

import com.syritra.pandora.utils.AudioPlayer;

/**
 * @descripe 音频播放状态的监听
 */
class LoadingStateListener implements AudioPlayer.PlayerListener {

    final FillBlankFragment fragment;

    LoadingStateListener(FillBlankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared2() {
        AudioPlayer.play();
    }

    @Override
    public void onComplete() {
        fragment.onPlayStateChanged(false);
    }

    @Override
    public void onError2(int errorCode) {
        // The error code is ignored, so an error is reported like a normal finish.
        fragment.onPlayStateChanged(false);
    }
}
