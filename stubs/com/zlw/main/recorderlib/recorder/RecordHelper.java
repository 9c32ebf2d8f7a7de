package com.zlw.main.recorderlib.recorder;

/**
 * Replaces RecordHelper of ZlwAudioRecorder (com.zlw.main.recorderlib, not served) for its state
 * enum; the recording itself is in RecordManager.
 */
public class RecordHelper {

    private RecordHelper() {
    }

    public enum RecordState {
        IDLE, RECORDING, STOP, FINISH
    }
}
