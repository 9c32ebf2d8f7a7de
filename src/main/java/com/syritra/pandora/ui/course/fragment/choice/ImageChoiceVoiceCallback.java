/*
 * Listens to the analysis voice for ImageChoiceFragment: it starts playback once the clip is
 * prepared and turns the analysis animation off when playback completes or fails.
 */
package com.syritra.pandora.ui.course.fragment.choice;

import com.syritra.pandora.utils.AudioPlayer;

class ImageChoiceVoiceCallback implements AudioPlayer.PlayerListener {
    final ImageChoiceFragment fragment;

    ImageChoiceVoiceCallback(ImageChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared2() {
        AudioPlayer.play();
    }

    @Override
    public void onComplete() {
        fragment.setVoiceAnimating(false);
    }

    @Override
    public void onError2(int error) {
        fragment.setVoiceAnimating(false);
    }
}
