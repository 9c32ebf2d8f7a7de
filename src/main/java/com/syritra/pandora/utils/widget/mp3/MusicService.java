/*
 * Plays one audio URL per binding with a MediaPlayer and reports progress over EventBus: a
 * MusicEvent with code 1 carries the duration once the player is prepared, and code 2 marks
 * completion or a data source that failed. onCreate creates the player, onBind resets and loads it
 * from the intent's "url" extra, and onUnbind releases it and clears the field, so these calls
 * must come in that order.
 */
package com.syritra.pandora.utils.widget.mp3;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import com.syritra.pandora.MusicEvent;

import java.io.IOException;

public class MusicService extends Service {

    private MediaPlayer player;
    private String url;

    private boolean ready = false;

    public MusicService() {
    }

    boolean unbound;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("音频","onBind()");
        unbound=false;//初始化
        url = intent.getStringExtra("url");
        try {
            player.reset();
            player.setDataSource(url);// 设置数据源...will be ready in onPrepared method
            player.setLooping(false);
            player.prepareAsync();// 准备
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The duration is in milliseconds, as MediaPlayer reports it.
                    int min = mediaPlayer.getDuration() ;
                    EventBus.getDefault().post(new MusicEvent(min, 1));
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    EventBus.getDefault().post(new MusicEvent(0, 2));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing can play, so report the end of playback at once.
            EventBus.getDefault().post(new MusicEvent(0, 2));
        }
        // The binder has no members, so a client gets only the connection; playback is driven by
        // the intent and reported through EventBus.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The null check keeps any player that already exists.
        if (player == null)
            player = new MediaPlayer();
    }


    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("音频","onUnbind()");
        unbound=true;
        // Releasing frees the native player; the field is cleared so that a released player is not
        // used again.
        player.release();
        player = null;
        return super.onUnbind(intent);
    }

    class LocalBinder extends Binder{

    }
}
