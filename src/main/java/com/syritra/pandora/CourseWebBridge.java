/*
 * Exposes two JavaScript-callable methods to a WebView. One calls pauseDelayed on the shared
 * TimerManager when the page reports false; the other asks the hosting CourseDetailActivity to
 * handle a done click on the main thread.
 */
package com.syritra.pandora;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.utils.timer.TimerManager;

public class CourseWebBridge {
    private Handler mainHandler;
    private CourseDetailActivity courseActivity;

    public CourseWebBridge(CourseDetailActivity activity) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.courseActivity = activity;
    }

    @JavascriptInterface
    public void learningState(boolean state) {
        if (!state) {
            TimerManager.getInstance().pauseDelayed();
        }
    }

    final Runnable practiceNextTask = new Runnable() {
        @Override
        public void run() {
            if (courseActivity != null) {
                courseActivity.onDoneClick();
            }
        }
    };

    @JavascriptInterface
    public void practiceNext(String message) {
        // JavascriptInterface methods are called off the main thread, so the activity call is
        // posted through mainHandler.
        mainHandler.post(practiceNextTask);
    }
}
