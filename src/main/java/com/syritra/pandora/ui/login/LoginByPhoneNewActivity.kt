/*
 * Runs a login screen that uses a phone number and a code. Text watchers keep phoneNumber, captcha
 * and phoneValid in step with the two input fields, and those values gate both actions. Get-code
 * sends a valid number to the view model, and login sends the number and code through
 * loginWithGzh. The resend countdown and the routing after login are driven by the view model's
 * captchaResult and gzhLoginResult observers, not by the clicks themselves. After a bound login,
 * LoginActivity's shared showBackButton and clearStack flags decide whether the screen just
 * finishes or routes onward.
 */
package com.syritra.pandora.ui.login

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.syritra.pandora.ActivityLoginByPhoneNewBinding
import com.syritra.pandora.App
import com.syritra.pandora.AccountManager
import com.syritra.pandora.R
import com.syritra.pandora.base.BaseVMActivity
import com.syritra.pandora.bean.event.LoginSuccessEvent
import com.syritra.pandora.network.bean.GzhLoginBean
import com.syritra.pandora.network.bean.ResponseCaptchaCode
import com.syritra.pandora.ui.MainActivity
import com.syritra.pandora.ui.guide.GuideQuestionActivity
import com.syritra.pandora.utils.ToastUtils
import com.syritra.pandora.viewmodle.menu.LoginViewModel
import org.greenrobot.eventbus.EventBus

/**
 * <pre>
 *     desc   : 登录页
 * </pre>
 */
class LoginByPhoneNewActivity : BaseVMActivity<LoginViewModel, ActivityLoginByPhoneNewBinding>() {

    private var codeIcon: Drawable? = null
    /**
     * The running resend countdown, if any; onDestroy cancels it so that its ticks stop touching
     * the views.
     */
    private var countDownTimer: CountDownTimer? = null
    private fun observeViewModel() {
        viewModel.captchaResult.observe(this, Observer<ResponseCaptchaCode> {
            ToastUtils.showWarning(getString(R.string.hint_get_captcha_success))
            requestCode(null)
        })

        viewModel.gzhLoginResult.observe(this, Observer<GzhLoginBean> {
            // Results for unbound accounts are ignored. With showBackButton and clearStack both
            // set, the screen only finishes and clearStack is reset. With showBackButton alone, it
            // routes like the plain case. The posted event carries showBackButton's value from
            // before it is reset to false.
            if (it!!.data.isIsBinding) {
                AccountManager.getInstance().saveLoginInfo(it.data)
                if (it.data.isIsUpToAd) {
                    viewModel.reportAdLogin()
                }
                viewModel.loadStartupInfo()
                EventBus.getDefault().post(LoginSuccessEvent(LoginActivity.showBackButton))
                if (LoginActivity.showBackButton) {
                    if(LoginActivity.clearStack){
                        LoginActivity.clearStack=false
                        this@LoginByPhoneNewActivity.finish()
                    }else{
                        routeAfterLogin(it.data)
                    }
                    LoginActivity.showBackButton=false;
                } else {
                    routeAfterLogin(it.data)
                }
                AccountManager.onLogin(this)
            }
        })
    }

    private fun setupInputListeners() {
        binding.etCode.inputType = (InputType.TYPE_CLASS_NUMBER)
        binding.etPhone.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        // Returning checkPhoneInput's result consumes the editor action only while the number is
        // shorter than 11 characters. The number is read from phoneNumber, which the text watcher
        // below keeps current.
        binding.etPhone.setOnEditorActionListener { v, actionId, event ->
            phoneNumber == v.text.toString()
            checkPhoneInput(phoneNumber)
        }

        // Limits the code field to the letters and digits in codeCharset and reports a
        // text-password input type.
        binding.etCode.setKeyListener(object : DigitsKeyListener() {
            override fun getInputType(): Int {
                return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            override fun getAcceptedChars(): CharArray {
                return codeCharset.toCharArray()
            }
        })

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            // Keeps phoneNumber equal to the field and clears phoneValid unless exactly 11
            // characters are present. At 11, checkPhoneInput decides; for example, 13812345678
            // becomes valid and moves focus to the code field.
            override fun afterTextChanged(s: Editable) {
                Log.e("String", s.toString())
                phoneNumber = s.toString()
                if (phoneNumber.length == 11) {
                    checkPhoneInput(phoneNumber)

                } else {
                    binding.errorPhone.visibility = View.VISIBLE
                    phoneValid = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Uses 12sp while the field is empty and 18sp once anything is typed; the code field
            // below does the same.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    binding.etPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                } else {
                    binding.etPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                }
            }
        })

