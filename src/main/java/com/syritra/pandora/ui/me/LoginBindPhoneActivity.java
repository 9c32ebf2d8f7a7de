/*
 * Phone-number entry for binding a phone. It opens with the keyboard shown on the phone field and
 * shows a red hint driven by the view model's phoneState. It leaves to MainActivity from either
 * the title close button or system back.
 */
package com.syritra.pandora.ui.me;

import android.databinding.Observable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.syritra.pandora.ActivityBindPhoneBinding;
import com.syritra.pandora.KeyboardUtils;
import com.syritra.pandora.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public class LoginBindPhoneActivity extends BaseActivity<LoginViewModel, ActivityBindPhoneBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_number_activity);
        setBackIcon(R.drawable.title_icon_x);
        // Title back and system back both go through exitToMain, so neither of them simply pops
        // this screen.
        titleBinding.titleBar.setOnBackClickListener(this::onBackClicked);
        initBinding();
        binding.phoneEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void onBackClicked(View v) {
        exitToMain();
    }

    @Override
    public void bindViewModel() {
        viewModel.fields.phoneState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The hint turns bg_f03 on every change. State 1 shows phone_number_hint, 2 shows
                // phone_number_error, and any other value keeps the current text.
                binding.hintView.setTextColor(getResources().getColor(R.color.bg_f03));
                int phoneState = viewModel.fields.phoneState.get();
                switch (phoneState) {
                    case 1:
                        binding.hintView.setText(getString(R.string.phone_number_hint));
                        break;
                    case 2:
                        binding.hintView.setText(getString(R.string.phone_number_error));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        exitToMain();
    }

    private void exitToMain() {
        // The keyboard, held open by SOFT_INPUT_STATE_ALWAYS_VISIBLE, is closed before leaving;
        // finish then removes this screen once MainActivity has been opened.
        KeyboardUtils.hideSoftInput(this, getWindow().getCurrentFocus());
        navigate(MainActivity.class);
        finish();
    }

    @Override
    public int getPageType() {
        return 2;
    }

}
