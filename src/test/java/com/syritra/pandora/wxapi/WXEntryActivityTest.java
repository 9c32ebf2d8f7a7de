/*
 * Drives the app's login screens in Robolectric against LocalServer, one scenario per test, with
 * the WeChat app absent from the device. Each screen is built from the intent the previous screen
 * started, so a test follows the app's real navigation instead of opening screens directly.
 * WeChat's answer is faked by authorize, which hands an auth response to the callback screen.
 * Results are checked in the AccountManager login state, the "userInfo" preferences, toasts and
 * dialogs. Screen work finishes asynchronously, so the tests poll with until before they assert.
 */
package com.syritra.pandora.wxapi;

import static com.syritra.pandora.ui.login.LoginSteps.after;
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
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.ResponseUserAccountBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.login.BindingWXActivity;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.ui.login.LoginBindPhoneActivity;
import com.syritra.pandora.ui.login.LoginByPhoneNewActivity;
import com.syritra.pandora.ui.login.LoginSteps;
import com.syritra.pandora.ui.me.MineSettingActivity;
import com.syritra.pandora.ui.me.MineSettingActivityTest;
import com.syritra.pandora.ui.me.mine.MineFragmentTest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * WeChat login: with no WeChat app here the button takes the not-installed path; the callback
 * screen, handed an auth response as WeChat would, logs in through the stand-in server. Also the
 * guest start, and binding a phone or WeChat to an account that lacks one.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Runs before each test, because every screen under test sends requests to LocalServer as soon
     * as it is set up.
     */
    @Before
    public void server() {
        LocalServer.use();
    }

    /**
     * Runs after each test, even a failed one, so screens one test opened are not left for the
     * next.
     */
    @After
    public void close() {
        LoginSteps.closeAll();
    }

    /** What WeChat hands the callback screen after the user allowed the login. */
    private static WXEntryActivity authorize(String code) {
        // setup() takes the screen through create, start and resume, so it is live before onResp
        // arrives, as it would be when WeChat returns to it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // Only the code is set, and LocalServer answers by code: in these tests "wx-done" is the
        // account of phone 13900000001, "wx-nophone" lacks a phone and "wx-third" is a WeChat user
        // with no account yet.
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void guestWeChatLogin_thenAfterLogoutAPhoneLogin_endsOnTheMainScreen() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(AccountManager::isGuestMode);

        // The me tab's "登录 / 注册" opens the login over it.
        MineFragmentTest.openMeTab(guest).findViewById(R.id.guest_name).performClick();
        // started(...) returns the intent the me tab's click fired, so the login screen gets the
        // same extras the app gave it.
        LoginActivity landing = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        tap(landing, R.id.enter_phone);
        // The first tap comes before the user-agreement box is ticked, so it only raises the
        // agreement toast.
        assertEquals(landing.getString(R.string.tips_agree_user), toast());
        tap(landing, R.id.iv_check);
        tap(landing, R.id.enter_phone);
        // With the box ticked, the tap reaches the WeChat check, which fails here because no
        // WeChat app is installed.
        assertEquals("未安装微信", toast());

        authorize("wx-done");
        until(() -> AccountManager.getInstance().isLoggedIn());
        assertFalse(AccountManager.isGuestMode());
        // The phone is read back from preferences, which shows the WeChat login stored the
        // account's own number.
        assertEquals("13900000001", SPUtils.getInstance("userInfo").getString("phoneNumber"));
        // Lets delayed work run for 400 before the test checks that the main screen was started.
        after(400);
        started(MainActivity.class);

        // Settings, 退出登录, 确定: the login screen in a new task, where a phone login ends on the
        // main screen, signed in.
        MineFragmentTest.openMeTab(guest).findViewById(R.id.tv_setting).performClick();
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class, started(MineSettingActivity.class)).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        MineSettingActivityTest.tapInDialog("确定");
        landing = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        tap(landing, R.id.iv_check);
        tap(landing, R.id.btn_phone_login);
        // The phone login uses the same number as the WeChat account, so the logout must have
        // cleared the session for this second login to be checked.
        smsLogin(Robolectric.buildActivity(LoginByPhoneNewActivity.class, started(LoginByPhoneNewActivity.class)).setup().get(), "13900000001");
        started(MainActivity.class);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertFalse(AccountManager.isGuestMode());
    }

    @Test
    public void accountWithoutPhone_bindsOneBySmsCode() {
        authorize("wx-nophone");
        until(LoginSteps::started);
        LoginBindPhoneActivity bind = next(LoginBindPhoneActivity.class);
        type(bind, R.id.et_phone, "13812349999");
        // A wrong code comes first, and its error is expected in the phone field's text, not in a
        // toast.
        type(bind, R.id.et_code, "000000");
        tap(bind, R.id.tv_login);
        until(() -> "验证码错误".equals(((TextView) bind.findViewById(R.id.layout_phone)).getText().toString()));

        // codeFor taps the get-code button, waits for the "sent" toast and returns the code
        // LocalServer issued for this number.
        String code = LoginSteps.codeFor("13812349999", bind, R.id.tv_get_code, () -> "验证码已发送".equals(toast()));
        type(bind, R.id.et_code, code);
        tap(bind, R.id.tv_login);
        until(LoginSteps::started);
        next(MainActivity.class);
        // The preference flag only shows what the app stored; the lines below ask the server
        // whether the phone was actually saved on the account.
        assertTrue(SPUtils.getInstance("userInfo").getBoolean("phoneTypeBind", false));
        LocalServer.Result<ResponseUserAccountBean> account = new LocalServer.Result<>();
        ApiRequests.getUserAccounts(null, account);
        assertEquals("13812349999", account.await().response.getUser().getPhone());
    }

    @Test
    public void phoneAccountWithoutWeChat_bindsWeChat() {
        smsLogin(openPhoneLogin(), "13900000003");
        until(LoginSteps::started);
        BindingWXActivity bind = next(BindingWXActivity.class);
        // The phone login stops at the WeChat binding screen without logging in, since this
        // account has no WeChat yet.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        tap(bind, R.id.btn_wx_login);
        assertEquals("未安装微信", toast());

        // This WeChat user already has another phone's account.
        authorize("wx-done");
        // A WeChat user that already belongs to another phone's account gets a conflict dialog,
        // and the login stays incomplete.
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        // A WeChat user with no account can be bound, which completes the login under the phone
        // that started it, 13900000003.
        authorize("wx-third");
        until(() -> AccountManager.getInstance().isLoggedIn());
        assertEquals("13900000003", SPUtils.getInstance("userInfo").getString("phoneNumber"));
    }
}
