package com.syritra.pandora.ui.login;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The login screen. So far only the start the network layer uses (logout on HTTP 401); the screen's
 * content (WeChat landing, phone login link, its flags) comes with the login screen's issue.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * True when the login screens were opened over a screen the user goes back to; the phone and
     * password logins read it after a login and clear it.
     */
    public static boolean showBackButton;
    /**
     * Read with showBackButton: a login then only closes the login screen, and clears the flag.
     */
    public static boolean clearStack;
    /**
     * The login was started from guest mode (read and cleared by the WeChat callback).
     */
    public static boolean isFromGuest;
    /**
     * The login was started from a purchase (read and cleared by the WeChat callback).
     */
    public static boolean isFromBuy;

    /**
     * Starts the login screen as a new task, clearing the activities of the current one: used from
     * the application context when the session has ended.
     */
    public static void startInNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the login screen over the current one from guest mode (a web page's or the buying
     * page's login button); isFromGuest tells the login that follows where it came from.
     */
    public static void startFromGuest(Context context) {
        isFromGuest = true;
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
