package com.zlw.main.recorderlib;

import com.syritra.pandora.ByteArrayCallback;
import com.syritra.pandora.OnRecordFinishListener;
import com.syritra.pandora.OnVolumeListener;
import com.syritra.pandora.RecordCallback;
import com.syritra.pandora.RecordSoundSizeListener;

/**
 * RecordManager under its shrunk name, the one the app holds, with the shrunk and other-version
 * names its callers use: e() = getInstance, the listener setters a(ByteArrayCallback) and
 * a(OnVolumeListener), setResultListener, setSoundSizeListener, setStateListener.
 */
public class a extends RecordManager {

    private static a instance;

    private a() {
    }

    public static synchronized a e() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /**
     * The raw PCM listener of the library. MediaRecorder gives no PCM, so it is never called.
     */
    public void a(ByteArrayCallback listener) {
    }

    /**
     * Hears the same sound size as the RecordSoundSizeListener.
     */
    public void a(OnVolumeListener listener) {
        volumeListener = listener;
    }

    public void setResultListener(OnRecordFinishListener listener) {
        setRecordResultListener(listener);
    }

    public void setSoundSizeListener(RecordSoundSizeListener listener) {
        setRecordSoundSizeListener(listener);
    }

    public void setStateListener(RecordCallback listener) {
        setRecordStateListener(listener);
    }
}
