/*
 * Provides helpers for reaching the settings screen and tapping dialog text, which other test
 * classes also use. The tests check that settings shows the account, opens its rows, logs out and
 * closes the account. Each test signs in with its own phone number and ends with the session token
 * cleared.
 */
package com.syritra.pandora.ui.me;

import static com.syritra.pandora.ui.course.OpenLesson.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.MineAppCenterBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.ui.login.pwd.PwdSmsCodeActivity;
import com.syritra.pandora.ui.me.mine.AboutActivity;
import com.syritra.pandora.ui.me.mine.MineFragmentTest;
import com.syritra.pandora.utils.widget.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Settings, opened from the me tab's settings button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingActivityTest {

    /**
     * Signs in, opens the me tab and taps its settings button, then builds MineSettingActivity
     * from the very intent that tap started, so the screen receives whatever extras the app
     * passes.
     */
    static MineSettingActivity openSettings(String phone) {
        SignedIn.as(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragmentTest.openMeTab(main).findViewById(R.id.tv_setting).performClick();
        return Robolectric.buildActivity(MineSettingActivity.class, started(MineSettingActivity.class)).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view of the latest dialog whose text is exactly this. */
    public static void tapInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so longer labels can be found too. The exact comparison below keeps only exact matches
        // and clicks every one of them; with no match, nothing is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
    }

    @Test
    public void showsTheAccountOpensItsRowsAndLogsOut() {
        MineSettingActivity settings = openSettings("13800001403");
        assertEquals("学员1403", text(settings, R.id.tv_name));
        assertEquals("13800001403", text(settings, R.id.tv_phone));
        assertEquals(AccountManager.getUserId(), text(settings, R.id.tv_number));
        settings.findViewById(R.id.about_set_btn).performClick();
        Intent aboutPage = started(AboutActivity.class);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutPage).setup().get();
        about.findViewById(R.id.ll_user_agreement).performClick();
        Intent agreement = started(WebActivity.class);
        assertEquals("用户协议", agreement.getStringExtra(WebActivity.EXTRA_TITLE));
        settings.findViewById(R.id.pwd_set_btn).performClick();
        Intent pwd = started(PwdSmsCodeActivity.class);
        // The password screen receives the phone number under the key read from the phone_key
        // string resource.
        assertEquals("13800001403", pwd.getStringExtra(settings.getString(R.string.phone_key)));

        settings.findViewById(R.id.tv_logout).performClick();
        tapInDialog("确定");
        Intent login = started(LoginActivity.class);
        // Only the new-task flag is masked out, so other flags on the login intent don't affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Logging out leaves an empty string as the token, not null.
        assertEquals("", AccountManager.getApiToken());
    }

    @Test
    public void closingTheAccountTakesThePasswordAndEndsTheSessionOnTheServer() {
        MineSettingActivity settings = openSettings("13800001404");
        String token = AccountManager.getApiToken();
        settings.findViewById(R.id.ll_close_account).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwdEt)).setText("12315");
        ShadowDialog.getLatestDialog().findViewById(R.id.enterTv).performClick();
        started(LoginActivity.class);
        assertEquals("", AccountManager.getApiToken());
        // The old session no longer opens the me tab's data on the server.
        SPUtils.getInstance("userInfo").put("api_token", token);
        Result<MineAppCenterBean> old = new Result<>();
        ApiRequests.getAppCenter(null, old);
        // await blocks until the request reports back; a null error here would mean the closed
        // session still opens the data.
        assertNotNull(old.await().error);
    }
}
