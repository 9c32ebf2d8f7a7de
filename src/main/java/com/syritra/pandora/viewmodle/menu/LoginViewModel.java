/*
 * Backs the login screens with bindable fields, a UiState and LiveData results. Login, SMS-code
 * and phone-check requests go through ApiRequests. Each response either goes into a LiveData for
 * the view to observe, sets uiState.loginType to 3 on error code 49007, or shows its error message
 * as a toast. Other methods load the startup openid and phone-binding info into preferences, start
 * WeChat authorization, and report ad login. Most navigation and the WeChat request depend on
 * uiState.agreed being true.
 */
package com.syritra.pandora.viewmodle.menu;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.App;
import com.syritra.pandora.AdReportHelper;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.BindingCommand;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.TextViewBindings;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.base.ui.BaseCompatActivity;
import com.syritra.pandora.base.ui.BaseViewModel;
import com.syritra.pandora.network.bean.AdReportLoginRequest;
import com.syritra.pandora.network.bean.AppUpDataBean;
import com.syritra.pandora.network.bean.CourseGetOpenIdBean;
import com.syritra.pandora.network.bean.GzhLoginBean;
import com.syritra.pandora.network.bean.RequestCaptchaCode;
import com.syritra.pandora.network.bean.RequestSendSystemParams;
import com.syritra.pandora.network.bean.ResponseCaptchaCode;
import com.syritra.pandora.ui.login.BindingWXActivity;
import com.syritra.pandora.ui.login.LoginByPhoneNewActivity;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {

    public ObservableField<String> phone = new ObservableField<>("");

    public ObservableField<String> phoneHint = new ObservableField<>("");

    public ObservableField<String> codeInput = new ObservableField<>("");

    /**
     * Starts GONE in the constructor, matching the empty codeInput; after that only
     * codeTextWatcher changes it.
     */
    public ObservableInt clearIconVisibility = new ObservableInt();

    /**
     * Only loginWithCode posts here, and only responses with error code 0.
     */
    public MutableLiveData<ResponseCaptchaCode> captchaResult = new MutableLiveData<>();
    /**
     * Shared by loginWithPassword, checkPhone and verifySmsCode. It can receive codes 0 and 4004,
     * plus 4001 from checkPhone, so observers must check getErrCode and cannot tell from the value
     * alone which request produced it.
     */
    public MutableLiveData<ResponseCaptchaCode> checkPhoneResult = new MutableLiveData<>();
    /**
     * Posted by loginWithGzh for codes 0, 4004 and 4001; code 3000 opens the binding screen
     * instead.
     */
    public MutableLiveData<GzhLoginBean> gzhLoginResult = new MutableLiveData<>();

    /**
     * Run by loginWithWeChat only after every check passes, just before the auth request is sent.
     */
    public Runnable callback;

    public UiState uiState = new UiState();

    public class UiState {
        /**
         * Gate read by goToPhoneLogin, loginWithWeChat and loginByPhoneCommand; each refuses to
         * continue while it is false.
         */
        public ObservableBoolean agreed = new ObservableBoolean(false);
        /**
         * Starts at 0; every response handler here sets it to 3 on error code 49007, and nothing
         * in this class sets it back.
         */
        public ObservableInt loginType = new ObservableInt(0);
        /**
         * Set by the bind-WeChat screen when its button sends the WeChat auth request.
         */
        public ObservableBoolean wechatLoginInProgress = new ObservableBoolean(false);

    }

    public LoginViewModel(@NonNull Application application) {
        super(application);
        clearIconVisibility.set(View.GONE);
        phoneHint.set("请输入手机号");
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    /**
     * 密码登录(账号登录)
     */
    public void loginWithPassword(String phone, String password) throws JSONException {
        // The body is built by hand with org.json, and put can throw JSONException, which is
        // passed on to the caller.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("password", password);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ApiRequests.resetGzhPassword(requestBody, null, new ResultCallback<ResponseCaptchaCode>() {
            @Override
            public void onSuccess(@NonNull ResponseCaptchaCode responseCaptchaCode) {
                // Codes 0 and 4004 both go to checkPhoneResult; only onSuccess is overridden, so
                // failed requests fall to ResultCallback's own handling.
                if (responseCaptchaCode.getErrCode() == 0) {
                    Log.e("checkPhone", responseCaptchaCode.getErrCode() + "-Code ");
                    checkPhoneResult.setValue(responseCaptchaCode);
                } else if (responseCaptchaCode.getErrCode() == 4004) {
                    checkPhoneResult.setValue(responseCaptchaCode);
                } else if (responseCaptchaCode.getErrCode() == 49007) {
                    //切换登录方式
                    uiState.loginType.set(3);
                } else {
                    ToastUtils.showToast(responseCaptchaCode.getErrMsg());
                }
            }
        });
    }

    /**
     * 请求默认openid和用户绑定信息
     */
    public void loadStartupInfo() {
        // The openid is stored only when the response has a non-empty one, so an empty reply
        // leaves the previous value in place.
        ApiRequests.getOpenId("api/getDefaultOpenid", null,
                new ResultCallback<CourseGetOpenIdBean>() {
                    @Override
                    public void onSuccess(@NonNull CourseGetOpenIdBean courseGetOpenIdBean) {
                        if (!TextUtils.isEmpty(courseGetOpenIdBean.getOpenid())) {
                            AccountManager.setOpenid(courseGetOpenIdBean.getOpenid());
                        }
                    }
                });

        // A second request, independent of the first, so the two may complete in either order.
        ApiClient.getApiService().checkAppUpdate(RequestSendSystemParams.getInstance())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new BaseObserver<AppUpDataBean>() {
                    @Override
                    public void onSuccess(@NonNull AppUpDataBean data) {
                        if (data.getErrCode() == 0) {
                            // An unbound account clears the stored phone and flag. A bound account
                            // with a non-empty phone stores both. A bound account with an empty
                            // phone leaves the stored values unchanged.
                            if (!data.isIsBinding()) {
                                //未绑定手机号
                                SPUtils.getInstance("userInfo").put("phoneNumber", "");
                                SPUtils.getInstance("userInfo").put("phoneTypeBind", false);
                            } else if (!TextUtils.isEmpty(data.getPhone())) {
                                SPUtils.getInstance("userInfo").put("phoneNumber", data.getPhone());
                                SPUtils.getInstance("userInfo").put("phoneTypeBind", true);
                            }
                            // Updated on every error code 0 response, whatever the binding state.
                            AccountManager.setHotVip(data.isHotVipFlag());
                        }
                    }
                });
    }

    /**
     * 跳转到手机号登录页
     */
    public void goToPhoneLogin(Activity context) {
        if (!uiState.agreed.get()) {
            ToastUtils.showError(context.getResources().getString(R.string.tips_agree_user));
            return;
        }
        context.startActivity(new Intent(context, LoginByPhoneNewActivity.class));
    }

    /**
     * 获取验证码(登录页面)
     */
    public void loginWithCode(String phone, String smsCode) {
        // Converted with fastjson into a fastjson JSONObject, unlike the org.json request bodies
        // built in loginWithPassword and verifySmsCode.
        RequestCaptchaCode requestCaptchaCode = new RequestCaptchaCode(phone, smsCode);
        ApiRequests.requestGzhSmsCode((com.alibaba.fastjson.JSONObject) JSON.toJSON(requestCaptchaCode), null,
                new ResultCallback<ResponseCaptchaCode>() {
                    @Override
                    public void onSuccess(@NonNull ResponseCaptchaCode responseCaptchaCode) {
                        Log.e("login", responseCaptchaCode.getErrCode() + "");
                        if (responseCaptchaCode.getErrCode() == 0) {
                            captchaResult.setValue(responseCaptchaCode);
                        } else if (responseCaptchaCode.getErrCode() == 49007) {
                            //切换登录方式
                            uiState.loginType.set(3);
                        } else {
                            ToastUtils.showToast(responseCaptchaCode.getErrMsg());
                        }
                    }
                });
    }

    /**
     * 点击微信登录
     */
    public void loginWithWeChat(BaseCompatActivity activity) {
        // Only Resources.NotFoundException from the string lookups is caught; any other exception
        // reaches the caller.
        try {
            // Checks run in order: agreement, WeChat installed, then isConnected(). The first
            // failure shows its message and stops.
            if (!uiState.agreed.get()) {
                ToastUtils.showError(activity.getResources().getString(R.string.tips_agree_user));
                return;
            }
            if (!AppInfoUtils.isWeChatInstalled(activity)) {
                ToastUtils.showError(activity.getResources().getString(R.string.tips_no_wechat_installed));
                return;
            }

            if (NetworkUtils.isConnected()) {
                String mAppId = "YOUR_WECHAT_APP_ID";

                // The SDK object is created with the application context and signature checking
                // on, then registered before any request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(BaseApp.getApp(), mAppId, true);
                api.registerApp(mAppId);
                // The callback runs before sendReq, so whatever it sets is already in place when
                // the auth result comes back.
                if (callback != null) {
                    callback.run();
                }

                SendAuth.Req req = new SendAuth.Req();
                // The state string is sent with the request, and the WeChat SDK returns it
                // unchanged in the auth response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_com_syritra_pandora";
                api.sendReq(req);
                StudyTracker.trackAli("appLogin", "initApp");
            } else {
                ToastUtils.showError(activity.getResources().getString(R.string.tips_network_broken));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报运营广告平台登陆状态
     */
    public void reportAdLogin() {
        // Set to true before the request and cleared only in onSuccess, so a failed report leaves
        // it true.
        AdReportHelper.setAdReportLoggedIn(true);

        ApiRequests.reportAdLogin(AdReportLoginRequest.getInstance(), null,
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object o) {
                        AdReportHelper.setAdReportLoggedIn(false);
                    }
                });
    }

    /**
     * check手机号
     */
    public void checkPhone(String phone) {
        // Unlike the other requests, the phone is passed directly rather than in a built body.
        // Codes 0, 4004 and 4001 all go to checkPhoneResult.
        ApiRequests.checkGzhPhone(phone, null, new ResultCallback<ResponseCaptchaCode>() {
            @Override
            public void onSuccess(@NonNull ResponseCaptchaCode responseCaptchaCode) {
                Log.e("checkPhone", responseCaptchaCode.toString());
                if (responseCaptchaCode.getErrCode() == 0) {
                    checkPhoneResult.setValue(responseCaptchaCode);
                } else if (responseCaptchaCode.getErrCode() == 4004) {
                    checkPhoneResult.setValue(responseCaptchaCode);
                } else if (responseCaptchaCode.getErrCode() == 4001) {
                    checkPhoneResult.setValue(responseCaptchaCode);
                } else if (responseCaptchaCode.getErrCode() == 49007) {
                    //切换登录方式
                    uiState.loginType.set(3);
                } else {
                    ToastUtils.showToast(responseCaptchaCode.getErrMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable, @NonNull String errMsg) {
                // The default error handling runs first, then the stack trace is printed.
                super.onError(throwable, errMsg);
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 验证短信验证码
     */
    public void verifySmsCode(String phone, String smsCode) throws JSONException {
        // Same shape as loginWithPassword: JSONException from put reaches the caller, and codes 0
        // and 4004 go to checkPhoneResult.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("smsCode", smsCode);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ApiRequests.verifyGzhSmsCode(requestBody, null, new ResultCallback<ResponseCaptchaCode>() {
            @Override
            public void onSuccess(@NonNull ResponseCaptchaCode responseCaptchaCode) {
                if (responseCaptchaCode.getErrCode() == 0) {
                    checkPhoneResult.setValue(responseCaptchaCode);
                } else if (responseCaptchaCode.getErrCode() == 4004) {
                    checkPhoneResult.setValue(responseCaptchaCode);
                } else if (responseCaptchaCode.getErrCode() == 49007) {
                    //切换登录方式
                    uiState.loginType.set(3);
                } else {
                    ToastUtils.showToast(responseCaptchaCode.getErrMsg());
                }
            }
        });
    }

    /**
     * 公众号登陆
     */
    public void loginWithGzh(String code, int utmId, String openId, String gzh, Activity activity) {
        // Uses the five-argument RequestCaptchaCode constructor, which adds App.gzhLoginExtra, and
        // the same fastjson conversion as loginWithCode.
        RequestCaptchaCode requestCaptchaCode = new RequestCaptchaCode(code, utmId, gzh, openId, App.gzhLoginExtra);
        ApiRequests.gzhLogin((com.alibaba.fastjson.JSONObject) JSON.toJSON(requestCaptchaCode), null, new ResultCallback<GzhLoginBean>() {
            @Override
            public void onSuccess(@NonNull GzhLoginBean responseGzhLoginBean) {
                Log.e("onResponseDataCode", responseGzhLoginBean.getErrCode() + "");
                // Codes 0, 4004 and 4001 go to gzhLoginResult. Code 3000 starts BindingWXActivity
                // with the code argument as its extra and posts nothing. Code 49007 switches
                // loginType, and any other code shows a toast.
                if (responseGzhLoginBean.getErrCode() == 0) {
                    gzhLoginResult.setValue(responseGzhLoginBean);
                } else if (responseGzhLoginBean.getErrCode() == 4004) {
                    gzhLoginResult.setValue(responseGzhLoginBean);
                } else if (responseGzhLoginBean.getErrCode() == 3000) {
                    // Passes the phone under the key BindingWXActivity reads, R.string.phone_number.
                    Intent intent = new Intent(activity, BindingWXActivity.class);
                    intent.putExtra(activity.getString(R.string.phone_number), code);
                    activity.startActivity(intent);
                } else if (responseGzhLoginBean.getErrCode() == 4001) {
                    gzhLoginResult.setValue(responseGzhLoginBean);
                } else if (responseGzhLoginBean.getErrCode() == 49007) {
                    //切换登录方式
                    uiState.loginType.set(3);
                } else {
                    ToastUtils.showToast(responseGzhLoginBean.getErrMsg());
                }
            }
        });
    }

    /**
     * Only the icon visibility changes here; the text is not copied into codeInput.
     */
    public TextViewBindings.OnTextChangedListener codeTextWatcher = (s, start, before, count) -> {
        if (s.toString().isEmpty()) {
            clearIconVisibility.set(View.GONE);
        } else {
            clearIconVisibility.set(View.VISIBLE);
        }
    };

    /**
     * Empties the bound code text; the icon follows only if that change reaches codeTextWatcher.
     */
    public BindingCommand clearCodeCommand = new BindingCommand<>(() -> {
        codeInput.set("");
    });

    /**
     * Same agreement gate as goToPhoneLogin, but it shows the toast from a resource id and
     * navigates through BaseViewModel.putArguments instead of starting the activity directly.
     */
    public BindingCommand loginByPhoneCommand = new BindingCommand<>(() -> {
        if (!uiState.agreed.get()) {
            ToastUtils.showToastRes(R.string.tips_agree_user);
            return;
        }
        putArguments(LoginByPhoneNewActivity.class);
    });

}
