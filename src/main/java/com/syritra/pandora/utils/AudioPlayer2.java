/*
 * Uses a MediaPlayer only to measure an audio file's length. prepare loads the source
 * asynchronously; the prepared callback then reports the duration in milliseconds to the listener
 * and frees the player, and the error callback reports -1 and frees it. The released flag, shared
 * by both callbacks and release(), keeps the player from being stopped or freed a second time. Set
 * the listener before the callbacks fire, because they read it only at that moment, and each
 * instance can prepare one source.
 */
package com.syritra.pandora.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.syritra.pandora.ValueCallback2;

public class AudioPlayer2 {

    private MediaPlayer player;
    private ValueCallback2<Integer> listener;
    private boolean released = false;

    public AudioPlayer2() {
        player = new MediaPlayer();
    }

    public void prepare(String pathName) {
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(pathName);
            player.setOnPreparedListener(mp -> {
                int time = mp.getDuration();
                if (listener != null) {
                    listener.onReceiveValue(time);
                }
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
                released = true;
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (listener != null) {
                    listener.onReceiveValue(-1);
                }
                mp.release();
                released = true;
                return false;
            });

            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ValueCallback2<Integer> listener) {
        this.listener = listener;
    }

    public void release() {
        try {
            if (!released) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.release();
                }
            }
            // The listener is cleared even when a callback has already freed the player, so a
            // callback still pending reports nothing.
            listener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
