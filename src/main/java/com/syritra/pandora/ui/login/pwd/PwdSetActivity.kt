/*
 * Lets a user choose a password for the phone number passed in the launch intent, using two masked
 * fields that must hold the same text. Text watchers on both fields copy the typed text into
 * passwordOne and passwordTwo and run the validators, which decide whether the confirm view is
 * clickable and show or hide the length and mismatch hints. Either a click on the confirm view or
 * the second field's editor action can submit, and each calls the view model's loginWithPassword
 * only when both fields are equal and PasswordChecker.isAlnumMixed accepts the value. The observed
 * result then either opens LoginPosswordActivity or shows the success layout. onCreate creates the
 * view model before registering the observer and listeners, because they all use it.
 */
package com.syritra.pandora.ui.login.pwd

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.syritra.pandora.App
import com.syritra.pandora.LoginInputBinding
import com.syritra.pandora.R
import com.syritra.pandora.base.BaseVMActivity
import com.syritra.pandora.network.bean.ResponseCaptchaCode
import com.syritra.pandora.ui.login.LoginPosswordActivity
import com.syritra.pandora.utils.PasswordChecker
import com.syritra.pandora.utils.ToastUtils
import com.syritra.pandora.viewmodle.menu.LoginViewModel

/**
 * viewModel and binding are inherited from BaseVMActivity, typed here as LoginViewModel and
 * LoginInputBinding.
 */
