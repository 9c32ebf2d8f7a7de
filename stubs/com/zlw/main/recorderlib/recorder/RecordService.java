package com.zlw.main.recorderlib.recorder;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Replaces RecordService of ZlwAudioRecorder (com.zlw.main.recorderlib, not served): a bound
 * service through which the app stops a recording while it is in the background. Its binder
 * (shrunk name a) hands out the service; a() stops the recording.
 */
public class RecordService extends Service {

    private final IBinder binder = new a();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Stops the recording; its file goes to the recorder's result listener.
     */
    public void a() {
        com.zlw.main.recorderlib.a.e().stop();
    }

    public class a extends Binder {
        public RecordService a() {
            return RecordService.this;
        }
    }
}
