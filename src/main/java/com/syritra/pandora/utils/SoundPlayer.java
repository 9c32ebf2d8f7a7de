/*
 * Lazily builds one SoundPool preloaded with ten raw clips and plays them by the sound ID that
 * SoundPool assigned when each was loaded.
 */
package com.syritra.pandora.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.syritra.pandora.R;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.Logger2;

public class SoundPlayer {
    private static SoundPlayer instance;
    private SoundPool soundPool; //声音池

    private SoundPlayer(Context context) {
        // At most 3 streams play at once, on the music stream. The last argument is the
        // sample-rate converter quality, which the platform ignores.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
        // Each load returns the ID that playSound later expects, but the returned IDs are not kept
        // here. Loading is asynchronous.
        soundPool.load(context, R.raw.score_0, 1);
        soundPool.load(context, R.raw.sound_0, 1);
        soundPool.load(context, R.raw.sound_1, 1);
        soundPool.load(context, R.raw.sound_2, 1);
        soundPool.load(context, R.raw.sound_3, 1);
        soundPool.load(context, R.raw.sound_4, 1);
        soundPool.load(context, R.raw.score_1, 1);
        soundPool.load(context, R.raw.score_2, 1);
        soundPool.load(context, R.raw.score_3, 1);

        soundPool.load(context, R.raw.dingdong, 1);
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer(BaseApp.getApp());
                }
            }
        }
        return instance;
    }

    public void playSound(int number) {
        Logger2.debugWithTag("tag", "number " + number);
        // Plays at full volume on both channels, with no looping and at normal rate. An ID that
        // has not finished loading plays nothing.
        soundPool.play(number, //声音资源
                1, // 左声道
                1,//右声道
                1,//优先级
                0,//循环次数，0无不循环，-1无永远循环
                1//回放速度  // 0.5~2.0之间  1为正常
        );
    }
}
