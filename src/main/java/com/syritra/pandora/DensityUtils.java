/*
 * Converts a value to pixels using a display density that is looked up once and cached in a static
 * field. The density is first read by reflection from a static DisplayMetrics field of a host
 * app's font-settings class. When that lookup throws, it is read from the context's resources
 * instead.
 */
package com.syritra.pandora;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class DensityUtils {

    /**
     * The value -1 marks the density as not yet read; initDensity and scaledToPx both test for it.
     */
    private static float density = -1;

    /**
     * Halves the input before scaling. For f = 10 at density 3 this gives 5, then (int)(5 * 3 +
     * 0.5) = 15.
     */
    public static int dpToPx(Context context, float f) {
        return scaledToPx(context, (f * 160) / 320);
    }

    private static void initDensity(Context context) {
        if (density < 0f) {
            try {//兼容QQ字体变大模式
                Class<?> fontSettingManagerCls = Class.forName("com.tencent.mobileqq.app.FontSettingManager");
                Field customMetricsField = fontSettingManagerCls.getDeclaredField("customMetrics");
                customMetricsField.setAccessible(true);
                Object customMetricsObj = customMetricsField.get(null);
                if (customMetricsObj instanceof DisplayMetrics) {
                    DisplayMetrics metrics = (DisplayMetrics) customMetricsObj;
                    density = metrics.density;
                    int height = metrics.heightPixels;
                }
            } catch (Exception ignored) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                density = displayMetrics.density;
                int height = displayMetrics.heightPixels;
            }
        }
    }

    private static int scaledToPx(Context context, float f) {
        if (DensityUtils.density == -1f) {
            initDensity(context);
        }
        return (int) (f * density + 0.5f);
    }
}
