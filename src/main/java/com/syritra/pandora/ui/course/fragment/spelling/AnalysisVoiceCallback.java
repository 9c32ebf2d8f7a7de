/*
 * Player listener for the analysis voice: it starts playback once the clip is prepared, and it
 * stops the fragment's analysis animation when playback completes or fails.
 */
package com.syritra.pandora.ui.course.fragment.spelling;

import com.syritra.pandora.utils.AudioPlayer;

class AnalysisVoiceCallback implements AudioPlayer.PlayerListener {
    final SpellingFragment fragment;

    AnalysisVoiceCallback(SpellingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared2() {
        AudioPlayer.play();
    }

    @Override
    public void onComplete() {
        fragment.setAnalysisAnimating(false);
    }

    @Override
    public void onError2(int extra) {
        fragment.setAnalysisAnimating(false);
    }
}
