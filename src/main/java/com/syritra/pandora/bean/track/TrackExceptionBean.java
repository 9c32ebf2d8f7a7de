/*
 * Error report for an API failure, on top of StateBean's context. It captures the interface,
 * device text, version name, stored token, network type and client IP, plus an optional error code
 * and practice details. The constructors chain: the four-argument one calls the three-argument
 * one, which calls the two-argument one, which runs StateBean(). A later step may overwrite what
 * an earlier one set.
 */
package com.syritra.pandora.bean.track;

import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.utils.AppInfoUtils;

public class TrackExceptionBean extends StateBean {

    // 接口地址
    String interfaces;
    // 品牌
    String phoneState;
    // app版本
    String appVersion;
    // 异常情况
    String exception;
    /**
     * practiceId, practiceName and currentTopicIndex are filled only by the three-argument
     * constructor, and the four-argument one sets them back to null.
     */
    String practiceId;
    String practiceName;
    String currentTopicIndex;

    /**
     * Null after the two-argument constructor; set by the three-argument constructor or
     * setErrorCode.
     */
    String errorCode;

    // token信息
    String token;
    // 错误类型(默认为 apiError)
    String errorType;
    // 网络类型
    String networkType;
    // 客户端ip
    String clientIP;
    // 其他补充参数
    String other;

    /**
     * @param interfaces 接口地址
     * @param exception  异常情况
     */
    public TrackExceptionBean(String interfaces, String exception) {
        super();
        this.interfaces = interfaces;
        this.phoneState = "品牌:" + Build.MODEL + "-" + "Android:" + Build.VERSION.RELEASE;
        this.appVersion = AppInfoUtils.getVersionName();
        this.exception = exception;
        this.token = SPUtils.getInstance("userInfo").getString("api_token", "");
        // Default for the two-argument constructor; the three-argument constructor replaces it
        // with the caller's errorType.
        this.errorType = "apiError";
        // getNetworkType() returns an enum whose names start with "NETWORK_", which is eight
        // characters. substring(8) keeps the rest, so NETWORK_WIFI becomes "WIFI" and NETWORK_4G
        // becomes "4G".
        this.networkType = NetworkUtils.getNetworkType().toString().substring(8);
        // Uses getIpAddressByWifi() when isWifiConnected() returns true, else getIPAddress(true).
        this.clientIP = NetworkUtils.isWifiConnected() ? NetworkUtils.getIpAddressByWifi() : NetworkUtils.getIPAddress(true);
    }

    /**
     * 与三参数构造相同，但不带练习信息
     *
     * @param interfaces 接口地址
     * @param errorCode  错误码
     * @param errorType  错误类型
     * @param old        未使用
     */
    public TrackExceptionBean(String interfaces, String errorCode, String errorType, boolean old) {
        // The full chain runs first, so the practice reads from the store still happen before
        // these three fields are cleared.
        this(interfaces, errorCode, errorType);
        this.practiceId = null;
        this.practiceName = null;
        this.currentTopicIndex = null;
    }

    @Deprecated
    public TrackExceptionBean(String interfaces, String errorCode, String errorType) {
        // Passing null leaves exception null; this form reports through errorCode and errorType
        // instead.
        this(interfaces, null);
        this.errorCode = errorCode;
        this.errorType = errorType;
        // Read from the "productId" key even though the field is practiceId. Both practice strings
        // fall back to "" when their key is missing.
        this.practiceId = SPUtils.getInstance("userInfo").getString("productId", "");
        this.practiceName = SPUtils.getInstance("userInfo").getString("practiceName", "");
        // The + "" turns whatever getInt() returns into text. A null result would become "null".
        this.currentTopicIndex = SPUtils.getInstance("userInfo").getInt("currentTopicIndex") + "";
    }

    /**
     * This class declares its own appVersion, which hides StateBean's private field. These
     * overrides make the getter and setter use this copy, which the constructor fills with the
     * same version name.
     */
    @Override
    public String getAppVersion() {
        return appVersion;
    }

    public String getClientIP() {
        return clientIP;
    }

    public String getCurrentTopicIndex() {
        return currentTopicIndex;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getException() {
        return exception;
    }

    public String getInterfaces() {
        return interfaces;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOther() {
        return other;
    }

    public String getPhoneState() {
        return phoneState;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public String getToken() {
        return token;
    }

    @Override
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setCurrentTopicIndex(String currentTopicIndex) {
        this.currentTopicIndex = currentTopicIndex;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setInterfaces(String interfaces) {
        this.interfaces = interfaces;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setPhoneState(String phoneState) {
        this.phoneState = phoneState;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
