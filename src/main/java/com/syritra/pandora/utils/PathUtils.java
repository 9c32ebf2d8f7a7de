/*
 * Returns a cache directory path ending in "/". It uses the app's external cache when external
 * storage is mounted and that directory exists, and otherwise the internal cache directory.
 */
package com.syritra.pandora.utils;

import android.os.Environment;

import com.syritra.pandora.base.BaseApp;

import java.io.File;

public class PathUtils {

    public static String getCachePath() {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File cacheDir = BaseApp.getApp().getExternalCacheDir();
            // getExternalCacheDir can return null even when storage is mounted, hence the internal
            // fallback.
            if(cacheDir == null){
                return BaseApp.getApp().getCacheDir().getAbsolutePath()+"/";
            }else {
                return cacheDir.getAbsolutePath()+"/";
            }
        }else{
            return BaseApp.getApp().getCacheDir().getAbsolutePath()+"/";
        }
    }
}
