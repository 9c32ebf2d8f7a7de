package com.syritra.pandora.ui.login.pwd

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import com.syritra.pandora.ActivityPwdSmsCodeBinding
import com.syritra.pandora.App
import com.syritra.pandora.R
import com.syritra.pandora.base.BaseVMActivity
import com.syritra.pandora.network.bean.ResponseCaptchaCode
import com.syritra.pandora.utils.ToastUtils
import com.syritra.pandora.viewmodle.menu.LoginViewModel

/**
 * Forgotten password, first step: sends an SMS code to the phone that the password login passed
 * in, checks the code the user types, then opens PwdSetActivity for that phone.
 */
class PwdSmsCodeActivity : BaseVMActivity<LoginViewModel, ActivityPwdSmsCodeBinding>() {

    var phone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pwd_sms_code)
        setBackIcon(R.drawable.ic_back)
        viewModel = LoginViewModel(App.getApplication())
        binding.viewModel = viewModel
        phone = intent.getStringExtra(getString(R.string.phone_key)) ?: ""
        binding.tvPhone.text = phone

        viewModel.captchaResult.observe(this, Observer<ResponseCaptchaCode> {
            ToastUtils.showWarning(getString(R.string.hint_get_captcha_success))
        })
        // verifySmsCode also publishes 4004 here; only 0 means the code was right.
        viewModel.checkPhoneResult.observe(this, Observer<ResponseCaptchaCode> {
            if (it?.errCode == 0) {
                val intent = Intent(this, PwdSetActivity::class.java)
                intent.putExtra(getString(R.string.phone_number), phone)
                startActivity(intent)
                finish()
            }
        })
        binding.tvGetCode.setOnClickListener { viewModel.loginWithCode(phone, getString(R.string.text_hint)) }
        binding.tvNext.setOnClickListener { viewModel.verifySmsCode(phone, binding.etCode.text.toString()) }
        viewModel.loginWithCode(phone, getString(R.string.text_hint))
    }
}
