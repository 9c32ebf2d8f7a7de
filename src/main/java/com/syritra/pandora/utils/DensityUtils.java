/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel. Example:
 * 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
 */
package com.syritra.pandora.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils {


    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return  (int) (dp * displayMetrics.density + 0.5f);
    }
}
