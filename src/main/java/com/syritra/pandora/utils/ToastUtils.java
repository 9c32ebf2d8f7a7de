/*
 * A static facade that forwards every call to com.syritra.pandora.ToastUtils, so the mapping
 * between names is fixed here. showToast, show and showShort go to showWarningText; showWarning
 * and showSuccess both go to showSuccess; showError and showFailure go to showWarning. The
 * resource-id methods go to showWarningResource or showWarningFromRes.
 */
package com.syritra.pandora.utils;

import android.support.annotation.StringRes;

final public class ToastUtils {
    public static void showToast(CharSequence message) {
        // 提醒toast 统一黄色警告色
        com.syritra.pandora.ToastUtils.showWarningText(message);
    }

    public static void showWarning(CharSequence message) {
        // 成功 toast 统一绿色成功色
        com.syritra.pandora.ToastUtils.showSuccess(message);
    }

    public static void showError(CharSequence message) {
        // 错误 toast 统一灰色报错色
        com.syritra.pandora.ToastUtils.showWarning(message);
    }

    public static void show(CharSequence message) {
        showToast(message);
    }

    /**
     * This overload takes a string resource id, not text, and passes it through showToastRes.
     */
    public static void show(final @StringRes int message) {
        showToastRes(message);
    }

    public static void showShort(CharSequence message) {
        showToast(message);
    }

    public static void showSuccess(CharSequence message) {
        com.syritra.pandora.ToastUtils.showSuccess(message);
    }

    public static void showFailure(CharSequence message) {
        showError(message);
    }

    public static void showToastRes(final @StringRes int message) {
        // 提醒toast 统一黄色警告色
        com.syritra.pandora.ToastUtils.showWarningResource(message);
    }

    public static void showWarningRes(final int greenRes) {
        com.syritra.pandora.ToastUtils.showWarningFromRes(greenRes);
    }
}
