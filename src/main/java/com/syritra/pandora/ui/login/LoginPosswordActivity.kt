/*
 * Runs a phone-and-password login screen whose login and phone checks go through LoginViewModel.
 * Text watchers copy the two fields into phone and password, run the regex checks and set
 * phoneValid, which gates the phone check and tryPasswordLogin. Observers on checkPhoneResult and
 * gzhLoginResult react to replies. errCode 0 opens the SMS code screen, or saves the account and
 * routes onward, while 4004 and 4001 show a dialog. onCreate assigns viewModel before registering
 * observers and listeners, so all of them use the same instance.
 */
package com.syritra.pandora.ui.login

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.syritra.pandora.AccountManager
import com.syritra.pandora.App
import com.syritra.pandora.LoginBinding5
import com.syritra.pandora.R
import com.syritra.pandora.base.BaseVMActivity
import com.syritra.pandora.bean.event.LoginSuccessEvent
import com.syritra.pandora.network.bean.GzhLoginBean
import com.syritra.pandora.ui.MainActivity
import com.syritra.pandora.ui.guide.GuideQuestionActivity
import com.syritra.pandora.ui.login.pwd.PwdSmsCodeActivity
import com.syritra.pandora.utils.ImageLoader
import com.syritra.pandora.utils.widget.dialog.DialogFactory
import com.syritra.pandora.viewmodle.menu.LoginViewModel
import org.greenrobot.eventbus.EventBus

class LoginPosswordActivity : BaseVMActivity<LoginViewModel, LoginBinding5>() {
    /**
     * Forwards to the base class binding on every access.
     */
    private val bindingView: LoginBinding5 get() = binding

    /**
     * Set true only by validatePhone when an 11-character input matches the phone regex. It is
     * cleared when the length is not 11 or the regex fails.
     */
    var phoneValid = false
    /**
     * Overwritten with the full text of passwordInput on every change.
     */
    var phone: String = ""
    /**
     * The only characters etInputCode's key listener lets through: ASCII letters and digits.
     */
    val acceptedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890"
    /**
     * This class only ever assigns it non-null strings, which the !! in afterTextChanged and
     * tryPasswordLogin relies on.
     */
    var password: String? = ""
    // true while the password is masked
    private var istag = true

    private fun observeLoginResults() {
        // errCode 0 opens PwdSmsCodeActivity, passing phone under the key from the phone_key
        // string resource. A null result or any other code does nothing.
        viewModel.checkPhoneResult.observe(this, Observer { data ->
            if (data?.errCode == 0) {
                val intent = Intent(this@LoginPosswordActivity, PwdSmsCodeActivity::class.java)
                intent.putExtra(getString(R.string.phone_key), phone)
                startActivity(intent)
            } else if (data?.errCode == 4004) {
                // The trailing lambda calls finish(), so this screen closes when the dialog runs
                // it.
                DialogFactory.showTwoButtonDialog(
                    this@LoginPosswordActivity,
                    "密码未设置",
                    "账号未设置密码，请先使用验证码登录",
                    "确定"
                ) { finish() }
            } else if (data?.errCode == 4001) {
                DialogFactory.showTwoButtonDialog(
                    this@LoginPosswordActivity,
                    "账号未注册",
                    "账号未注册，请使用验证码登录",
                    "确定"
                ) { finish() }
            }
        })
        // On errCode 0 the binding flag picks the path: bound accounts are saved and routed, and
        // unbound ones open BindingWXActivity. Codes 4004 and 4001 show the same dialogs as above.
        viewModel.gzhLoginResult.observe(this, Observer { data ->
            if (data?.errCode == 0) {
                if (data!!.data.isIsBinding) {
                    if (data.data.isIsBinding) {
                        // Saving the login info comes first; the ad report, startup load,
                        // LoginSuccessEvent and onLogin all follow it.
                        AccountManager.getInstance().saveLoginInfo(data.data)
                        if (data.data.isIsUpToAd) {
                            viewModel.reportAdLogin()
                        }
                        viewModel.loadStartupInfo()
                        // The event carries showBackButton as it was before the reset below.
                        EventBus.getDefault().post(LoginSuccessEvent(LoginActivity.showBackButton))
                        // With showBackButton set, a true clearStack is reset and the screen just
                        // closes; otherwise normal navigation runs. showBackButton is reset to
                        // false afterwards in that branch.
                        if (LoginActivity.showBackButton) {
                            if (LoginActivity.clearStack) {
                                LoginActivity.clearStack = false
                                finish()
                            } else {
                                navigateAfterLogin(data.data)
                            }
                            LoginActivity.showBackButton = false
                        } else {
                            navigateAfterLogin(data.data)
                        }
                        AccountManager.onLogin(this)
                    }
                } else {
                    startActivity(Intent(this, BindingWXActivity::class.java))
                }
            } else if (data?.errCode == 4004) {
                DialogFactory.showTwoButtonDialog(
                    this@LoginPosswordActivity,
                    "密码未设置",
                    "账号未设置密码，请先使用验证码登录",
                    "确定"
                ) { finish() }
            } else if (data?.errCode == 4001) {
                DialogFactory.showTwoButtonDialog(
                    this@LoginPosswordActivity,
                    "账号未注册",
                    "账号未注册，请使用验证码登录",
                    "确定"
                ) { finish() }
            }
        })
    }

