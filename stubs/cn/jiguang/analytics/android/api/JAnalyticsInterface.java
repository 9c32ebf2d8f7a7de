// Stand-in for cn.jiguang.analytics.android.api.JAnalyticsInterface (JAnalytics SDK, not served;
// decision 7): nothing is reported anywhere; a page start is only written to the Android log.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    public static void onPageStart(Context context, String pageName) {
        Log.d("JAnalytics", "page start: " + pageName);
    }
}
