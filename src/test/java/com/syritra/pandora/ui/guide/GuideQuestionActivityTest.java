package com.syritra.pandora.ui.guide;

import static com.syritra.pandora.ui.login.LoginSteps.after;
import static com.syritra.pandora.ui.login.LoginSteps.closeAll;
import static com.syritra.pandora.ui.login.LoginSteps.next;
import static com.syritra.pandora.ui.login.LoginSteps.openPhoneLogin;
import static com.syritra.pandora.ui.login.LoginSteps.smsLogin;
import static com.syritra.pandora.ui.login.LoginSteps.tap;
import static com.syritra.pandora.ui.login.LoginSteps.toast;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syritra.pandora.AccountManager;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.R;
import com.syritra.pandora.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The questionnaire after a new user's first login: intro, one page per question of the server's
 * guide config, then the main screen; the server keeps that the guide was done (or skipped).
 */
@RunWith(RobolectricTestRunner.class)
public class GuideQuestionActivityTest {

    private GuideQuestionActivity guide;

    @Before
    public void newUserLogsIn() {
        LocalServer.use();
        smsLogin(openPhoneLogin(), phone);
        until(() -> AccountManager.getInstance().isLoggedIn());
        guide = next(GuideQuestionActivity.class);
        until(() -> page() instanceof GuideIntroFragment);
        after(5000);
    }

    /** Closes the screens the test showed, so a main screen's load ends with it, not in the next test. */
    @After
    public void close() {
        closeAll();
    }

    /** A new phone for each test: the server keeps each account's guide state. */
    private static int accounts;
    private final String phone = "1381234010" + accounts++;

    private Fragment page() {
        return guide.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void answer(String expectedNext) {
        GuideOptionsFragment options = (GuideOptionsFragment) page();
        RecyclerView grid = options.getView().findViewById(R.id.grid_view);
        TextView next = options.getView().findViewById(R.id.text_third);
        assertEquals(expectedNext, next.getText().toString());
        tap(guide, R.id.text_third);
        assertEquals("请至少选择一项", toast());
        grid.getChildAt(0).performClick();
        next.performClick();
        after(2000);
    }

    @Test
    public void answersEveryQuestion_thenMain_andTheGuideDoesNotComeBack() {
        answer("下一题");
        answer("开启潘多拉英语之旅");
        after(3000);
        next(MainActivity.class);

        AccountManager.getInstance().logout();
        smsLogin(openPhoneLogin(), phone);
        until(() -> AccountManager.getInstance().isLoggedIn());
        next(MainActivity.class);
    }

    @Test
    public void skip_goesToMain() {
        tap(guide, R.id.text_second);
        until(com.syritra.pandora.ui.login.LoginSteps::started);
        next(MainActivity.class);
    }
}