    private fun setupInputListeners() {
        // Filters typed characters to acceptedChars while reporting a text-password input type, so
        // a text keyboard is offered instead of the numeric one DigitsKeyListener uses by default.
        bindingView.etInputCode.keyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray {
                return this@LoginPosswordActivity.acceptedChars.toCharArray()
            }

            override fun getInputType(): Int {
                return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
        // Exactly 11 characters go to validatePhone. Any other length shows errorPhone and clears
        // phoneValid. The Boolean that validatePhone returns is not read here.
        bindingView.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                Log.e("String", s.toString())
                phone = s.toString()
                if (phone.length == 11) {
                    validatePhone(phone)
                } else {
                    bindingView.errorPhone.visibility = View.VISIBLE
                    phoneValid = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // An empty field uses 12sp and any text 18sp; etInputCode follows the same rule below.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    bindingView.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                } else {
                    bindingView.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }
            }
        })
        // The Boolean from tryPasswordLogin is returned, and true marks the editor action as
        // consumed. That happens only for passwords shorter than 8 characters.
        bindingView.etInputCode.setOnEditorActionListener { view, actionId, event ->
            password = view.text.toString()
            tryPasswordLogin()
        }
        // Each edit stores the text in password and updates forgotView and tvLoginBg through
        // validatePassword.
        bindingView.etInputCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                Log.e("zxm111", "" + s.length)
                password = s.toString()
                validatePassword(password!!)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    bindingView.etInputCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                } else {
                    bindingView.etInputCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }
            }
        })
    }

    /**
     * Switches etInputCode between visible and masked text, swaps the icon in logoView to match
     * and flips istag.
     */
    private fun togglePasswordVisibility() {
        if (istag) {
            ImageLoader.loadResource(this, R.drawable.icon_login_eye, bindingView.logoView)
            bindingView.etInputCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
            istag = false
        } else {
            ImageLoader.loadResource(this, R.drawable.icon_show_pass, bindingView.logoView)
            bindingView.etInputCode.transformationMethod = PasswordTransformationMethod.getInstance()
            istag = true
        }
        // After the transformation change, puts the cursor back at the end of the text.
        bindingView.etInputCode.setSelection(bindingView.etInputCode.text.length)
    }

    private fun setupClickListeners() {
        // Numeric keyboard for the phone field.
        bindingView.passwordInput.inputType = InputType.TYPE_CLASS_NUMBER
        // After hiding the keyboard, it asks the view model to check the phone only when
        // phoneValid is set. The reply arrives in the checkPhoneResult observer.
        bindingView.loginButton.setOnClickListener { v ->
            Log.e("forgetPwdBtn", phone)
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                bindingView.etInputCode.windowToken, 0
            )
            // a valid phone is checked before going to the SMS code screen
            if (phoneValid) {
                viewModel.checkPhone(phone)
                bindingView.errorPhone.visibility = View.INVISIBLE
            } else {
                bindingView.errorPhone.visibility = View.VISIBLE
            }
        }
        // Hides the keyboard, then closes this screen.
        bindingView.registerView.setOnClickListener { v ->
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                bindingView.etInputCode.windowToken, 0
            )
            finish()
        }
        // Starts the login with the current phone and a non-empty password. This path has no
        // phoneValid or length condition of its own; whether the view is clickable is set by
        // validatePassword and onCreate.
        bindingView.forgotView.setOnClickListener { view ->
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                bindingView.etInputCode.windowToken, 0
            )
            if (password?.length != 0) {
                viewModel.loginWithGzh(
                    phone,
                    2,
                    "",
                    password,
                    this@LoginPosswordActivity
                )
            }
        }
        bindingView.logoView.setOnClickListener(View.OnClickListener { v -> togglePasswordVisibility() })
    }

    private fun isValidPhone(input: String): Boolean {
        // Matches 11 digits that begin with 1 followed by an allowed second and third digit. For
        // example 13812345678 passes, and 12012345678 fails at the second digit.
        val pattern = Regex("^1([38][0-9]|4[579]|5[0-3,5-9]|6[6]|7[0135678]|9[89])\\d{8}$")
        return if (TextUtils.isEmpty(input)) false else pattern.matches(input)
    }

    private fun isValidPassword(input: String): Boolean {
        // The lookaheads reject all-digit and all-letter input, then 8 to 15 letters or digits
        // must follow. abc12345 passes; 12345678 and abcdefgh fail.
        val pattern = Regex("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,15}$")
        return if (TextUtils.isEmpty(input)) false else pattern.matches(input)
    }

    private fun validatePhone(input: String): Boolean {
        try {
            // Under 11 characters it shows errorPhone and returns true without touching
            // phoneValid. The watcher calls this only with exactly 11 characters, so there the two
            // regex branches decide.
            return if (input.length < 11) {
                Log.e("phone", isValidPhone(input).toString())
                bindingView.errorPhone.visibility = View.VISIBLE
                true
            } else if (isValidPhone(input)) {
                bindingView.errorPhone.visibility = View.INVISIBLE
                // Moves focus to the password field once the phone is accepted.
                bindingView.etInputCode.requestFocus()
                phoneValid = true
                Log.e("phone", isValidPhone(input).toString() + "")
                false
            } else {
                bindingView.errorPhone.visibility = View.VISIBLE
                phoneValid = false
                false
            }
        } catch (e: NullPointerException) {
            // A NullPointerException inside the checks hides errorPhone and returns false.
            bindingView.errorPhone.visibility = View.INVISIBLE
            return false
        }

    }

    private fun validatePassword(input: String): Boolean {
        try {
            // Under 8 characters, forgotView becomes unclickable and tvLoginBg shows. From 8 on,
            // forgotView becomes clickable and tvLoginBg is removed even if the regex fails. For
            // example, 12345678 enables forgotView but fails isValidPassword, so focus is not
            // requested.
            return if (input.length < 8) {
                bindingView.forgotView.isClickable = false
                bindingView.tvLoginBg.visibility = View.VISIBLE
                true
            } else {
                bindingView.forgotView.isClickable = true
                bindingView.tvLoginBg.visibility = View.GONE
                if (isValidPassword(input)) {
                    bindingView.etInputCode.requestFocus()
                    Log.e("phone", isValidPassword(input).toString() + "")
                }
                false
            }
        } catch (e: NullPointerException) {
            bindingView.errorPhone.visibility = View.INVISIBLE
            return false
        }

    }

    /**
     * Passwords under 8 characters get a toast and return true. Otherwise loginWithGzh runs only
     * if phoneValid is set, and the method returns false either way, also after a
     * NullPointerException.
     */
    fun tryPasswordLogin(): Boolean {
        try {
            if (password!!.length < 8) {
                Toast.makeText(this, "密码不能少于8位", Toast.LENGTH_SHORT).show()
                return true
            } else if (phoneValid) {
                viewModel.loginWithGzh(phone, 2, "", password, this)
            }
        } catch (e: NullPointerException) {
            return false
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_possword)
        setBackIcon(R.drawable.ic_back)
        // Assigned before the binding and the observers use it, so every handler talks to this
        // instance.
        viewModel = LoginViewModel(App.getInstance())
        bindingView.setViewModel(viewModel)
        // Masked from the start, matching istag's initial value of true.
        bindingView.etInputCode.transformationMethod = PasswordTransformationMethod.getInstance()
        // forgotView stays unclickable until validatePassword sees at least 8 characters.
        bindingView.forgotView.isClickable = false
        setupInputListeners()
        observeLoginResults()
        setupClickListeners()
    }

    /**
     * The guide flag is checked first; then the binding flag picks MainActivity, otherwise
     * LoginBindPhoneActivity opens. Every branch finishes this screen.
     */
    private fun navigateAfterLogin(data: GzhLoginBean.DataBean) {
        if (data.isIsShowGuide) {
            GuideQuestionActivity.start(this@LoginPosswordActivity)
            finish()
        } else if (data.isIsBinding) {
            MainActivity.startFromSource(this@LoginPosswordActivity, "")
            finish()
        } else {
            startActivity(Intent(this@LoginPosswordActivity, LoginBindPhoneActivity::class.java))
            finish()
        }
    }
}
