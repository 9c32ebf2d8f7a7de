/*
 * Signs a phone number in through ApiRequests against LocalServer. The SMS code request runs
 * inside LocalServer.smsCodeOf, which returns the code for that phone. That code is then used in
 * the login request, and the login's data is saved with AccountManager.
 */
package com.syritra.pandora.ui.course;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.App;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.network.bean.GzhLoginBean;
import com.syritra.pandora.network.bean.RequestCaptchaCode;
import com.syritra.pandora.network.bean.ResponseCaptchaCode;

/** Signs a new user in on the stand-in server by phone and SMS code, as the login screen does. */
public final class SignedIn {

    private SignedIn() {
    }

    public static void as(String phone) {
        LocalServer.use();
        Result<ResponseCaptchaCode> sent = new Result<>();
        // The lambda blocks on sent.await(), so the SMS request has finished before smsCodeOf
        // hands back the code.
        String code = LocalServer.smsCodeOf(phone, () -> {
            ApiRequests.requestGzhSmsCode((JSONObject) JSON.toJSON(new RequestCaptchaCode(phone, "")), null, sent);
            sent.await();
        });
        Result<GzhLoginBean> login = new Result<>();
        ApiRequests.gzhLogin((JSONObject) JSON.toJSON(new RequestCaptchaCode(phone, 1, "", code, App.gzhLoginExtra)), null, login);
        // login.await() blocks until the login answers; its data is then stored as the signed-in
        // account.
        AccountManager.getInstance().saveLoginInfo(login.await().response.getData());
    }
}
