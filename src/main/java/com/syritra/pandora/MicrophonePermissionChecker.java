/*
 * Tests whether audio can be recorded by actually starting a MediaRecorder on the microphone,
 * writing to a temporary file. A start that does not throw counts as granted. Afterwards the
 * finally block always attempts stop and release, and deletes the temp file if it was created.
 */
package com.syritra.pandora;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;

import java.io.File;

class MicrophonePermissionChecker implements CursorAction {

    private Context context;

    MicrophonePermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasRecordAudioPermission() throws Throwable {
        MediaRecorder recorder = new MediaRecorder();
        File tempFile = null;
        try {
            // The file is created first so its path can be given to setOutputFile. If creating it
            // throws, the catch treats that like a failed start.
            tempFile = File.createTempFile("permission", "test");
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(tempFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Throwable t) {
            // A device without a microphone has nothing to refuse; on one with a microphone, a
            // failed start means recording is refused.
            return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        } finally {
            // stop() fails when recording never started, so each cleanup call is guarded on its
            // own and release still runs.
            try { recorder.stop(); } catch (Exception ignored) { }
            try { recorder.release(); } catch (Exception ignored) { }
            if (tempFile != null && tempFile.exists()) {
                 tempFile.delete();
            }
        }
        // Reached only when start() returned without throwing.
        return true;
    }
}
