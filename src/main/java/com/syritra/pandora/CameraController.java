/*
 * Owns the Android Camera used for barcode scanning. It opens and configures the device, runs the
 * preview, hands single preview frames to a handler, and turns frames into luminance sources
 * cropped to the scan box. Callers open the camera with a surface holder, start the preview, and
 * then request frames one at a time; stopPreview and closeDriver undo these steps. The scan box is
 * computed lazily in screen pixels and scaled into preview coordinates, and both rectangles stay
 * cached until the camera closes or a manual size is set. Public methods other than
 * buildLuminanceSource are synchronized on the instance.
 */
package com.syritra.pandora;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

/**
 * 相机控制器
 */
public final class CameraController {

    private static final String TAG = "tw";
    private final Context context;
    private final CameraConfigurator configurator;
    private final CameraPreviewCallback previewCallback;
    private CameraPreview cameraPreview;
    // 自定义配置
    private ZxingConfig zxingConfig;
    // 相机驱动
    private Camera camera;
    private Rect framingRect; //扫码框区域
    private Rect framingRectInPreview; //相机预览框区域
    /**
     * Set by the first successful openCamera and never cleared, so initFromCamera runs only once
     * even if the camera is closed and reopened.
     */
    private boolean initialized;
    private boolean previewing; //预览状态
    /**
     * A size passed to setManualFramingRect before the first open is parked here, then applied and
     * zeroed inside openCamera.
     */
    private int requestedFramingWidth;
    private int requestedFramingHeight;
    /**
     * A negative value makes openCamera use the no-argument CameraOpener.open.
     */
    private int requestedCameraId = -1;

    public CameraController(Context context, ZxingConfig config) {
        this.context = context;
        configurator = new CameraConfigurator(context);
        previewCallback = new CameraPreviewCallback(configurator);
        zxingConfig = config;
    }

    /**
     * 打开相机驱动
     */
    public synchronized void openCamera(SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so a second call only attaches the new surface holder.
        Camera camera = this.camera;
        if (camera == null) {
            if (requestedCameraId >= 0) {
                camera = CameraOpener.open(requestedCameraId);
            } else {
                camera = CameraOpener.open();
            }
            if (camera == null) {
                // A null from the opener is raised as IOException, the same type setPreviewDisplay
                // throws, so callers handle both failures one way.
                throw new IOException();
            }
            this.camera = camera;
        }

        camera.setPreviewDisplay(holder);

        if (!initialized) {
            initialized = true;
            configurator.initFromCamera(camera);
            // The deferred manual size is applied only here because setManualFramingRect needs the
            // screen resolution that initFromCamera provides.
            if (requestedFramingWidth > 0 && requestedFramingHeight > 0) {
                setManualFramingRect(requestedFramingWidth, requestedFramingHeight);
                requestedFramingWidth = 0;
                requestedFramingHeight = 0;
            }
        }

        Camera.Parameters parameters = camera.getParameters();
        // The flattened copy lets the original parameters be restored if the desired settings are
        // rejected.
        String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save these, temporarily
        try {
            configurator.setDesiredParameters(camera);
        } catch (RuntimeException re) {
            Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
            Log.i(TAG, "Resetting to saved camera params: " + parametersFlattened);
            // Reset:
            if (parametersFlattened != null) {
                // Restores the saved parameters and retries the desired settings once. A second
                // failure is only logged, and openCamera still returns normally.
                parameters = camera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    camera.setParameters(parameters);
                    configurator.setDesiredParameters(camera);
                } catch (RuntimeException re2) {
                    Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        }

    }

    /**
     * 获取取景框，即识别区域
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            // Without a camera there is no size information yet, so null is returned and nothing
            // is cached.
            if (camera == null) {
                return null;
            }
            Point screenResolution = configurator.getScreenResolution();
            if (screenResolution == null) {
                // Called early, before init even finished
                return null;
            }

            int width;
            int height;

            // The box is a square 60% of the screen width. On a 1080x1920 screen the width is 648,
            // left is (1080-648)/2=216 and top is (1920-648)/5=254, giving Rect(216, 254, 864,
            // 902).
            width = (int) (screenResolution.x * 0.6);
            height = width;

            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 5; //框偏上显示

            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            Log.d(TAG, "Calculated framing rect: " + framingRect);
        }
        return framingRect;
    }

    /**
     * 相机预览区域
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect framingRect = getFramingRect();
            if (framingRect == null) {
                return null;
            }
            // Works on a copy so the cached screen-space framingRect is not altered.
            Rect rect = new Rect(framingRect);
            Point cameraResolution = configurator.getCameraResolution();
            Point screenResolution = configurator.getScreenResolution();
            if (cameraResolution == null || screenResolution == null) {
                // Called early, before init even finished
                return null;
            }

            // The axes are crossed: screen x is scaled by the camera's y and screen y by the
            // camera's x. For a 1280x720 camera on a 1080x1920 screen, Rect(216, 254, 864, 902)
            // becomes Rect(144, 169, 576, 601) after integer division.
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;

            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 相机开启状态
     */
    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * 开启预览
     */
    public synchronized void startPreview() {
        Camera theCamera = camera;
        // The previewing flag makes repeated calls no-ops. Each real start creates a fresh
        // CameraPreview, which stopPreview stops and drops.
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
            cameraPreview = new CameraPreview(this.camera);
        }
    }

