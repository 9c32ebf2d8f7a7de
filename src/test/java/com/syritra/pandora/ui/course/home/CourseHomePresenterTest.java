/*
 * Drives CourseHomePresenter with a view that records what it receives, in place of the home
 * fragment. Before each test, LocalServer.use() runs and the view is attached. One test loads the
 * home signed out and polls until the refresh callback arrives. The other feeds expiry times to
 * updateVipStatus and checks the status text and countdown flag. HomeView keeps only the last
 * value each callback got, so each assertion reads the most recent call.
 */
package com.syritra.pandora.ui.course.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.annotation.NonNull;

import com.syritra.pandora.LocalServer;
import com.syritra.pandora.base.ui.LoadingView2;
import com.syritra.pandora.network.bean.CourseHomeBean;
import com.syritra.pandora.utils.DateUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The course home's presenter: a signed-out user who is no guest gets no home but the loading
 * ends; the hot-VIP status line. The view here records what the home fragment would show.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseHomePresenterTest {

    /**
     * JUnit 4 makes a new instance for each test, so every test starts with a fresh presenter and
     * a view whose flags are false and whose fields are null.
     */
    private final HomeView view = new HomeView();
    private final CourseHomePresenter presenter = new CourseHomePresenter();

    @Before
    public void attach() {
        LocalServer.use();
        presenter.attachView(view);
    }

    @Test
    public void signedOutWithoutGuestModeShowsNothingButEndsLoading() throws InterruptedException {
        presenter.loadCourseHome();
        // The result arrives asynchronously, so the loop idles the main looper and then sleeps 10
        // ms, for at most 500 rounds (about 5 s), and stops once onRefreshed has run.
        for (int i = 0; i < 500 && !view.refreshed; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Loading must be hidden and the refresh ended even though no home is shown, so home is
        // still null.
        assertTrue(view.loadingHidden && view.refreshed);
        assertNull(view.home);
    }

    @Test
    public void hotVipStatusCountsDownInItsLastTenDays() {
        long day = 24 * 3600 * 1000L;
        long today = 1773115200000L; // 2026-03-10 12:00 in China, the server's time of day
        // Three days ahead falls inside the last ten days, so the text counts the days left and
        // countdown is on.
        presenter.updateVipStatus(true, today, today + 3 * day);
        assertEquals("「爆款VIP」3天后将到期", view.status);
        assertTrue(view.countdown);
        // An expiry one hour later is still the same day, which gives the expires-today text.
        presenter.updateVipStatus(true, today, today + 3600 * 1000L);
        assertEquals("「爆款VIP」将于今天到期", view.status);
        // An expiry two days in the past gives the expired text.
        presenter.updateVipStatus(true, today, today - 2 * day);
        assertEquals("「爆款VIP」已到期", view.status);
        // Forty days ahead is outside the countdown window, so the text shows the date from
        // DateUtils.formatDotDate and countdown is off.
        presenter.updateVipStatus(true, today, today + 40 * day);
        assertEquals("「爆款VIP」有效期" + DateUtils.formatDotDate(today + 40 * day), view.status);
        assertFalse(view.countdown);
    }

    /** What the home shows. */
    private static class HomeView implements CourseHomeView {
        CourseHomeBean home;
        boolean loadingHidden;
        boolean refreshed;
        boolean countdown;
        String status;

        @Override
        public void showCourseHome(CourseHomeBean courseHome) {
            home = courseHome;
        }

        @Override
        public void showHomeStatus(boolean hotVip, boolean countdown, String status) {
            // hotVip is not kept; the tests check only countdown and status.
            this.countdown = countdown;
            this.status = status;
        }

        @NonNull
        @Override
        public <T> LifecycleTransformer<T> bindUntilDestroy() {
            // The Observable never emits, so the bound lifecycle never ends and the test never
            // cuts off the presenter's subscriptions.
            return RxLifecycle.bind(Observable.never());
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
            loadingHidden = true;
        }

        @Override
        public LoadingView2 asLoadingView() {
            // The view serves as its own loading view, so hideLoading above records when loading
            // ends.
            return this;
        }

        @Override
        public void setRefreshEnabled(boolean enabled) {
        }

        @Override
        public void onRefreshed() {
            refreshed = true;
        }
    }
}
