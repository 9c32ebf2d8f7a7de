/*
 * Phone-number login screen. The phone field gets focus with the keyboard forced visible, and a
 * red hint follows the view model's phoneState. A wxLogin button offers another path through the
 * same LoginViewModel.
 */
package com.syritra.pandora.ui.me;

import android.databinding.Observable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.syritra.pandora.ActivityLoginByPhoneBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public class LoginByPhoneActivity extends BaseActivity<LoginViewModel, ActivityLoginByPhoneBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phone_activity);
        initBinding();
        setBackIcon(R.drawable.common_icon_back);
        binding.phoneEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void bindViewModel() {
        viewModel.fields.phoneState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Same mapping as the bind-phone screen: every change sets bg_f03, state 1 shows
                // phone_number_hint, 2 shows phone_number_error, and other values leave the text
                // alone.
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

    public void wxLogin(View view) {
        // Button handler; the login flow runs in the view model, which receives this activity.
        viewModel.wxLogin(this);
    }

    @Override
    public int getPageType() {
        return 2;
    }
}
