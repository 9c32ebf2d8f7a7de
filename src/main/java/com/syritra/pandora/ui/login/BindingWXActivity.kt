package com.syritra.pandora.ui.login

import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.syritra.pandora.ActivityBindingWxBinding
import com.syritra.pandora.App
import com.syritra.pandora.R
import com.syritra.pandora.base.BaseVMActivity
import com.syritra.pandora.viewmodle.menu.LoginViewModel

class BindingWXActivity : BaseVMActivity<LoginViewModel, ActivityBindingWxBinding>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag already reads true during base setup. It stays
        // true until onDestroy clears it.
        bindingFlag = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_binding_wx)
        setBackIcon(R.drawable.ic_back)
        viewModel=LoginViewModel(App.getApplication())
        binding.viewModel = viewModel
        // The extra's key is the phone_number string resource, so the sender must use the same
        // resource text.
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

    /**
     * Shared by every instance and readable from other classes, but only this activity can change
     * them.
     */
    companion object {
        var phoneNumber=""
            private set
        var bindingFlag=false
            private set
    }
}
