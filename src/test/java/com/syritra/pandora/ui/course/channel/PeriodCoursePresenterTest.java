/*
 * Tests PeriodCoursePresenter's expiry rules under Robolectric. calcDayIndex is called directly
 * with fixed times. loadDayProducts reports to the fake PeriodView, whose fields record what the
 * presenter showed. showFloatingTip is run on a bare FrameLayout. The products test needs a
 * signed-in user, and it idles the main looper because the products are shown only after
 * loadDayProducts has returned. The tip test shares one presenter and one container across its
 * steps, so it calls removeFloatingView before it shows a tip with a new day count.
 */
package com.syritra.pandora.ui.course.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.syritra.pandora.R;
import com.syritra.pandora.base.ui.LoadingView2;
import com.syritra.pandora.ui.course.SignedIn;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import io.reactivex.Observable;

/**
 * The expiry rules of the channel page: calcDayIndex, which day indexes ask the server for renewal
 * products, and the floating "expires in N days" tip.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodCoursePresenterTest {

    private static final long DAY = 24 * 3600 * 1000L;
    private static final long HOUR = 3600 * 1000L;

    /** The channel page as the presenter sees it. */
    static class PeriodView implements CoursePeriodView {
        /**
         * Stays null until showProducts runs, so a null here shows that the presenter never handed
         * over any products.
         */
        Integer dayIndex;
        List products;
        boolean loadingHidden;

        @Override
        public void showProducts(int dayIndex, List products) {
            this.dayIndex = dayIndex;
            this.products = products;
        }

        @Override
        public void hideLoading2() {
            loadingHidden = true;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        /**
         * Returning this compiles only because the fake is itself a LoadingView2, so the
         * presenter's loading calls land on the methods above.
         */
        @Override
        public LoadingView2 asLoadingView() {
            return this;
        }

        /**
         * The lifecycle observable never emits, so this binding never ends the presenter's
         * subscriptions during a test.
         */
        @Override
        public <T> LifecycleTransformer<T> bindUntilDestroy() {
            return RxLifecycle.bind(Observable.never());
        }
    }

    @Test
    public void calcDayIndexCountsWholeDaysFromTheStartOfTodayAndMarksAnEarlierExpiry() {
        PeriodCoursePresenter presenter = new PeriodCoursePresenter();
        // Worked through the asserts below: an expiry 3 days and one hour past zero gives 3, one
        // hour past zero gives 0, and one hour before zero gives -1. Whole days are counted from
        // zero, and an expiry before it comes out negative.
        long today = 90_000_000L;
        long zero = 57_600_000L;
        assertEquals(3, presenter.calcDayIndex(today, zero + 3 * DAY + HOUR));
        assertEquals(0, presenter.calcDayIndex(today, zero + HOUR));
        assertEquals(-1, presenter.calcDayIndex(today, zero - HOUR));
    }

    @Test
    public void onlyAnExpiryWithinTenDaysAsksForRenewalProducts() {
        SignedIn.as("13800000012");
        PeriodCoursePresenter presenter = new PeriodCoursePresenter();
        PeriodView view = new PeriodView();
        presenter.attachView(view);
        long now = System.currentTimeMillis();

        // An expiry 30 days away only hides the loading, and showProducts is never called.
        presenter.loadDayProducts("c-speak-1", now + 30 * DAY, now);
        assertTrue(view.loadingHidden);
        assertNull(view.dayIndex);

        view.loadingHidden = false;
        long expiry = now + 4 * DAY;
        presenter.loadDayProducts("c-speak-1", expiry, now);
        // The products arrive after loadDayProducts returns, so the looper is drained until
        // showProducts has run or 30 seconds have passed.
        long end = System.currentTimeMillis() + 30_000;
        while (view.dayIndex == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        // The index shown is one less than calcDayIndex gives for the same two times, and the
        // answer holds two products.
        assertEquals(presenter.calcDayIndex(now, expiry) - 1, (int) view.dayIndex);
        assertEquals(2, view.products.size());
    }

    @Test
    public void theFloatingTipSaysWhenTheCourseEndsAndReportsItsDayIndex() {
        PeriodCoursePresenter presenter = new PeriodCoursePresenter();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        int[] clicked = {-2};
        presenter.showFloatingTip(container, 5, value -> clicked[0] = value);
        // A second call on the same container still leaves one child, so showing the tip again
        // does not stack a second view.
        presenter.showFloatingTip(container, 5, value -> clicked[0] = value);
        assertEquals(1, container.getChildCount());
        assertEquals("5天后课程到期", ((TextView) container.findViewById(R.id.tv_floating_title)).getText().toString());
        // The finish button hands the callback the day index the tip was shown with.
        container.findViewById(R.id.tv_finish).performClick();
        assertEquals(5, clicked[0]);

        presenter.removeFloatingView();
        assertEquals(0, container.getChildCount());
        // The tip also works with a null callback, and its title depends on the day index: 0 gives
        // the expires-today text.
        presenter.showFloatingTip(container, 0, null);
        assertEquals("课程将于今天到期", ((TextView) container.findViewById(R.id.tv_floating_title)).getText().toString());
        presenter.removeFloatingView();
        // A negative index, an expiry already past, gives the expired text.
        presenter.showFloatingTip(container, -1, null);
        assertEquals("课程已到期", ((TextView) container.findViewById(R.id.tv_floating_title)).getText().toString());
    }
}
