/*
 * Receives recorder state changes as RecordHelper.RecordState values and errors as message
 * strings.
 */
package com.syritra.pandora;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordCallback {

    void onStateChanged(RecordHelper.RecordState recordState);

    void onError(String error);

}
