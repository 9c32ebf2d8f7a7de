// Replaces com.blankj.utilcode.util.SPUtils (AndroidUtilCode, not served for the support library):
// key/value storage in the SharedPreferences file of the given name (default "spUtils") of
// Utils.getApp().
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SPUtils {

    private final SharedPreferences sp;

    SPUtils(String name) {
        String file = TextUtils.isEmpty(name) || name.trim().isEmpty() ? "spUtils" : name;
        sp = Utils.getApp().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return new SPUtils("");
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /** The stored int, or -1 when there is none. */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        clear(false);
    }

    /** Removes every key; with isCommit the write is synchronous. */
    public void clear(boolean isCommit) {
        if (isCommit) {
            sp.edit().clear().commit();
        } else {
            sp.edit().clear().apply();
        }
    }
}
