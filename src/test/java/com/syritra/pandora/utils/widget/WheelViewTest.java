package com.syritra.pandora.utils.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syritra.pandora.ui.me.courseremind.ListWheelAdapter;
import com.syritra.pandora.utils.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * The reminder time picker's wheel: a drag of 1.7 items up settles on the item two
     * below, a short drag springs back, and the ends hold.
     */
    @Test
    public void dragSettlesOnTheNearestItemAndStopsAtTheEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new ListWheelAdapter<>(activity, Arrays.asList("07", "08", "09", "10", "11")));
        wheel.setVisibleItems(5);
        List<String> changes = new ArrayList<>();
        wheel.addChangingListener((view, oldValue, newValue) -> changes.add(oldValue + ">" + newValue));
        wheel.setCurrentItem(1);
        assertEquals(Arrays.asList("0>1"), changes);

        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        int itemHeight = wheel.getMeasuredHeight() / 5;

        drag(wheel, -itemHeight * 17 / 10);
        assertEquals(3, wheel.getCurrentItem());

        drag(wheel, itemHeight * 3 / 10);
        assertEquals(3, wheel.getCurrentItem());

        drag(wheel, -itemHeight * 4);
        assertEquals(4, wheel.getCurrentItem());

        drag(wheel, itemHeight * 9);
        assertEquals(0, wheel.getCurrentItem());
        assertEquals("4>3", changes.get(changes.size() - 4));
    }

    /**
     * Drags slowly (no fling) by dy pixels, one pixel a move since the scroller drops fractions of
     * a pixel, lets go, and lets the wheel settle.
     */
    private static void drag(WheelView wheel, int dy) {
        long down = SystemClock.uptimeMillis();
        float y = 500;
        wheel.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 150, y, 0));
        long time = down;
        for (int i = 1; i <= Math.abs(dy); i++) {
            time += 20;
            y = 500 + Integer.signum(dy) * i;
            wheel.onTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, 150, y, 0));
        }
        time += 500;
        wheel.onTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, 150, y, 0));
        // The scroller reposts one step at a time; let 16 ms pass before each step.
        for (int i = 0; i < 300 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }
}
