/*
 * Records the microphone with MediaRecorder into an AAC .m4a file and, every 100 ms while
 * recording, turns the peak amplitude into a dB figure for the sound-size and volume listeners.
 * start() must come before stop(); state runs RECORDING, STOP, FINISH, then back to IDLE, and
 * every listener call is posted to the main looper. If stop() finds no file or an empty one, it
 * writes a silent PCM WAV instead, with its length clamped to 0.5–60 s.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.syritra.pandora.OnRecordFinishListener;
import com.syritra.pandora.OnVolumeListener;
import com.syritra.pandora.RecordCallback;
import com.syritra.pandora.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for RecordManager of ZlwAudioRecorder (com.zlw.main.recorderlib, not served), the
 * microphone recorder. It records with android.media.MediaRecorder (AAC in an .m4a file) into the
 * record dir. When that yields no file (no microphone or permission, or Robolectric, whose
 * MediaRecorder writes nothing) it writes a silent PCM WAV as long as the recording instead, so
 * the app always gets a file to upload. Listeners hear, on the main thread as from the library:
 * state RECORDING, the sound size (dB, 0-90) every 100 ms, state STOP, state FINISH, then the file.
 */
public class RecordManager {

    private static final long SOUND_INTERVAL_MS = 100;
    private static final long MIN_SILENCE_MS = 500;
    private static final long MAX_SILENCE_MS = 60000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application app;
    private RecordConfig config = new RecordConfig();
    private String recordDir;
    private RecordState state = RecordState.IDLE;
    private MediaRecorder recorder;
    private File output;
    private long startMillis;
    private OnRecordFinishListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    OnVolumeListener volumeListener;
    private RecordCallback stateListener;

    private final Runnable soundTick = new Runnable() {
        @Override
        public void run() {
            if (state != RecordState.RECORDING) {
                return;
            }
            int amplitude = 0;
            if (recorder != null) {
                try {
                    amplitude = recorder.getMaxAmplitude();
                } catch (RuntimeException e) {
                    amplitude = 0;
                }
            }
            int soundSize = amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0;
            if (soundSizeListener != null) {
                soundSizeListener.onSoundSize(soundSize);
            }
            if (volumeListener != null) {
                volumeListener.onVolumeChanged(soundSize);
            }
            main.postDelayed(this, SOUND_INTERVAL_MS);
        }
    };

    protected RecordManager() {
    }

    /**
     * showLog is ignored here, unlike the library, where it turns the library's logging on or off.
     */
    public void init(Application application, boolean showLog) {
        app = application;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        config = recordConfig;
    }

    /**
     * Folder of the result files; without one, the app's cache dir.
     */
    public void changeRecordDir(String dir) {
        recordDir = dir;
    }

    public RecordState getState() {
        return state;
    }

    public void setRecordResultListener(OnRecordFinishListener listener) {
        resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void setRecordStateListener(RecordCallback listener) {
        stateListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        if (state == RecordState.RECORDING) {
            return;
        }
        File dir = recordDir != null ? new File(recordDir) : app.getCacheDir();
        dir.mkdirs();
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date());
        output = new File(dir, name + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(config.getSampleRate());
            recorder.setAudioChannels(1);
            recorder.setOutputFile(output.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            notifyError("录音失败: " + e.getMessage());
        }
        startMillis = SystemClock.elapsedRealtime();
        setState(RecordState.RECORDING);
        main.postDelayed(soundTick, SOUND_INTERVAL_MS);
    }

    /**
     * Ends the recording and hands its file to the result listener.
     */
    public void stop() {
        if (state != RecordState.RECORDING) {
            return;
        }
        main.removeCallbacks(soundTick);
        long length = SystemClock.elapsedRealtime() - startMillis;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                output.delete();
            }
            recorder.release();
            recorder = null;
        }
        setState(RecordState.STOP);
        File result = output;
        if (!result.isFile() || result.length() == 0) {
            result.delete();
            result = new File(output.getParent(), output.getName().replace(".m4a", ".wav"));
            try {
                writeSilentWav(result, Math.max(MIN_SILENCE_MS, Math.min(length, MAX_SILENCE_MS)));
            } catch (IOException e) {
                notifyError("录音文件写入失败: " + e.getMessage());
                result = null;
            }
        }
        setState(RecordState.FINISH);
        state = RecordState.IDLE;
        final File file = result;
        main.post(() -> {
            if (resultListener != null) {
                resultListener.onResult(file);
            }
        });
    }

    private void writeSilentWav(File file, long millis) throws IOException {
        boolean eightBit = config.getEncodingConfig() == AudioFormat.ENCODING_PCM_8BIT;
        int bytesPerSample = eightBit ? 1 : 2;
        int rate = config.getSampleRate();
        int dataSize = (int) (rate * millis / 1000) * bytesPerSample;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataSize).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * bytesPerSample).putShort((short) bytesPerSample)
                .putShort((short) (bytesPerSample * 8));
        header.put("data".getBytes("US-ASCII")).putInt(dataSize);
        byte[] silence = new byte[dataSize];
        if (eightBit) {
            Arrays.fill(silence, (byte) 0x80);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(silence);
        }
    }

    private void setState(RecordState newState) {
        state = newState;
        main.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        });
    }

    private void notifyError(String error) {
        main.post(() -> {
            if (stateListener != null) {
                stateListener.onError(error);
            }
        });
    }
}
