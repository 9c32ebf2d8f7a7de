/*
 * Keeps the signed-in user's session in SharedPreferences through SPUtils, behind a lazily created
 * singleton. Most values go to a store named "userInfo". The guest flag, the last login name and a
 * copy of projectId go to the default SPUtils store, which logout leaves alone. The static
 * accessors all go through getInstance, so the first call builds the instance from the application
 * object. saveLoginInfo writes a login reply, isLoggedIn and the other checks read it back, and
 * logout wipes the userInfo store.
 */
package com.syritra.pandora;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.bean.response.LoginResponse;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.db.MessageStore;
import com.syritra.pandora.network.bean.GzhLoginBean;
import com.syritra.pandora.ui.login.LoginActivity;

public class AccountManager {

    private volatile static AccountManager instance;
    private Application application;

    private SPUtils sharedPrefs;
    /**
     * Holds the last saved uid in memory. It starts empty and is set only by saveLoginInfo;
     * getUserId falls back to it.
     */
    private String userId = "";

    private AccountManager(Application application) {
        // If opening the store throws, the error is tracked and printed and sharedPrefs stays
        // null. isAgreePrivacy and isLoggedIn test for that and return false.
        try {
            this.application = application;
            sharedPrefs = SPUtils.getInstance("userInfo");
        } catch (Exception e) {
            StudyTracker.trackState("EXCEPTION ", "AccountManager.init", new TrackExceptionBean("AccountManager.ini", e.toString()));
            e.printStackTrace();
        }
    }

    public static AccountManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building one; volatile makes the finished object
        // visible to them.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager(BaseApp.getAppInstance());
                }
            }
        }
        return instance;
    }

    public static String getNickName() {
        return getInstance().sharedPrefs.getString("nickName", "");
    }

    public static String getOpenid() {
        return getInstance().sharedPrefs.getString("openid");
    }

    public static String getOpenidApp() {
        return getInstance().sharedPrefs.getString("openidApp");
    }

    /**
     * Reads the default store, not userInfo, so the value survives logout; setProjectId and
     * saveLoginInfo write both stores.
     */
    public static String getProjectId() {
        return SPUtils.getInstance().getString("projectId", "");
    }

    public static String getApiToken() {
        return getInstance().sharedPrefs.getString("api_token", "");
    }

    public static String getUserId() {
        return getInstance().sharedPrefs.getString("userId", getInstance().userId);
    }

    /**
     * Guest mode never applies while logged in: a non-empty api_token makes this false whatever
     * the stored flag says.
     */
    public static boolean isGuestMode() {
        return !getInstance().isLoggedIn() && SPUtils.getInstance().getBoolean("sp_is_Guest_mode", false);
    }

    public static boolean isHotVip() {
        return getInstance().isLoggedIn() && getInstance().sharedPrefs.getBoolean("is_hot_vip", false);

    }


    public static void setGuestMode(boolean isGuestMode) {
        SPUtils.getInstance().put("sp_is_Guest_mode", isGuestMode);
    }

    public static void setOpenid(String openid) {
        getInstance().sharedPrefs.put("openid", openid);
    }

    public static void setOpenidApp(String openidApp) {
        getInstance().sharedPrefs.put("openidApp", openidApp);
    }

    public static void setProjectId(String projectId) {
        SPUtils.getInstance().put("projectId", projectId);
        getInstance().sharedPrefs.put("projectId", projectId);
    }

    public static void setHotVip(boolean isHotVip) {
        getInstance().sharedPrefs.put("is_hot_vip", isHotVip);
    }

    /**
     * Stores the reply under the keys the getters read, setting the userId field first.
     * MessageStore.Companion.getUnreadMessages is called only after every value is written.
     */
    public void saveLoginInfo(LoginResponse response) {
        userId = response.getUid();
        sharedPrefs.put("api_token", response.getApi_token());
        sharedPrefs.put("nickName", response.getNickName());
        sharedPrefs.put("avatarUrl", response.getHeadimgurl());
        sharedPrefs.put("userId", userId);
        sharedPrefs.put("phoneTypeBind", response.isBinding());
        sharedPrefs.put("phoneNumber", response.getPhone());
        sharedPrefs.put("projectId", response.getProjectId());
        sharedPrefs.put("isShowGuide", response.isShowGuide());
        setOpenidApp(response.getOpenid());

        // These default-store copies stay after logout, since logout clears only userInfo.
        SPUtils.getInstance().put("projectId", response.getProjectId());
        SPUtils.getInstance().put("loginLatName", response.getNickName());
        MessageStore.Companion.getUnreadMessages();
    }

    /**
     * Uses the same keys and order as the LoginResponse overload, so a change to one needs the
     * same change here.
     */
    public void saveLoginInfo(GzhLoginBean.DataBean response) {
        userId = response.getUid();
        sharedPrefs.put("api_token", response.getApi_token());
        sharedPrefs.put("nickName", response.getNickName());
        sharedPrefs.put("avatarUrl", response.getHeadimgurl());
        sharedPrefs.put("userId", userId);
        sharedPrefs.put("phoneTypeBind", response.isIsBinding());
        sharedPrefs.put("phoneNumber", response.getPhone());
        sharedPrefs.put("projectId", response.getProjectId());
        sharedPrefs.put("isShowGuide", response.isIsShowGuide());
        setOpenidApp(response.getOpenid());

        SPUtils.getInstance().put("projectId", response.getProjectId());
        SPUtils.getInstance().put("loginLatName", response.getNickName());
        MessageStore.Companion.getUnreadMessages();
    }

    public boolean isAgreePrivacy() {
        return sharedPrefs != null && sharedPrefs.getBoolean("agreePrivacy", false);
    }


    /**
     * A session exists exactly when api_token is non-empty; isGuestMode, isHotVip and checkLogin
     * build on this.
     */
    public boolean isLoggedIn() {
        return sharedPrefs != null && !TextUtils.isEmpty(sharedPrefs.getString("api_token", ""));
    }

    /**
     * With no session, starts LoginActivity from the application context rather than an Activity,
     * and returns false so the caller can stop.
     */
    public boolean checkLogin() {
        if (!isLoggedIn()) {
            LoginActivity.startInNewTask(application);
            return false;
        }
        return true;
    }

    /**
     * After every login (phone, password, WeChat): the guest state is gone, and LoginActivity's
     * showBackButton and clearStack flags, which only that login may read, are cleared.
     */
    public static void onLogin(Activity activity) {
        setGuestMode(false);
        LoginActivity.showBackButton = LoginActivity.clearStack = false;
    }

    /**
     * Blanks api_token, then clears all of userInfo, committing synchronously because of the true
     * argument, so isLoggedIn reads false at once.
     */
    public void logout() {
        sharedPrefs.put("api_token", "");
        sharedPrefs.clear(true);
    }
}
