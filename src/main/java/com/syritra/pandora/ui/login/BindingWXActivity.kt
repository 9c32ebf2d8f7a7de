/*
 * Shows a WeChat login for a phone account that still needs binding. The phone number comes in as
 * an intent extra. The number and bindingFlag live in companion fields that can only be set here
 * and are exposed read-only through bindInfo. The flag is true from onCreate until onDestroy. The
 * WeChat button marks the login as in progress on the view model's UI state and then hands off to
 * loginWithWeChat.
 */
package com.syritra.pandora.ui.login

import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.syritra.pandora.ActivityBindingWXBinding
import com.syritra.pandora.App
import com.syritra.pandora.R
import com.syritra.pandora.base.BaseVMActivity
import com.syritra.pandora.viewmodle.menu.LoginViewModel

class BindingWXActivity : BaseVMActivity<LoginViewModel, ActivityBindingWXBinding>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // Raised before super.onCreate so it is already true during the base class's setup;
        // onDestroy lowers it again.
        bindingFlag = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_binding_w_x)
        setBackIcon(R.drawable.ic_back)
        viewModel=LoginViewModel(App.getApplication())
        // The agreement was given on the login screen that led here; this screen has no check of its own.
        viewModel.uiState.agreed.set(true)
        binding.viewModel = viewModel
        // The extra is keyed by a string resource, so the sending screen must use the same
        // R.string.phone_number text as its key.
        phoneNumber = intent.getStringExtra(getString(R.string.phone_number))
        Log.e("bindingPhone",  phoneNumber)
        Log.e("bindingPhoneFlag",  bindingFlag.toString())
        binding.tvLastName.text = SPUtils.getInstance().getString("loginLatName","")
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnWxLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.uiState.wechatLoginInProgress.set(true)
                viewModel.loginWithWeChat(this@BindingWXActivity)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        bindingFlag = false
    }

    companion object {
        var phoneNumber=""
            private set
        var bindingFlag=false
            private set
        /** Read by WXEntryActivity: while this screen is open, a WeChat login binds the phone's account. */
        @JvmField
        val bindInfo = BindInfo()
    }

    class BindInfo {
        fun isBinding() = bindingFlag
        fun getBindToken() = phoneNumber
    }
}
