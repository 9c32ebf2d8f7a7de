package com.syritra.pandora.network.bean;

import android.os.Build;

import com.meituan.android.walle.WalleChannelReader;
import com.syritra.pandora.App;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.utils.AppInfoUtils;

/**
 * The device and app fields sent to api/users/appUpdate after login, whose reply carries the
 * account's phone binding and hot-VIP state.
 */
public class RequestSendSystemParams {

    private String os = "Android";
    private String osVersion;
    private String model;
    private String appVersion;
    private int versionCode;
    private String deviceId;
    private String putChannel;

    /**
     * Builds a new object on every call, read from the device and the package at call time.
     * putChannel can be null if the package carries no Walle channel.
     */
    public static RequestSendSystemParams getInstance() {
        RequestSendSystemParams params = new RequestSendSystemParams();
        params.osVersion = Build.VERSION.RELEASE;
        params.model = Build.MODEL;
        params.appVersion = AppInfoUtils.getVersionName();
        params.versionCode = AppInfoUtils.getVersionCode();
        params.deviceId = App.androidId;
        params.putChannel = WalleChannelReader.getChannel(BaseApp.getApp());
        return params;
    }
}
