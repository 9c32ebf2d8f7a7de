package com.syritra.pandora;

/** Told the volume while something records or plays. */
public interface OnVolumeListener {
    void onVolumeChanged(int volume);
}
