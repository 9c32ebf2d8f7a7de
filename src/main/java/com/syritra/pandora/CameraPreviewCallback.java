/*
 * Forwards a camera preview frame to a registered Handler as one Message carrying the configured
 * camera resolution. Delivery is one-shot: the handler is cleared after each send, so setHandler
 * must be called again before the next frame is wanted. Frames that arrive with no handler or no
 * resolution are only logged.
 */
package com.syritra.pandora;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class CameraPreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = CameraPreviewCallback.class.getSimpleName();

    private final CameraConfigurator configManager;
    private Handler handler;
    private int messageWhat;

    CameraPreviewCallback(CameraConfigurator configManager) {
        this.configManager = configManager;
    }

    void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        // Reads the field once, so the null check and the send use the same handler.
        Handler thisHandler = handler;
        if (cameraResolution != null && thisHandler != null) {
            // The resolution's x goes in arg1, its y in arg2, and the raw frame bytes in obj.
            Message message = thisHandler.obtainMessage(messageWhat, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
            handler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler or resolution available");
        }
    }

}