        // Consumes the action while the code is shorter than six characters, after validateCaptcha
        // has shown its toast.
        binding.etCode.setOnEditorActionListener { v, actionId, event ->
            captcha = v.text.toString()
            validateCaptcha()
        }

        binding.etCode.addTextChangedListener(object :TextWatcher{
            // Enables the login button and hides the tvLoginBg overlay only at exactly six
            // characters; any other length disables the button and shows the overlay again.
            override fun afterTextChanged(s: Editable) {
                captcha=s.toString()
                if(s.length==6){
                    binding.tvLogin.isClickable=true
                    binding.tvLoginBg.visibility=View.GONE
                    if(phoneValid){
                    }
                }else{
                    binding.tvLogin.isClickable=false
                    binding.tvLoginBg.visibility=View.VISIBLE
                    if(s.length >= 1){
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    binding.etCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                } else {
                    binding.etCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }
            }
        })

        binding.etCode.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)?.hideSoftInputFromWindow(v!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }

    private fun setupButtonListeners() {
        binding.ivClearCode.setOnClickListener({
            binding.etCode.setText("")
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etCode.windowToken, 0)
        })

        // Requests a code only for a number already marked valid by checkPhoneInput; otherwise it
        // just shows the phone error.
        binding.tvGetCode.setOnClickListener({
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etCode.windowToken, 0)
            if(phoneValid){
                binding.etCode.requestFocus()
                viewModel.loginWithCode(phoneNumber, getString(R.string.text_hint))
            }else{
                binding.errorPhone.visibility=View.VISIBLE
            }
        })

        // Sends whatever phoneNumber and captcha currently hold. The code watcher turns this
        // button's clickability off for any code length other than six.
        binding.tvLogin.setOnClickListener({
            Log.e("login",phoneNumber)
            var imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etCode.windowToken, 0)
            viewModel.loginWithGzh(phoneNumber, 1, captcha, "", this)
        })

        binding.tvPasswordLogin.setOnClickListener(View.OnClickListener {
            openPasswordScreen()
        })
    }

    /**
     * Returns true only for input shorter than 11 characters, and that case leaves phoneValid
     * unchanged. At 11 or more characters, phoneValid is set from matchesPhoneFormat, and a match
     * also hides the error and focuses the code field. A NullPointerException inside hides the
     * error and returns false.
     */
    private fun checkPhoneInput(s:String):Boolean{
        try {
            if (s.length < 11) {
                Log.e("phone", matchesPhoneFormat(s).toString())
                binding.errorPhone.visibility = View.VISIBLE
                return true
            } else if (matchesPhoneFormat(s)) {
                binding.errorPhone.visibility = View.INVISIBLE
                binding.etCode.requestFocus()
                phoneValid = true
                Log.e("phone", "" + matchesPhoneFormat(s))
            } else {
                binding.errorPhone.visibility = View.VISIBLE
                phoneValid = false
            }
        }catch (e:NullPointerException){
            binding.errorPhone.visibility = View.INVISIBLE
        }
        return false
    }

    /**
     * Returns true, after a toast, only for a code shorter than six characters. A null captcha
     * throws on !! and falls through to false. A code of six or more characters is submitted
     * through loginWithGzh only while phoneValid is true.
     */
    fun validateCaptcha():Boolean{
        try {
            if (captcha!!.length < 6) {
                Toast.makeText(this, "验证码不能少于6位", Toast.LENGTH_SHORT).show()
                return true
            } else {
                if (phoneValid) {
                    viewModel.loginWithGzh(phoneNumber, 1, captcha, "", this)
                }
            }
        }catch (e:NullPointerException){

        }
        return false
    }

    /**
     * Matches the whole string: a 1, then one of the listed two-character groups, then exactly
     * eight digits. For 13812345678, 38 matches [38][0-9] and 12345678 fills \d{8}. 12012345678
     * fails because 20 is in no group. Empty input returns false before the regex runs.
     */
    private fun matchesPhoneFormat(num: String): Boolean {
        val regex = Regex("^1([38][0-9]|4[579]|5[0-3,5-9]|6[6]|7[0135678]|9[89])\\d{8}$")
        return if (TextUtils.isEmpty(num)) {
            false
        } else {
            regex.matches(num)
        }
    }

    /**
     * True only after an 11-character number passes matchesPhoneFormat. Any edit to a length other
     * than 11, or a failed match, sets it back to false.
     */
    var phoneValid: Boolean = false
    var captcha: String? = null
    /**
     * The screen's own copy of the typed number, separate from BindingWXActivity's companion
     * phoneNumber.
     */
    var phoneNumber: String = ""
    val codeCharset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890"

    private fun openPasswordScreen() {
        startActivity(Intent(this, LoginPosswordActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_by_phone_new)
        setBackIcon(R.drawable.ic_back)
        viewModel = LoginViewModel(App.getApplication())
        binding.viewModel = viewModel

        setupInputListeners()
        observeViewModel()
        setupButtonListeners()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }


    /**
     * Disables the get-code button and counts down 60 seconds, showing the whole seconds left on
     * each tick; for example, 42,500 ms left shows 42. On finish, the button is re-enabled and its
     * label and icon are restored. Any earlier countdown is cancelled first, so two timers never
     * write the label at once.
     */
    fun requestCode(v: View?) {
        binding.tvGetCode.setEnabled(false)
        countDownTimer?.cancel()
        val timer = object : CountDownTimer(60000, 999) {
            override fun onTick(ms: Long) {
                binding.tvGetCode.text = (ms / 1000).toString() + "s后重新获取"
            }

            override fun onFinish() {
                binding.tvGetCode.setEnabled(true)
                binding.tvGetCode.setText(R.string.label_get_code)
                applyCodeIcon(R.drawable.ic_get_code)
            }
        }
        countDownTimer = timer
        timer.start()
        binding.tvGetCode.setText(getString(R.string.label_get_code))
        com.syritra.pandora.ToastUtils.showCustomLayout(R.layout.view_toast_no_img)
        com.syritra.pandora.ToastUtils.postFormatted("")
    }

    private fun applyCodeIcon(resId: Int) {
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first or nothing visible is drawn.
        codeIcon = resources.getDrawable(resId)
        codeIcon!!.setBounds(0, 0, codeIcon!!.minimumWidth, codeIcon!!.minimumHeight)
        binding.tvGetCode.setCompoundDrawables(codeIcon, null, null, null)
    }

    /**
     * Every branch finishes this screen. A pending guide opens GuideQuestionActivity, a bound
     * account opens MainActivity, and an unbound one opens LoginBindPhoneActivity.
     */
    private fun routeAfterLogin(data: GzhLoginBean.DataBean) {
        if (data.isIsShowGuide) {
            GuideQuestionActivity.start(this)
            finish()
        } else {
            if (data.isIsBinding) {
                MainActivity.startFromSource(this, "")
                finish()
            } else {
                startActivity(Intent(this, LoginBindPhoneActivity::class.java))
                finish()
            }
        }
    }
}
