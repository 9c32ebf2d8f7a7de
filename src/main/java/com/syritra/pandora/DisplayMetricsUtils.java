/*
 * Converts dp to pixels with the current density, adding 0.5 before truncating: 8 dp at 2.75 gives
 * (int)(22 + 0.5) = 22.
 */
package com.syritra.pandora;

import android.content.Context;

public final class DisplayMetricsUtils {

    public static int dpToPx(final Context context, final double dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
