/*
 * Null-safe emptiness checks, a string lookup through the application context, and a check that an
 * activity can still be used.
 */
package com.syritra.pandora.utils;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.syritra.pandora.base.BaseApp;

import java.util.Collection;

/**
 * 字符串、集合判空等小工具。
 */
public class StringUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * null、空串和只有空白的字符串都算空。
     */
    public static boolean isNotEmptyString(String text) {
        // trim drops leading and trailing whitespace, so a string of only spaces or tabs becomes
        // empty and gives false.
        return text != null && !TextUtils.isEmpty(text.trim());
    }

    public static String getStringById(@StringRes int resId) {
        // Uses the application, so it works without an activity at hand.
        return BaseApp.getApp().getString(resId);
    }

    /**
     * 页面还在：非空、没有结束也没有销毁。
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
