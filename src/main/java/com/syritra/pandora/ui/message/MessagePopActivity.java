/*
 * Shows a popup message that can appear over the lock screen, with its title and content taken
 * from the launching intent's extras. The confirm button asks the system to dismiss the keyguard,
 * passes the intent's guestMessageId and extra string to PushMessageRouter, then finishes. The
 * close button only finishes.
 */
package com.syritra.pandora.ui.message;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.syritra.pandora.Logger2;
import com.syritra.pandora.utils.ActivityStack;
import com.syritra.pandora.utils.CommonUtils;

import me.alnerix.imaging.R;

/**
 * 弹出消息Activity
 */
public class MessagePopActivity extends Activity {
    /**
     * Set to this in setupViews so the click lambdas can pass the activity as a Context.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log("tag", "MessagePopActivity.onCreate()");
        // Window flags are added before setContentView so the popup shows over the keyguard, turns
        // the screen on and keeps it on.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
        setContentView(R.layout.activity_message_pop);
        ActivityStack.addActivity(this);
        setupViews();
    }

    private void setupViews() {
        activity = this;
        getIntent().getStringExtra("messageId");
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String rawExtra = getIntent().getStringExtra("extra");
        // An empty or missing title leaves whatever text the layout already defines; the same
        // holds for content below.
        if (CommonUtils.isNotEmptyString(title)) {
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(title);
        }
        if (CommonUtils.isNotEmptyString(content)) {
            TextView tvContent = findViewById(R.id.tv_content);
            tvContent.setText(content);
        }
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            try {
                KeyguardManager keyguardManager =
                        (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                // requestDismissKeyguard exists only from API 26; on older versions the
                // FLAG_DISMISS_KEYGUARD window flag is the only dismissal path.
                if (keyguardManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    keyguardManager.requestDismissKeyguard(activity, null);
                }
                // guestMessageId is read at click time, unlike the extras read when the views are
                // set up.
                final String guestMessageId = getIntent().getStringExtra("guestMessageId");
                PushMessageRouter.handlePushMessage(activity, guestMessageId, rawExtra);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MessagePopActivity.this.finish();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> MessagePopActivity.this.finish());
    }

}
