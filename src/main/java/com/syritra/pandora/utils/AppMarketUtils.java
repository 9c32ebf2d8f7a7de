package com.syritra.pandora.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AppMarketUtils {
    public static void openAppMarket(Context context, String appId, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appId)) {
                appId = context.getPackageName();
            }
            Uri uri = Uri.parse("market://details?id=" + appId);

            Intent gpIntent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                gpIntent.setPackage(marketPkg);      // 有目标市场
            }

            // The context may not be an Activity, and starting an activity from any other context
            // needs a new task.
            gpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(gpIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
