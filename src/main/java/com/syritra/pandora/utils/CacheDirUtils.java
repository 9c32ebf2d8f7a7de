/*
 * Returns the app's cache directory path with a trailing slash. It prefers the external cache when
 * external storage is mounted, and uses the internal cache when storage is not mounted or
 * getExternalCacheDir returns null.
 */
package com.syritra.pandora.utils;

import android.os.Environment;

import com.syritra.pandora.base.BaseApp;

import java.io.File;

public class CacheDirUtils {
    public static String getCacheDirPath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cacheDir = BaseApp.getAppInstance().getExternalCacheDir();
            if (cacheDir == null) {
                return BaseApp.getAppInstance().getCacheDir().getAbsolutePath() + "/";
            }
            return cacheDir.getAbsolutePath() + "/";

        }
        return BaseApp.getAppInstance().getCacheDir().getAbsolutePath() + "/";

    }
}