class PwdSetActivity : BaseVMActivity<LoginViewModel, LoginInputBinding>() {
    private val bindingView: LoginInputBinding get() = binding
    var phoneNumber : String = ""
        private set
    var passwordOne : String = ""
    var passwordTwo : String = ""
    /**
     * Characters the key listeners accept: 26 upper-case letters, 26 lower-case letters and 10
     * digits, so symbols and spaces can't be typed at all.
     */
    var alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890"
        private set
    /**
     * One of the conditions in submitPassword; the validators set it to true when the two fields
     * hold the same text.
     */
    private var passwordsMatch = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pwd_set)
        setBackIcon(R.drawable.ic_close_24dp)
        // Handing the view model to the binding lets layout expressions reach it.
        viewModel = LoginViewModel(App.getApplication())
        bindingView.setViewModel(viewModel)

        // Keyed by the phone_number string resource; this value is what loginWithPassword later
        // receives.
        phoneNumber = intent.getStringExtra(getString(R.string.phone_number))
        // Stays unclickable until a validator sees at least 8 characters.
        bindingView.forgetPasswordView.isClickable = false

        initUserInfo()
        setupPasswordInputs()
        observeSetResult()
        setupClickListeners()
    }

    private fun observeSetResult() {
        // The stored number is read once, when the observer is registered, so later changes to
        // userInfo don't affect the branch below.
        var phoneNumberLocal =""
        if (userInfo.getString("phoneNumber", "") != null) {
            phoneNumberLocal = userInfo.getString("phoneNumber", "")
        }
        // Any emission triggers this branch, since the emitted value is never read; with no stored
        // number the user goes on to LoginPosswordActivity and this screen closes.
        viewModel.checkPhoneResult.observe(this, Observer<ResponseCaptchaCode?> {
            if (phoneNumberLocal.isEmpty()) {
                ToastUtils.showWarning("密码设置成功")
                startActivity(Intent(this@PwdSetActivity, LoginPosswordActivity::class.java))
                finish()
            } else {
                bindingView.succeeLayout.visibility = View.VISIBLE
            }
        })
    }

    private fun setupPasswordInputs() {
        bindingView.pwdInputNumOne.setTransformationMethod(PasswordTransformationMethod.getInstance())
        bindingView.pwdInputNumTwo.setTransformationMethod(PasswordTransformationMethod.getInstance())

        // Overriding the accepted characters limits input to alphabet, and the password input type
        // keeps a text keyboard instead of a numeric one.
        bindingView.pwdInputNumOne.keyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray {
                return alphabet.toCharArray()
            }

            override fun getInputType(): Int {
                return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }

        bindingView.pwdInputNumTwo.keyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray {
                return alphabet.toCharArray()
            }

            override fun getInputType(): Int {
                return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }

        // The listener returns submitPassword's result, so the action is consumed only when the
        // password is too short.
        bindingView.pwdInputNumTwo.setOnEditorActionListener { v, _, _ ->
            passwordTwo = v.text.toString()
            submitPassword()
        }

        // afterTextChanged runs on every edit, so passwordOne always follows the field's current
        // text.
        bindingView.pwdInputNumOne.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                passwordOne = s.toString()
                validateFirstInput(passwordOne, bindingView.pwdInputNumOne)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    bindingView.pwdInputNumOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                } else {
                    bindingView.pwdInputNumOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            }
        })

        bindingView.pwdInputNumTwo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                passwordTwo = s.toString()
                validateSecondInput(passwordTwo, bindingView.pwdInputNumTwo)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    bindingView.pwdInputNumTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                } else {
                    bindingView.pwdInputNumTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            }
        })
    }

    // Returns true when the password is shorter than 8 characters.
    private fun validateFirstInput(password: String, view: View): Boolean {
        var tooShort = false
        try {
            // The clickable flag is shared with validateSecondInput, so the last edited field
            // decides it: "abc1234" (7 chars) disables the confirm view, while "abc12345" (8
            // chars) enables it before the pattern is checked.
            if (password.length < 8) {
                bindingView.forgetPasswordView.isClickable = false
                tooShort = true
            } else {
                bindingView.forgetPasswordView.isClickable = true

                if (isValidPassword(password)) {
                    bindingView.errorPhone.visibility = View.INVISIBLE
                    view.requestFocus()
                    if (bindingView.pwdInputNumOne.text == bindingView.pwdInputNumTwo.text) {
                        passwordsMatch = true
                    }
                }
            }
        } catch (e: NullPointerException) {
            bindingView.errorPhone.visibility = View.INVISIBLE
        }
        return tooShort
    }

    // Returns true when the password is shorter than 8 characters.
    private fun validateSecondInput(password: String, view: View): Boolean {
        var tooShort = false
        try {
            if (password.length < 8) {
                bindingView.forgetPasswordView.isClickable = false
                // tvLoginBg is shown while the second field is under 8 characters and hidden once
                // it reaches 8.
                bindingView.tvLoginBg.visibility = View.VISIBLE
                tooShort = true
            } else {
                bindingView.forgetPasswordView.isClickable = true
                bindingView.tvLoginBg.visibility = View.GONE

                if (isValidPassword(password)) {
                    bindingView.errorPhone.visibility = View.INVISIBLE
                    view.requestFocus()
                    // Compares the text of both fields and shows errorPhone on a mismatch. This
                    // check runs only after the second value passes isValidPassword.
                    if (bindingView.pwdInputNumOne.text.toString() == bindingView.pwdInputNumTwo.text.toString()) {
                        passwordsMatch = true
                        bindingView.errorPhone.visibility = View.INVISIBLE
                    } else {
                        bindingView.errorPhone.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: NullPointerException) {
            bindingView.errorPhone.visibility = View.INVISIBLE
        }
        return tooShort
    }

    private fun setupClickListeners() {
        bindingView.forgetPasswordView.setOnClickListener {
            // The keyboard is hidden before the checks run, whatever their outcome.
            val imm = this@PwdSetActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(bindingView.pwdInputNumTwo.windowToken, 0)
            // An empty second field makes the click do nothing. If the fields differ, errorPhone
            // is shown. If they match but fail the mixed check, a toast asks for both digits and
            // letters.
            if (passwordTwo.isNotEmpty()) {
                if (bindingView.pwdInputNumOne.text.toString() == bindingView.pwdInputNumTwo.text.toString()) {
                    if (PasswordChecker.isAlnumMixed(passwordTwo))
                        viewModel.loginWithPassword(phoneNumber, passwordTwo)
                    else ToastUtils.showToast("密码必须包含数字和字母")
                    bindingView.errorPhone.visibility = View.INVISIBLE
                } else {
                    bindingView.errorPhone.visibility = View.VISIBLE
                }
            }
        }
        // subtitleView closes the screen without submitting.
        bindingView.subtitleView.setOnClickListener {
            finish()
        }
    }

    private fun isValidPassword(password: String): Boolean {
        // The lookaheads reject all-digit and all-letter strings, and the class allows 8–15 ASCII
        // letters or digits. For example, "12345678" and "abcdefgh" fail, "abc12345" passes, and a
        // 16-character string fails.
        val regex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,15}\$"
        return if (TextUtils.isEmpty(password)) {
            false
        } else password.matches(regex.toRegex())

    }

    /**
     * Returns true only on the too-short path. Otherwise it returns false, whether or not the
     * request was sent.
     */
    fun submitPassword(): Boolean {
        try {
            if (passwordTwo.length < 8) {
                Toast.makeText(this, "密码不能少于8位", Toast.LENGTH_SHORT).show()
                return true
            } else if (passwordsMatch && bindingView.pwdInputNumOne.text.toString() == passwordTwo && PasswordChecker.isAlnumMixed(passwordTwo)) {
                viewModel.loginWithPassword(phoneNumber, passwordTwo)
            }
        } catch (e: NullPointerException) {
        }
        return false
    }
}
