package com.syritra.pandora.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.App;
import com.syritra.pandora.DataBindingBase;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.base.BaseVMActivity;
import com.syritra.pandora.network.bean.ResponseUserBindBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.viewmodle.menu.LoginViewModel;

/**
 * Binds a phone number to the logged-in account (one that came in by WeChat has none): the phone,
 * an SMS code, then the server binds them. ui/me/LoginBindPhoneActivity and LoginPhoneCodeActivity
 * are its other version, in two screens.
 */
public class LoginBindPhoneActivity extends BaseVMActivity<LoginViewModel, DataBindingBase> {

    private EditText codeEdit;

    /**
     * toMain: leaving the screen (bound or not) opens MainActivity, as after a login or the guide.
     */
    public static void launch(Activity activity, boolean toMain) {
        Intent intent = new Intent(activity, LoginBindPhoneActivity.class);
        intent.putExtra("toMain", toMain);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_number_activity);
        setBackIcon(R.drawable.ic_back);
        viewModel = new LoginViewModel(App.getApplication());
        binding.setViewModel(viewModel);
        initUserInfo();
        codeEdit = findViewById(R.id.et_code);
        // The server checks the number and makes the code; a refusal shows its message.
        viewModel.captchaResult.observe(this, sent -> ToastUtils.showWarning(getString(R.string.hint_get_captcha_success)));
        binding.tvGetCode.setOnClickListener(v -> viewModel.loginWithCode(viewModel.phone.get(), getString(R.string.text_hint)));
        findViewById(R.id.tv_login).setOnClickListener(v -> bindPhone());
        binding.phoneEditText.requestFocus();
    }

    private void bindPhone() {
        final String phone = viewModel.phone.get();
        JSONObject params = new JSONObject();
        params.put("phone", phone);
        params.put("smsCode", codeEdit.getText().toString());
        ApiRequests.bindUser(params, bindUntilDestroy(), new ResultCallback<ResponseUserBindBean>() {
            @Override
            public void onSuccess(@NonNull ResponseUserBindBean response) {
                if (response.getErrCode() != 0) {
                    binding.layoutPhone.setText(response.getErrMsg());
                    return;
                }
                userInfo.put("phoneNumber", phone);
                userInfo.put("phoneTypeBind", true);
                ToastUtils.showWarning(getString(R.string.t_login_phone_bound));
                exit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        if (getIntent().getBooleanExtra("toMain", true)) {
            MainActivity.startFromSource(this, "");
        }
        finish();
    }
}
