/*
 * Login screen with the title bar hidden. Its wxLogin button hands off to the view model, and an
 * agreement icon follows the view model's agreeFlag.
 */
package com.syritra.pandora.ui.me;

import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.View;

import com.syritra.pandora.ActivityLoginBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public class LoginActivity extends BaseActivity<LoginViewModel, ActivityLoginBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initBinding();
        titleBinding.titleBar.setVisibility(View.GONE);
    }

    /**
     * Can be called from any Context. NEW_TASK with CLEAR_TASK removes every other activity in the
     * task, so login becomes the only screen. pageSource travels as the "source" extra.
     */
    static public void start(Context context, String pageSource) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("source", pageSource);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void wxLogin(View view) {
        viewModel.wxLogin(this);
    }

    @Override
    public void bindViewModel() {
        // The callback runs only on later changes to agreeFlag, so it does not set the icon for
        // the value already held when it is registered.
        viewModel.fields.agreeFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!viewModel.fields.agreeFlag.get()) {
                    binding.agreeIcon.setImageResource(R.drawable.login_icon_unagree);
                } else {
                    binding.agreeIcon.setImageResource(R.drawable.login_icon_agree);
                }
            }
        });
    }

    @Override
    public int getPageType() {
        return 2;
    }
}
