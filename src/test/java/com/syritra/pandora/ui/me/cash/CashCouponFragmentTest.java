/*
 * Exercises the cash coupon code screen, reached from the me tab's coupon row through its web
 * page's header button. One test exchanges a valid code and checks that the server total rose. The
 * other feeds blank, unknown, expired and already used codes and reads the hint each leaves under
 * the field.
 */
package com.syritra.pandora.ui.me.cash;

import static com.syritra.pandora.ui.login.LoginSteps.next;
import static com.syritra.pandora.ui.login.LoginSteps.tap;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.R;
import com.syritra.pandora.base.ui.FragmentContainerActivity;
import com.syritra.pandora.bean.request.CashCouponExchangeRequest;
import com.syritra.pandora.bean.response.SimpleResponse;
import com.syritra.pandora.bean.response.TotalCouponResponse;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.me.mine.MineFragmentTest;
import com.syritra.pandora.utils.widget.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CashCouponFragmentTest {

    /** The me tab's cash coupon row (its web page), then the page's "use a code" button. */
    private static FragmentContainerActivity openExchange() {
        MineFragmentTest.openMeTab(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.red_amount).performClick();
        WebActivity page = next(WebActivity.class);
        assertEquals("使用兑换码", ((TextView) page.findViewById(R.id.tv_header_right)).getText().toString());
        tap(page, R.id.tv_header_right);
        return next(FragmentContainerActivity.class);
    }

    /** Types the code and taps the button (it takes one tap a second); returns the hint under the field once it changes. */
    private static String exchange(FragmentContainerActivity screen, String code) throws InterruptedException {
        TextView desc = screen.findViewById(R.id.tv_input_desc);
        String before = desc.getText().toString();
        // Sleeping past one second keeps this tap from being ignored by the button's once-a-second
        // limit when calls follow each other.
        Thread.sleep(1100);
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        tap(screen, R.id.tv_confirm);
        // Waits for the hint to differ from what it showed before. Each call must therefore lead
        // to a different hint than the previous one; the four calls in the refusal test each
        // produce a distinct text.
        until(() -> !before.contentEquals(desc.getText()));
        return desc.getText().toString();
    }

    private static int totalCoupon() {
        Result<TotalCouponResponse> total = new Result<>();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().getTotalCoupon(), null, total);
        // A null lifecycle owner is passed and await blocks for the answer, so the total is read
        // straight from the server.
        return total.await().response.getTotalCoupon();
    }

    @Test
    public void aValidCodeIsExchangedOnTheServer() {
        SignedIn.as("13800001411");
        int before = totalCoupon();
        FragmentContainerActivity screen = openExchange();
        ((EditText) screen.findViewById(R.id.et_code)).setText(" DEMO100 ");
        tap(screen, R.id.tv_confirm);
        // The success dialog, among any the home tab showed on start.
        Dialog[] done = {null};
        // Every shown dialog is scanned on each pass, and the one whose content text is the
        // success message is kept. Dialogs without a tv_content view are skipped by the null
        // check.
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView content = d.findViewById(R.id.tv_content);
                done[0] = content != null && "兑换成功".contentEquals(content.getText()) ? d : done[0];
            }
            return done[0] != null;
        });
        done[0].findViewById(R.id.tv_sure).performClick();
        assertTrue(screen.isFinishing());
        // DEMO100 adds 2000 to the user's total, measured against the total read before the screen
        // was opened.
        assertEquals(before + 2000, totalCoupon());
    }

    @Test
    public void emptyUnknownExpiredAndUsedCodesAreRefused() throws InterruptedException {
        SignedIn.as("13800001412");
        FragmentContainerActivity screen = openExchange();
        // Two spaces count as empty, so they give the enter-a-code hint rather than the
        // invalid-code one.
        assertEquals("请输入兑换码", exchange(screen, "  "));
        assertEquals("请输入正确的兑换码", exchange(screen, "NOPE"));
        assertEquals("该兑换码已过期，请输入最新的兑换码", exchange(screen, "OLD50"));
        // This user has already exchanged the code.
        Result<SimpleResponse> used = new Result<>();
        // DEMO100 is first exchanged directly through the API, where error code 0 means it went
        // through. That makes the screen's own attempt hit the already-used case.
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().exchangeCashCoupon(new CashCouponExchangeRequest("DEMO100")), null, used);
        assertEquals(0, used.await().response.getErrCode());
        assertEquals("该兑换码已使用，请输入最新的兑换码", exchange(screen, "DEMO100"));
    }
}
