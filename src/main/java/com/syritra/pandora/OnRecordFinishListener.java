package com.syritra.pandora;

import java.io.File;

/** Handed the recorded file when the recorder stops. */
public interface OnRecordFinishListener {
    void onResult(File result);
}
