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
     * Starts the login screen as a new task, clearing the activities of the current one: used from
     * the application context when the session has ended.
     */
    public static void startInNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
