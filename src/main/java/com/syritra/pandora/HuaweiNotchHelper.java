/*
 * Detects a display notch through the device-specific android.util.FtFeature class, which it loads
 * by reflection from the window's class loader. isNotchSupported returns false for a null window
 * or when any reflective step fails. getNotchHeight returns 0 in that case and otherwise the size
 * from NotchUtils. applyToActivity only defers to the base helper.
 */
package com.syritra.pandora;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Window;

import java.lang.reflect.Method;

public class HuaweiNotchHelper extends BaseWindowHelper {

    private Class featureClass;
    private Method featureMethod;

    @RequiresApi(Build.VERSION_CODES.O)
    @Override
    public boolean isNotchSupported(Window window) {
        if (window == null) return false;
        ClassLoader classLoader = window.getContext().getClassLoader();
        boolean hasNotch = false;
        try {
            featureClass = classLoader.loadClass("android.util.FtFeature");
            featureMethod = featureClass.getMethod("isFeatureSupport", int.class);
            hasNotch = (boolean) featureMethod.invoke(featureClass, 0x00000020);
        } catch (Throwable e) {
        }
        return hasNotch;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Override
    public int getNotchHeight(Window window) {
        // The reflective lookup runs again on every call.
        if (!isNotchSupported(window)) {
            return 0;
        } else {
            return NotchUtils.getNotchSize(window.getContext());
        }
    }

    @Override
    public void applyToActivity(Activity activity, WindowCallback windowCallback) {
        super.applyToActivity(activity, windowCallback);
    }

}
