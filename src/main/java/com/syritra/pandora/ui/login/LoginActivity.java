package com.syritra.pandora.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syritra.pandora.App;
import com.syritra.pandora.LoginMenuBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.base.BaseVMActivity;
import com.syritra.pandora.bean.event.LoginSuccessEvent;
import com.syritra.pandora.viewmodle.menu.LoginViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The login landing: WeChat login, the link to phone login (the binding's back button runs the view
 * model's loginByPhoneCommand), and the agreement check that both need. ui/me/LoginActivity is its
 * other version. It closes itself once a login succeeds.
 */
public class LoginActivity extends BaseVMActivity<LoginViewModel, LoginMenuBinding> {

    /**
     * True when the login screens were opened over a screen the user goes back to; the phone and
     * password logins read it after a login; every login clears it (AccountManager.onLogin), and so
     * does a start that clears the task, where nothing lies beneath to go back to.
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
        showBackButton = clearStack = false;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Clears the task, so login becomes the only activity. NEW_TASK also lets a non-activity
     * context start it. The caller's page goes in the "source" extra.
     */
    static public void start(Context context, String pageSource) {
        showBackButton = clearStack = false;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("source", pageSource);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Over a screen the user returns to after the login.
     */
    public static void startWithBackButton(Context context) {
        showBackButton = true;
        clearStack = true;
        start(context);
    }

    /**
     * Starts the login screen over the current one from guest mode (a web page's or the buying
     * page's login button); isFromGuest tells the login that follows where it came from.
     */
    public static void startFromGuest(Context context) {
        isFromGuest = true;
        startWithBackButton(context);
    }

    /**
     * From a purchase page: a guest buying logs in and returns to the page.
     */
    public static void startForWeb(Context context) {
        isFromGuest = true;
        isFromBuy = true;
        startWithBackButton(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Hides the shared title bar.
        getLoadingDialog();
        viewModel = new LoginViewModel(App.getApplication());
        binding.setViewModel(viewModel);
        binding.closeView.setOnClickListener(this::toggleAgreement);
        binding.wechatView.setOnClickListener(v -> viewModel.loginWithWeChat(this));
        EventBus.getDefault().register(this);
    }

    private void toggleAgreement(View view) {
        viewModel.uiState.agreed.set(!viewModel.uiState.agreed.get());
        binding.closeView.setImageResource(viewModel.uiState.agreed.get() ? R.drawable.login_icon_agree : R.drawable.login_icon_unagree);
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