    /**
     * 停止预览，并且释放autoFocusCallback
     */
    public synchronized void stopPreview() {
        if (cameraPreview != null) {
            cameraPreview.stop();
            cameraPreview = null;
        }
        if (camera != null && previewing) {
            camera.stopPreview();
            // Clears the handler and message held by the frame callback once the preview stops.
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * 释放相机驱动资源
     */
    public synchronized void closeDriver() {
        // Dropping the cached rectangles makes the next getFramingRect recompute them, while
        // initialized stays set.
        if (camera != null) {
            camera.release();
            camera = null;
            // Make sure to clear these each time we close the camera.
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    /**
     * 切换闪光灯
     */
    public synchronized void toggleTorch(CaptureActivityHandler handler) {
        // Requires an open camera with a flash. Flips between torch and off, and tells the capture
        // handler 8 for torch on and 9 for off.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // A null flash mode means the camera has no flash setting, so nothing changes and no
        // message is sent.
        if (parameters.getFlashMode() == null) {
            return;
        }
        Message message = new Message();
        if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            message.what = 9;
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            message.what = 8;
        }
        camera.setParameters(parameters);
        handler.sendMessage(message);
    }

    /**
     * 请求一帧相机数据。如果想连续获取请在返回结果后再调用此方法
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        // When the camera is closed or not previewing, the request is dropped and the handler
        // receives nothing.
        if (theCamera != null && previewing) {
            previewCallback.setHandler(handler, message);
            theCamera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * 指定的取景区域
     */
    public synchronized void setManualFramingRect(int width, int height) {
        // Before the first open the size is only stored, and openCamera applies it later.
        if (initialized) {
            Point screenResolution = configurator.getScreenResolution();
            // The size is clamped to the screen and centred on both axes, unlike the automatic
            // box. Asking for 800x600 on 1080x1920 gives left 140, top 660 and Rect(140, 660, 940,
            // 1260).
            if (width > screenResolution.x) {
                width = screenResolution.x;
            }
            if (height > screenResolution.y) {
                height = screenResolution.y;
            }
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            Log.d(TAG, "Calculated manual framing rect: " + framingRect);
            // Clearing the preview rectangle makes the next getFramingRectInPreview rescale the
            // new box.
            framingRectInPreview = null;
        } else {
            requestedFramingWidth = width;
            requestedFramingHeight = height;
        }
    }

    /**
     * A factory method to build the appropriate LuminanceSource object based on the format
     * of the preview buffers, as described by Camera.Parameters.
     *
     * @param data   A preview frame.
     * @param width  The width of the image.
     * @param height The height of the image.
     * @return A PlanarYUVLuminanceSource instance.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The result is null until the camera is open and both resolutions are known, and the
        // caller receives that null.
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }

        // A missing config is replaced by defaults and kept for later calls.
        if (zxingConfig == null) {
            zxingConfig = new ZxingConfig();
        }

        if (zxingConfig.isFullScreenScan()) {
            // Full-screen scanning ignores the box and uses the whole frame.
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }

        //top区域高度
        int typeBarHeight = context.getResources().getDimensionPixelSize(com.yzq.zxinglibrary.R.dimen.toolBarHeight);
        // The crop starts below the toolbar: the box top plus the toolbar height in pixels. With
        // box (144, 169, 576, 601) and a 144 px toolbar, the crop is 432x432 at left 144, top 313.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top + typeBarHeight, rect.width(), rect.height(), false);
    }

}
