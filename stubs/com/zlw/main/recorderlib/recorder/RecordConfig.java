package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

import java.io.Serializable;

/**
 * Replaces RecordConfig of ZlwAudioRecorder (com.zlw.main.recorderlib, not served). The sample
 * rate and encoding shape the recording; the stand-in has no MP3 encoder, so it writes AAC (.m4a)
 * or, when the device yields nothing, WAV, whatever format is asked for.
 */
public class RecordConfig implements Serializable {

    private RecordFormat format = RecordFormat.MP3;
    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    public enum RecordFormat {
        MP3
    }

    public void setFormat(RecordFormat format) {
        this.format = format;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * AudioFormat.ENCODING_PCM_16BIT or ENCODING_PCM_8BIT.
     */
    public int getEncodingConfig() {
        return encodingConfig;
    }

    public void setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
    }
}
