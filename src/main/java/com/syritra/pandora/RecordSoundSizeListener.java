package com.syritra.pandora;

/** Told the sound level while the recorder records. */
public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
