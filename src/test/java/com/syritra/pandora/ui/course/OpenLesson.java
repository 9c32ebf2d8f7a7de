package com.syritra.pandora.ui.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Opens a lesson of the demo channel as the channel page does (CourseDetailActivity.start), or
 * as a trial lesson, and waits for its topic page; taps the way a finger does.
 */
public final class OpenLesson {

    private static ActivityController<CourseDetailActivity> open;

    private OpenLesson() {
    }

    public static CourseDetailActivity of(String practiceId) {
        Activity channelPage = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.start(channelPage, "c-speak-1", practiceId, practiceId, null);
        return launched(channelPage);
    }

    /** A lesson the user's period has not reached yet, opened as a trial lesson (startTrial). */
    public static CourseDetailActivity trial(String practiceId) {
        Activity trialPage = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.startTrial(trialPage, practiceId, "", "c-speak-1", "test");
        return launched(trialPage);
    }

    private static CourseDetailActivity launched(Activity from) {
        Intent started;
        do {
            started = shadowOf(from).getNextStartedActivity();
        } while (!CourseDetailActivity.class.getName().equals(started.getComponent().getClassName()));
        open = Robolectric.buildActivity(CourseDetailActivity.class, started).setup();
        return open.get();
    }

    /** Closes the lesson opened last, so that nothing it left queued (popups, timers) outlives the test. */
    public static void close() {
        if (open != null) {
            open.pause().stop().destroy();
            open = null;
            ShadowLooper.idleMainLooper();
        }
    }

    /** The lesson's page of that kind, once it is shown. */
    public static <T extends Fragment> T topic(CourseDetailActivity lesson, Class<T> kind) {
        return until(() -> {
            for (Fragment f : lesson.getSupportFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) {
                    return kind.cast(f);
                }
            }
            return null;
        });
    }

    /** Runs the main looper (and the app's background work) until the value is there. */
    public static <T> T until(Supplier<T> value) {
        long end = System.currentTimeMillis() + 30_000;
        T t;
        while ((t = value.get()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return t;
    }

    /** Runs the main looper (and the app's background work) until the condition holds. */
    public static void until(BooleanSupplier done) {
        until(() -> done.getAsBoolean() ? done : null);
    }

    /** Screens started and not yet asked for, in the application that started them. */
    private static final List<Intent> startedScreens = new ArrayList<>();
    private static Application startedIn;

    /**
     * A screen of that class that the app started, waited for. The others started meanwhile (the
     * home's entry popups, which answer in either order, and permission requests) are kept for
     * later asks.
     */
    public static Intent started(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        if (startedIn != app) {
            startedScreens.clear();
            startedIn = app;
        }
        return until(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                startedScreens.add(next);
            }
            for (Intent intent : startedScreens) {
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    startedScreens.remove(intent);
                    return intent;
                }
            }
            return null;
        });
    }

    /** A press and release on the view, then the press animations run out. */
    public static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** A finger's tap on the middle of the view, dispatched to the screen's window as the screen would. */
    public static void tap(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
