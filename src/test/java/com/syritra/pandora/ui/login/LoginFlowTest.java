package com.syritra.pandora.ui.login;

import static com.syritra.pandora.ui.login.LoginSteps.next;
import static com.syritra.pandora.ui.login.LoginSteps.openPhoneLogin;
import static com.syritra.pandora.ui.login.LoginSteps.smsLogin;
import static com.syritra.pandora.ui.login.LoginSteps.tap;
import static com.syritra.pandora.ui.login.LoginSteps.toast;
import static com.syritra.pandora.ui.login.LoginSteps.type;
import static com.syritra.pandora.ui.course.OpenLesson.started;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.R;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.guide.GuideQuestionActivity;
import com.syritra.pandora.ui.login.pwd.PwdSetActivity;
import com.syritra.pandora.ui.login.pwd.PwdSmsCodeActivity;
import com.syritra.pandora.ui.me.mine.MineFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Phone + SMS code and password login, and the password reset, from the login landing against the
 * stand-in server (accounts of stubs/server/data/login.json).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void server() {
        LocalServer.use();
    }

    /** Closes the screens the test showed, so a main screen's load ends with it, not in the next test. */
    @After
    public void close() {
        LoginSteps.closeAll();
    }

    @Test
    public void smsCode_newUserLogsInAndGoesToTheGuide() {
        // A guest, as the guest start leaves it: the login ends guest mode for good.
        AccountManager.setGuestMode(true);
        LoginActivity landing = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(landing, R.id.btn_phone_login);
        assertEquals(landing.getString(R.string.tips_agree_user), toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        LoginByPhoneNewActivity screen = openPhoneLogin();
        // A number of the wrong form is refused on the screen, before any request.
        type(screen, R.id.et_phone, "12345678901");
        tap(screen, R.id.tv_get_code);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_phone).getVisibility());
        assertTrue(screen.findViewById(R.id.tv_get_code).isEnabled());

        type(screen, R.id.et_phone, "13812340001");
        type(screen, R.id.et_code, "000000");
        tap(screen, R.id.tv_login);
        until(() -> "验证码错误".equals(toast()));
        assertFalse(AccountManager.getInstance().isLoggedIn());

        LoginSteps.smsLogin(screen, "13812340001");
        until(() -> AccountManager.getInstance().isLoggedIn());
        assertEquals("13812340001", SPUtils.getInstance("userInfo").getString("phoneNumber"));
        next(GuideQuestionActivity.class);
        AccountManager.getInstance().logout();
        assertFalse(AccountManager.isGuestMode());
    }

    @Test
    public void smsCode_doneOnTheCodeKeyboardLogsIn() {
        LoginByPhoneNewActivity screen = openPhoneLogin();
        type(screen, R.id.et_phone, "13900000001");
        String code = LoginSteps.codeFor("13900000001", screen, R.id.tv_get_code, () -> !screen.findViewById(R.id.tv_get_code).isEnabled());
        type(screen, R.id.et_code, code);
        // The keyboard's done key, not the login button: it logs in, it does not ask for a new code.
        ((TextView) screen.findViewById(R.id.et_code)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        until(() -> AccountManager.getInstance().isLoggedIn());
        next(MainActivity.class);
        AccountManager.getInstance().logout();
    }

    @Test
    public void forgottenPassword_resetThenOnlyTheNewPasswordLogsIn() {
        AccountManager.setGuestMode(true);
        LoginByPhoneNewActivity phoneLogin = openPhoneLogin();
        tap(phoneLogin, R.id.tv_password_login);
        LoginPosswordActivity pwdLogin = next(LoginPosswordActivity.class);
        type(pwdLogin, R.id.password_input, "13900000001");
        tap(pwdLogin, R.id.login_button);
        PwdSmsCodeActivity[] sms = new PwdSmsCodeActivity[1];
        String code = LocalServer.smsCodeOf("13900000001", () -> {
            until(LoginSteps::started);
            sms[0] = next(PwdSmsCodeActivity.class);
            until(() -> "验证码已发送".equals(toast()));
        });
        type(sms[0], R.id.et_code, code);
        tap(sms[0], R.id.tv_next);
        until(LoginSteps::started);
        PwdSetActivity set = next(PwdSetActivity.class);
        // The 8-15 rule wants letters and digits both.
        type(set, R.id.pwd_input_num_one, "12345678");
        type(set, R.id.pwd_input_num_two, "12345678");
        tap(set, R.id.forget_password_view);
        until(() -> "密码必须包含数字和字母".equals(toast()));
        type(set, R.id.pwd_input_num_one, "newpass99");
        type(set, R.id.pwd_input_num_two, "newpass99");
        tap(set, R.id.forget_password_view);
        until(LoginSteps::started);

        LoginPosswordActivity again = next(LoginPosswordActivity.class);
        type(again, R.id.password_input, "13900000001");
        type(again, R.id.et_input_code, "abc12345");
        tap(again, R.id.forgot_view);
        until(() -> "密码错误".equals(toast()));
        type(again, R.id.et_input_code, "newpass99");
        // The keyboard's done key logs in with the typed password, as the button does.
        ((TextView) again.findViewById(R.id.et_input_code)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        until(() -> AccountManager.getInstance().isLoggedIn());
        next(MainActivity.class);
        AccountManager.getInstance().logout();
        assertFalse(AccountManager.isGuestMode());
    }

    @Test
    public void loginLeftByBack_thenATaskClearingLogin_endsOnTheMainScreen() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(AccountManager::isGuestMode);
        // The me tab's "登录 / 注册" opens the login over it; the user goes back without logging in.
        MineFragmentTest.openMeTab(guest).findViewById(R.id.guest_name).performClick();
        Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get().onBackPressed();

        // Later a screen wants a login (the order preview, the trial report's share): the login
        // clears the task, so nothing lies beneath it.
        assertFalse(AccountManager.getInstance().checkLogin());
        LoginActivity landing = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        tap(landing, R.id.iv_check);
        tap(landing, R.id.btn_phone_login);
        smsLogin(Robolectric.buildActivity(LoginByPhoneNewActivity.class, started(LoginByPhoneNewActivity.class)).setup().get(), "13900000001");
        started(MainActivity.class);
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }
}
