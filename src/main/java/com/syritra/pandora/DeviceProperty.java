/*
 * Reads Android system properties through reflection: the constructor looks up the
 * android.os.SystemProperties class and its static get(String) method once, when getInstance first
 * builds the lazily created singleton. get then calls that method and returns the trimmed value,
 * or an empty string when the key is null, the lookup failed or the call throws.
 */
package com.syritra.pandora;

import android.util.Log;

import java.lang.reflect.Method;

public class DeviceProperty {

    private static final String TAG = "hz";

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile DeviceProperty instance = null;
    /**
     * Shared by all callers; it stays null if the class or method lookup failed, which makes get
     * return an empty string.
     */
    private static Method getMethod = null;

    private DeviceProperty() {
        Class cls = loadClassSafe("android.os.SystemProperties");
        getMethod = findGetMethod(cls);
    }

    public static DeviceProperty getInstance() {
        // Checked once without the lock for speed and again inside it, so two racing threads build
        // only one instance.
        if (DeviceProperty.instance == null) {
            synchronized (DeviceProperty.class) {
                if (DeviceProperty.instance == null) {
                    DeviceProperty.instance = new DeviceProperty();
                }
            }
        }
        return instance;
    }

    private Class loadClassSafe(String name) {
        Class clazz = null;
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
            // Falls back to the system class loader when Class.forName fails; null is returned if
            // both fail.
            try {
                clazz = ClassLoader.getSystemClassLoader().loadClass(name);
            } catch (ClassNotFoundException e1) {
                Log.e(TAG, e1.getMessage());
            }
        }
        return clazz;
    }

    private Method findGetMethod(Class classType) {
        Method method = null;
        // A null class from a failed lookup leaves the method null instead of throwing.
        if (classType != null) {
            try {
                method = classType.getMethod("get", new Class[]{String.class});
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return method;
    }

    /**
     * 通过给定的key获取到对应的信息
     */
    public final String get(String key) {
        if (key == null) {
            return "";
        }

        String result = null;
        try {
            if (getMethod != null) {
                // The receiver is null because SystemProperties.get is static.
                result = (String) getMethod.invoke(null, key);
            }
        } catch (Exception e) {
        }

        // A missing or null result becomes an empty string, so callers never receive null.
        if (result != null) {
            return result.trim();
        } else {
            return "";
        }
    }
}
