/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the intent to IWXAPI, which reports
 * results through onResp. A denied or cancelled request, or any unrecognised error, closes the
 * login dialog through EventBus and finishes the activity. A successful share stores a flag, and a
 * successful auth code goes to loginWithWxCode. That method picks the binding or plain login
 * endpoint, and onLoginResponse then saves the account, starts follow-up requests, posts
 * LoginSuccessEvent and navigates. Static flags on LoginActivity and BindingWXActivity.bindInfo
 * are shared with other screens, and handler message 0 performs the delayed close after a failure.
 */
package com.syritra.pandora.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonSyntaxException;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.AdReportHelper;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.R;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.bean.event.CloseDialogEvent;
import com.syritra.pandora.bean.event.LoginSuccessEvent;
import com.syritra.pandora.bean.response.LoginResponse;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.network.bean.AdReportLoginRequest;
import com.syritra.pandora.network.bean.AppUpDataBean;
import com.syritra.pandora.network.bean.CourseGetOpenIdBean;
import com.syritra.pandora.network.bean.RequestSendSystemParams;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.guide.GuideQuestionActivity;
import com.syritra.pandora.ui.login.BindingWXActivity;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.ui.login.LoginBindPhoneActivity;
import com.syritra.pandora.utils.DeviceIdUtils;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.ConfirmDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private Activity activity;


    /**
     * Message 0 closes the login dialog and finishes the activity. Failure paths post it with a
     * 300 ms delay, and onDestroy removes it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                /*
                 * 通过EventBus通知关闭登录弹窗，然后退出
                 */
                sendCloseDialogEvent();
                finish();
            }
        }
    };

    private void reportAdLogin() {
        // The flag is set before any request and cleared only when the report succeeds, so a
        // missing device id or a failed request leaves it true.
        AdReportHelper.setAdReportLoggedIn(true);
        if (!DeviceIdUtils.hasDeviceId()) {
            return;
        }
        AdReportLoginRequest report = AdReportLoginRequest.getInstance();
        ApiRequests.reportAdLogin(report, null, new ResultCallback<Object>() {
            @Override
            public void onSuccess(@NonNull Object data) {
                AdReportHelper.setAdReportLoggedIn(false);
            }
        });
    }

    private void fetchUserInfo() {
        // Both requests run independently and their callbacks may finish in either order. No
        // failure handler is supplied, so errors leave stored values unchanged.
        String methodName = "api/getDefaultOpenid";
        ApiRequests.getOpenId(methodName, null, new ResultCallback<CourseGetOpenIdBean>() {
            @Override
            public void onSuccess(@NonNull CourseGetOpenIdBean data) {
                // An empty openid keeps whatever openid AccountManager already holds.
                if (!TextUtils.isEmpty(data.getOpenid())) {
                    AccountManager.setOpenid(data.getOpenid());
                }
            }
        });
        ApiClient.getApiService()
                .checkAppUpdate(RequestSendSystemParams.getInstance())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new BaseObserver<AppUpDataBean>() {
                    @Override
                    public void onSuccess(@NonNull AppUpDataBean requestBaiduAppUpdata) {
                        // A non-zero errCode ignores the whole response, leaving the stored phone,
                        // bind flag and hot-vip value as they were.
                        if (requestBaiduAppUpdata.getErrCode() == 0) {
                            // If unbound, the phone is cleared and the bind flag set false. If
                            // bound with an empty phone, neither key is touched.
                            if (!requestBaiduAppUpdata.isIsBinding()) {
                                SPUtils.getInstance("userInfo").put("phoneNumber", "");
                                SPUtils.getInstance("userInfo").put("phoneTypeBind", false);
                            } else {
                                if (!TextUtils.isEmpty(requestBaiduAppUpdata.getPhone())) {
                                    SPUtils.getInstance("userInfo").put("phoneNumber", requestBaiduAppUpdata.getPhone());
                                    SPUtils.getInstance("userInfo").put("phoneTypeBind", true);
                                }
                            }
                            AccountManager.setHotVip(requestBaiduAppUpdata.isHotVipFlag());
                        }
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed close so it cannot run after the activity is destroyed.
        handler.removeMessages(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent() consistent with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {
        Logger2.d("onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger2.d("onResp");
        switch (resp.errCode) {
            // There is no break here, so a denied request falls through to the cancel branch and
            // gets the same toast, close event and finish.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger2.d("ERR_AUTH_DENIED");
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Logger2.d("ERR_USER_CANCEL");
                // Type 2 shows the share-failure toast and any other type the login-failure toast;
                // both paths close the dialog and finish.
                if (2 == resp.getType()) {
                    ToastUtils.show("分享失败");
                    sendCloseDialogEvent();
                    finish();
                } else {
                    ToastUtils.show("登录失败");
                    sendCloseDialogEvent();
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                Logger2.d("ERR_OK");
                // A successful response of any other type matches neither case, so nothing is
                // closed or finished here.
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        //拿到了微信返回的code,用它去登录
                        String code = ((SendAuth.Resp) resp).code;
                        loginWithWxCode(code);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        SPUtils.getInstance("userInfo").put("shareState", true);
                        sendCloseDialogEvent();
                        finish();
                        break;
                }

                break;
            // Any other error code is tracked with its errCode, errStr and the cached IMEI, then
            // the dialog is closed and the activity finished.
            default:
                StudyTracker.track("EXCEPTION ", "LearnData", new TrackExceptionBean("微信登录的回调",
                        " errCode:" + resp.errCode + " errStr:" + resp.errStr + " imei:" + DeviceIdUtils.getCachedImei()));
                sendCloseDialogEvent();
                finish();
        }
    }

    private void sendCloseDialogEvent() {
        EventBus.getDefault()
                .post(new CloseDialogEvent(LoginActivity.class));
    }

    /**
     * wx登录获取用户信息
     */
    private void loginWithWxCode(final String code) {
        // "guestBuy" needs both LoginActivity flags. "guest" comes from AccountManager. Otherwise the
        // value stays empty.
        String accessMode = "";
        if (LoginActivity.isFromGuest && LoginActivity.isFromBuy) {
            accessMode = "guestBuy";
        } else if (AccountManager.isGuestMode()) {
            accessMode = "guest";
        }

        // This URL is only used as the tracking label when login fails. It repeats the request
        // parameters, including accessMode, which may be empty.
        final String trackUrl = UrlConfig.apiBaseUrl() + "base-gzh/login?appid=YOUR_WX_APP_ID&code=" + code + "&deviceId=" + DeviceIdUtils.getDeviceId() + "&accessMode=" + accessMode;
        Log.e("BindingWXActivity", BindingWXActivity.bindInfo.isBinding() + "-" + BindingWXActivity.bindInfo.getBindToken());
        // While binding is in progress, the bind token is sent along with the code, and errCode
        // 4012 gets its own handling.
        if (BindingWXActivity.bindInfo.isBinding()) {
            ApiClient.getApiService()
                    .wxLoginWithBinding("YOUR_WX_APP_ID", code, DeviceIdUtils.getDeviceId(), accessMode, BindingWXActivity.bindInfo.getBindToken())
                    .compose(RxUtils.ioToMainTransformer())
                    .subscribe(new BaseObserver<LoginResponse>() {
                        @Override
                        public void onSuccess(@NonNull LoginResponse response) {
                            Log.e("loginCode", response.getErrCode() + "");
                            // On 4012 the confirm dialog's button only finishes the activity, so
                            // onLoginResponse, the close event and navigation are all skipped.
                            if (response.getErrCode() == 4012) {
                                ConfirmDialog.show(WXEntryActivity.this, "该微信已绑定其他手机号，请更换其他微信进行绑定。", "确定", new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                            } else {
                                onLoginResponse(trackUrl, response);
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Throwable error, @NonNull String value) {
                            super.onFailure(error, value);
                            StudyTracker.track("EXCEPTION ", "LearnData", new TrackExceptionBean(trackUrl, error.getMessage() + value));
                            ToastUtils.show(getString(R.string.t_login_network_error) + ":" + error.toString());
                            // The close is delayed 300 ms by posting message 0, leaving time for
                            // the toast to appear first.
                            handler.sendEmptyMessageDelayed(0, 300);
                        }
                    });
        } else {
            ApiClient.getApiService()
                    .wxLogin("YOUR_WX_APP_ID", code, DeviceIdUtils.getDeviceId(), accessMode)
                    .compose(RxUtils.ioToMainTransformer())
                    .subscribe(new BaseObserver<LoginResponse>() {
                        @Override
                        public void onSuccess(@NonNull LoginResponse response) {
                            onLoginResponse(trackUrl, response);
                        }

                        @Override
                        public void onFailure(@NonNull Throwable error, @NonNull String value) {
                            super.onFailure(error, value);
                            StudyTracker.track("EXCEPTION ", "LearnData", new TrackExceptionBean(trackUrl, error.getMessage() + value));
                            ToastUtils.show(getString(R.string.t_login_network_error) + ":" + error.toString());
                            handler.sendEmptyMessageDelayed(0, 300);
                        }
                    });
        }
    }

    private void onLoginResponse(final String trackUrl, LoginResponse response) {
        try {
            // Only errCode 0 counts as success. Any other code is tracked, shown in a toast, and
            // closes the screen after 300 ms.
            if (response.getErrCode() == 0) {
                AccountManager.getInstance().saveLoginInfo(response);
                // The ad login report is sent only when the server sets isUpToAd.
                if (response.isUpToAd()) {
                    reportAdLogin();
                }
                fetchUserInfo();
                // The event takes isFromGuest before it is reset below, so this post must stay
                // ahead of that reset.
                EventBus.getDefault().post(new LoginSuccessEvent(LoginActivity.isFromGuest));
                AccountManager.onLogin(activity);
                // Example: guest and buy both true clears isFromBuy and finishes without
                // navigating. Guest alone navigates. In both cases isFromGuest is then reset to
                // false.
                if (LoginActivity.isFromGuest) {
                    if (LoginActivity.isFromBuy) {
                        LoginActivity.isFromBuy = false;
                        finish();
                    } else {
                        navigateAfterLogin(response);
                    }
                    LoginActivity.isFromGuest = false;
                } else {
                    navigateAfterLogin(response);
                }
            } else {
                StudyTracker.track("EXCEPTION ", "LearnData", new TrackExceptionBean(trackUrl, String.valueOf(response.getErrCode())));
                ToastUtils.show(getString(R.string.t_login_wx_failed) + ":" + response.getErrCode());
                handler.sendEmptyMessageDelayed(0, 300);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.show(getString(R.string.t_login_data_error));
            CrashReport.postCatchedException(e);
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

    private void navigateAfterLogin(LoginResponse response) {
        // Precedence: the guide screen comes first, then a bound account goes to MainActivity
        // after 300 ms, and anything else goes to the bind-phone screen.
        if (response.isShowGuide()) {
            GuideQuestionActivity.start(this);
            finish();
        } else if (response.isBinding()) {
            // This is a posted runnable, not message 0, so removeMessages(0) in onDestroy does not
            // cancel it.
            handler.postDelayed(() -> {
                MainActivity.startWithSource(this, "");
                finish();
            }, 300);
        } else {
            startActivity(new Intent(this, LoginBindPhoneActivity.class));
            finish();
        }
    }
}
