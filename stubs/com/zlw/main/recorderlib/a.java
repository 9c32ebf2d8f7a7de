package com.zlw.main.recorderlib;

import android.app.Application;

import com.syritra.pandora.ByteArrayCallback;
import com.syritra.pandora.OnRecordFinishListener;
import com.syritra.pandora.OnVolumeListener;
import com.syritra.pandora.RecordCallback;
import com.syritra.pandora.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

/**
 * RecordManager under its shrunk name, the one the app holds, with the shrunk and other-version
 * names its callers use: e() = getInstance, a(app, log) = init, a() = getRecordConfig,
 * a(config) = changeRecordConfig, a(dir) = changeRecordDir, b() = getState, d() = stop, and the
 * listener setters a(...), setResultListener, setSoundSizeListener, setStateListener.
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

    public void a(Application application, boolean showLog) {
        init(application, showLog);
    }

    public RecordConfig a() {
        return getRecordConfig();
    }

    public void a(RecordConfig config) {
        changeRecordConfig(config);
    }

    public void a(String dir) {
        changeRecordDir(dir);
    }

    public RecordHelper.RecordState b() {
        return getState();
    }

    public void d() {
        stop();
    }

    /**
     * The raw PCM listener of the library. MediaRecorder gives no PCM, so it is never called.
     */
    public void a(ByteArrayCallback listener) {
    }

    public void a(RecordSoundSizeListener listener) {
        setRecordSoundSizeListener(listener);
    }

    /**
     * Hears the same sound size as the RecordSoundSizeListener.
     */
    public void a(OnVolumeListener listener) {
        volumeListener = listener;
    }

    public void a(OnRecordFinishListener listener) {
        setRecordResultListener(listener);
    }

    public void a(RecordCallback listener) {
        setRecordStateListener(listener);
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
