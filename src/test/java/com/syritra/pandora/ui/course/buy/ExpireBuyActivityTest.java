package com.syritra.pandora.ui.course.buy;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syritra.pandora.ApiClient;
import com.syritra.pandora.R;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Buying more days, opened as the calendar's renew button opens it: the channel's products from
 * the server; a buy makes an order, WeChat (not installed here) pays nothing, and on return the
 * screen says the payment is not confirmed while the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpireBuyActivityTest {

    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void aBoughtPeriodMakesAnOrderThatStaysUnpaid() throws Exception {
        SignedIn.as("13800000044");
        Activity calendar = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis() / DAY * DAY + DAY / 2; // noon UTC: the same day in GMT+8, as the app counts
        ExpireBuyActivity.start(calendar, false, "英语口语", "c-speak-1", now, now + 3 * DAY, null, "calendar", "g-speak", false);
        Intent started = shadowOf(calendar).getNextStartedActivity();
        ActivityController<ExpireBuyActivity> screen = Robolectric.buildActivity(ExpireBuyActivity.class, started).setup();
        ExpireBuyActivity buy = screen.get();
        RecyclerView rows = buy.findViewById(R.id.recyclerView);
        // The header, the two products of the channel, the footer.
        until(() -> rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 1 ? rows : null);
        assertEquals(" 3天后课程到期 ", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_days)).getText().toString());
        assertEquals("30天", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_days)).getText().toString());

        rows.getChildAt(1).findViewById(R.id.tv_buy).performClick();
        Field presenter = ExpireBuyActivity.class.getDeclaredField("payPresenter");
        presenter.setAccessible(true);
        PayPresenter pay = (PayPresenter) presenter.get(buy);
        String order = until(() -> pay.getOrderId().isEmpty() ? null : pay.getOrderId());

        // Back from the WeChat attempt: the pay state is asked once and is not paid.
        screen.pause().resume();
        until(() -> "查询支付结果失败".equals(LoginSteps.toast()) ? buy : null);
        assertFalse(ApiClient.getApiService().getWxPayState(order).blockingFirst().isIsSuccess());
    }
}
