/*
 * Holds a single recorder, configured on first use, and a binding to RecordService that is used to
 * end recording while the app is in the background. getRecorder lazily creates and configures the
 * recorder. stopRecording chooses between stopping the recorder directly and going through the
 * bound service. resetRecorder unbinds the service and clears the recorder's listeners. The static
 * fields are shared state with no synchronization.
 */
package com.syritra.pandora.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioFormat;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.blankj.utilcode.util.AppUtils;
import com.syritra.pandora.App;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.ByteArrayCallback;
import com.syritra.pandora.RecordSoundSizeListener;
import com.syritra.pandora.OnRecordFinishListener;
import com.syritra.pandora.OnVolumeListener;
import com.syritra.pandora.RecordCallback;
import com.syritra.pandora.Logger2;
import com.zlw.main.recorderlib.a;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.RecordService;

public class RecorderManager {
    /**
     * Set when the service connects and cleared on unbind or disconnect.
     */
    private static RecordService recordService;
    /**
     * The current binding. Only one is kept, because bindRecordService unbinds any earlier one
     * first.
     */
    private static ServiceConnection serviceConnection;
    /**
     * Created and configured by getRecorder; read it through getRecorder rather than through this
     * field.
     */
    private static a recorder;

    public static a getRecorder() {
        if (recorder == null) {
            recorder = a.e();
            recorder.init(BaseApp.getAppInstance(), false);
            RecordConfig config = recorder.getRecordConfig();
            // Sets a 16 kHz sample rate and MP3 output; the whole config is applied back through
            // changeRecordConfig.
            config.setSampleRate(16000);
            config.setFormat(RecordConfig.RecordFormat.MP3);
            // 16 位 PCM 编码
            config.setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT);
            recorder.changeRecordConfig(config);
            // Recordings go to the external cache dir when external storage is mounted, otherwise
            // to the internal cache dir.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                recorder.changeRecordDir(BaseApp.getAppInstance().getExternalCacheDir().getAbsolutePath() + "/");
            } else {
                recorder.changeRecordDir(BaseApp.getAppInstance().getCacheDir().getAbsolutePath() + "/");
            }
        }
        return recorder;
    }

    public static boolean isRecording() {
        // This also creates and configures the recorder if it does not exist yet.
        return getRecorder().getState() == RecordHelper.RecordState.RECORDING;
    }


    public static void resetRecorder() {
        // Unbinds first, then clears each listener by passing null; the casts select the overload
        // for each listener type.
        unbindRecordService();
        getRecorder().a((ByteArrayCallback) null);
        getRecorder().setRecordSoundSizeListener((RecordSoundSizeListener) null);
        getRecorder().setRecordResultListener((OnRecordFinishListener) null);
        getRecorder().a((OnVolumeListener) null);
        getRecorder().setRecordStateListener((RecordCallback) null);
    }


    // 在后台且系统为 8.0 及以上时，通过录音服务结束录音
    public static void stopRecording() {
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // No service is bound yet, so it binds first and calls a() from the connection
            // callback once the service arrives, which happens later on the main thread.
            if (recordService == null) {
                Logger2.debug("record stop 录音结束。。后台开始绑定服务");
                bindRecordService(() -> {
                    if (recordService != null) {
                        recordService.a();
                    }
                });
            } else {
                Logger2.debug("record stop 录音结束。。后台service结束录音");
                recordService.a();
            }
        } else {
            Logger2.debug("record stop 录音结束。。小于8.0 或者是在前台");
            if (getRecorder() != null) {
                getRecorder().stop();
            }
        }
    }

    /**
     * Does nothing when not bound. Otherwise it unbinds through the App context and clears both
     * fields, so the next background stop binds again.
     */
    private static void unbindRecordService() {
        if (serviceConnection != null) {
            App.getAppContext().unbindService(serviceConnection);
            recordService = null;
            serviceConnection = null;
        }
    }

    private static void bindRecordService(Runnable runnable) {
        Context appInstance = BaseApp.getApp();
        // Drops any earlier binding so only one connection is active; recordService keeps its old
        // value until the new connection sets it.
        if (serviceConnection != null) {
            appInstance.unbindService(serviceConnection);
            serviceConnection = null;
        }
        Intent intent = new Intent(appInstance, RecordService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to RecordService.a, whose a() returns the RecordService
                // stored here.
                recordService = ((RecordService.a) service).a();
                Logger2.debug("record stop 录音结束。。连接成功:@" + hashCode() + " @" + recordService.hashCode());

                // The deferred action runs on every connect of this binding, including a reconnect
                // after the service restarts.
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger2.debug("record stop 录音结束。。断开连接:@" + hashCode());

                // Only recordService is cleared; the binding itself stays registered, so the
                // system can reconnect it.
                recordService = null;
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not running. The binding lasts until
        // unbindRecordService or the next bindRecordService call.
        appInstance.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /*cannot be more than 100, more than 100 is 100*/
    public static int calculateVolumeLevel(int volume) {
        // 放大两倍
        int baseVolume = 40;
        int minVolume = 5;

        // 低于基准音量时按最小值计算
        int result = volume - baseVolume;
        // Worked values: 30 gives -10, raised to 5, then 10; 40 gives 0, then 0; 60 gives 20, then
        // 40; 100 gives 60, then 120, capped at 100.
        if (result < 0) {
            result = minVolume;
        }
        int re = (int) (result * 2f);
        if (re > 100) return 100;
        return re;
    }
}
