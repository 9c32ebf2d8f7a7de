/*
 * Verification-code screen for phone login or phone binding. The launching intent supplies the
 * number and, for binding, phoneType "phoneTypeBind", which changes the title and back icon and is
 * passed on to loginClick. A code request and a 60-second countdown that disables the resend
 * button start at creation. codeState drives a red hint under the code field, and exitToMain
 * decides whether to reopen MainActivity.
 */
package com.syritra.pandora.ui.me;

import android.databinding.Observable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.syritra.pandora.ActivityLoginPhoneCodeBinding;
import com.syritra.pandora.KeyboardUtils;
import com.syritra.pandora.R;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public class LoginPhoneCodeActivity extends BaseActivity<LoginViewModel, ActivityLoginPhoneCodeBinding> {

    private CountDownTimer countDownTimer;
    private Drawable codeDrawable;
    private static int phoneCodeRequestId = 10002;

    private String phoneNumber;
    private boolean codeRequested = false;
    private String phoneType;//绑定手机号标识

    private boolean isBindPhone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phone_code_activity);
        // getExtras returns null when there are no extras, so this screen must be started with a
        // bundle holding phoneNumber.
        Bundle bundle = getIntent().getExtras();
        phoneNumber = bundle.getString("phoneNumber");
        phoneType = bundle.getString("phoneType");
        // isEmpty also covers a missing phoneType, so only an exact "phoneTypeBind" switches to
        // bind mode.
        if (!TextUtils.isEmpty(phoneType) && phoneType.equals("phoneTypeBind")) {
            isBindPhone = true;
            binding.titleView.setText(getString(R.string.bind_phone_number));
            setBackIcon(R.drawable.title_icon_x);
        }
        titleBinding.titleBar.setOnBackClickListener(this::onBackClicked);
        // The code request goes through the view model whatever the network state.
        // requestCode(null) below only starts the countdown and shows the toast; a button tap also requests a new code.
        viewModel.requestCode(phoneNumber);
        initBinding();
        // When NetworkUtils.a() is false no countdown starts and the button stays enabled; only
        // the error_by_net toast shows.
        if (NetworkUtils.a()) {
            requestCode(null);
        } else {
            toast.show(getString(R.string.error_by_net));
        }
    }

    private void onBackClicked(View v) {
        exitToMain();
    }

    public void requestCode(View view) {
        if (view != null) viewModel.requestCode(phoneNumber);
        // The button stays disabled until onFinish, so no new request can be sent while a
        // countdown runs; the field keeps the newest timer.
        binding.getCodeButton.setEnabled(false);
        // Ticks every 999 ms over 60000 ms, and the label shows whole seconds left; for example,
        // 59500 ms shows "59s".
        countDownTimer = new CountDownTimer(60000, 999) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getCodeButton.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                binding.getCodeButton.setEnabled(true);
                binding.getCodeButton.setText(R.string.login_get_again);
                setResendDrawable(R.drawable.login_phone_code_again);
            }
        }.start();
        // This label is replaced by the seconds text once the first tick runs.
        binding.getCodeButton.setText(getString(R.string.login_get_again));
        toast.showWithIcon(R.drawable.login_phone_code_send, getString(R.string.warn_phone_code_send));
    }

    public void loginClick(View view) {
        viewModel.loginClick(phoneNumber, isBindPhone, this);
    }

    private void setResendDrawable(int resId) {
        codeDrawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not show.
        codeDrawable.setBounds(0, 0, codeDrawable.getMinimumWidth(), codeDrawable.getMinimumHeight());
        binding.getCodeButton.setCompoundDrawables(codeDrawable, null, null, null);
    }

    @Override
    public void bindViewModel() {
        viewModel.fields.codeState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.codeHint.setTextColor(getResources().getColor(R.color.bg_f03));
                // State 1 shows input_auth_code, 2 shows input_auth_code_error and 3 shows
                // input_auth_code_more; other values keep the current text.
                int phoneState = viewModel.fields.codeState.get();
                switch (phoneState) {
                    case 1:
                        binding.codeHint.setText(getString(R.string.input_auth_code));
                        break;
                    case 2:
                        binding.codeHint.setText(getString(R.string.input_auth_code_error));
                        break;
                    case 3:
                        binding.codeHint.setText(getString(R.string.input_auth_code_more));
                        break;
                    default:
                        break;
                }

            }
        });
    }

    public void exitToMain() {
        KeyboardUtils.hideSoftInput(this, getWindow().getCurrentFocus());
        // MainActivity is reopened only in bind mode or when the user is already logged in;
        // otherwise finish just returns to whatever activity lies below.
        if (isBindPhone || AccountManager.getInstance().isLoggedIn()) {
            MainActivity.start(this, "LoginActivity", -1);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        exitToMain();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null if onCreate skipped the countdown; cancelling it stops ticks from
        // touching the button after destroy.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public int getPageType() {
        return 2;
    }
}
