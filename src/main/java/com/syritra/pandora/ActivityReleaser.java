/*
 * Clears hidden InputMethodManager fields that still point at a view of the given activity.
 * release reads each listed field by reflection and nulls it only when the value is a View whose
 * context is that very activity. Every failure on a field is caught, so the loop always goes on to
 * the next name.
 */
package com.syritra.pandora;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 页面销毁时断开输入法对其视图的引用，避免 Activity 泄漏。
 */
public class ActivityReleaser {

    /**
     * These names are tried one by one. A name the running system lacks makes getDeclaredField
     * throw, and the catch skips it.
     */
    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    /**
     * A null activity is ignored; only views that belong to this activity are cleared.
     */
    public static void release(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                // The context is compared by identity. A null, a non-View value, or a view whose
                // context only wraps the activity is left untouched.
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // 不同系统版本字段不同
            }
        }
    }
}
