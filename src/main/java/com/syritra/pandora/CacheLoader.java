package com.syritra.pandora;

import android.text.TextUtils;

import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.utils.CommonUtils;

public class CacheLoader {

    /**
     * 下载到指定目录
     * @param url 下载地址
     * @param directory 本地目录
     * @param name 文件名称
     * @param listener 下载回调
     */
    public static void load(String url, String directory, String name, DownloadListener listener) {
        FileDownloader.download(url, directory, name, listener);
    }

    /**
     * 下载到应用缓存目录，文件名由url生成；url为空时不处理
     * @param url 下载地址
     * @param listener 下载回调
     */
    public static void loadToCache(String url, DownloadListener listener) {
        if (!TextUtils.isEmpty(url)) {
            // An empty or null url returns without downloading, and the listener is never called.
            FileDownloader.download(url, BaseApp.getAppInstance().getCacheDir().getAbsolutePath(), CommonUtils.getShortFileName(url), listener);
        }

    }
}
