/*
 * Sizes and labels a MsgView badge from a count. A count of zero or less gives a textless 5dp dot,
 * 1 to 9 gives an 18dp square showing the digit, and 10 to 99 gives a wrap-content badge with 6dp
 * side padding. Anything above 99 shows 99+.
 */
package com.syritra.pandora;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

/**
 * msgView小红点数字包数工具类
 */

public class MsgViewBadgeUtil {

    public static void setBadgeCount(MsgView msgView, int count) {
        if (msgView == null)
            return;
        // The cast requires the badge to sit in a RelativeLayout. The same params object is edited
        // and then set back on the view.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView
                .getLayoutParams();
        DisplayMetrics displayMetrics = msgView.getResources()
                .getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        if (count <= 0) {
            msgView.setStrokeWidth(0);
            msgView.setText("");
            // dp values are multiplied by density and truncated, so at density 2.75, 5dp gives 13
            // px and 18dp gives 49 px.
            layoutParams.width = (int) (5.0F * displayMetrics.density);
            layoutParams.height = (int) (5.0F * displayMetrics.density);
            msgView.setLayoutParams(layoutParams);
            return;
        }
        // Height is 18dp for every positive count; only the width, padding and text differ below.
        layoutParams.height = (int) (18.0F * displayMetrics.density);
        if ((count > 0) && (count < 10)) {
            layoutParams.width = (int) (18.0F * displayMetrics.density);
            msgView.setText("" + count);
        } else if ((count > 9) && (count < 100)) {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            msgView.setPadding((int)(6.0F * displayMetrics.density), 0, (int) (6.0F * displayMetrics.density), 0);
            msgView.setText("" + count);
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            msgView.setPadding((int)(6.0F * displayMetrics.density), 0, (int) (6.0F * displayMetrics.density), 0);
            msgView.setText("99+");
        }
        msgView.setLayoutParams(layoutParams);
    }
}
