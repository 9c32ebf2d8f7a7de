package com.syritra.pandora.ui.login;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.syritra.pandora.LocalServer;
import com.syritra.pandora.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the login tests do as a user: tap, type, wait for the stand-in server's answer, follow the
 * screen the app starts, read the toast.
 */
public final class LoginSteps {

    private LoginSteps() {
    }

    /** The screen the app started last, which must be a cls, created and shown. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** Closes the screens next() showed, as leaving them would. */
    public static void closeAll() {
        for (ActivityController<?> c : shown) {
            c.pause().stop().destroy();
        }
        shown.clear();
    }

    /** Lets ms of the app's clock pass on the main looper (delayed steps, animations). */
    public static void after(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** True once the app has started a screen that no test has followed yet. */
    public static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast, plain or in the app's custom toast view. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView custom = t.getView() == null ? null : t.getView().findViewById(com.syritra.pandora.base.R.id.tv_message_toast);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The login landing, agreement ticked, then phone login. */
    public static LoginByPhoneNewActivity openPhoneLogin() {
        LoginActivity landing = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(landing, R.id.iv_check);
        tap(landing, R.id.btn_phone_login);
        return next(LoginByPhoneNewActivity.class);
    }

    /** Taps a view and returns the SMS code the server made for phone, once the screen shows sent is true. */
    public static String codeFor(String phone, Activity a, int id, BooleanSupplier sent) {
        return LocalServer.smsCodeOf(phone, () -> {
            tap(a, id);
            until(sent);
        });
    }

    /** Phone + SMS code login on the phone login screen. */
    public static void smsLogin(LoginByPhoneNewActivity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        String code = codeFor(phone, screen, R.id.tv_get_code, () -> !screen.findViewById(R.id.tv_get_code).isEnabled());
        type(screen, R.id.et_code, code);
        tap(screen, R.id.tv_login);
    }
}
