/*
 * Starts asynchronous file downloads with OkHttp and provides the path helpers DownloadCallback
 * uses to choose the target directory and file name.
 */
package com.syritra.pandora;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class FileDownloader {
    @NonNull
    static String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    static String ensureDirectory(String directoryName) throws IOException {
        File directory = new File(directoryName);
        // mkdirs returns false when the directory already exists or cannot be made. createNewFile
        // is tried then, and the absolute path is returned either way.
        if (!directory.mkdirs()) {
            directory.createNewFile();
        }
        return directory.getAbsolutePath();
    }

    /**
     * 下载文件
     *
     * @param url      下载地址
     * @param toDir    保存文件的目录
     * @param filename 保存文件名，如果为 null 则使用 url 中的文件名
     * @param callback 下载回调
     */
    public static void download(final String url,
                                final String toDir,
                                final String filename,
                                final DownloadListener callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();

        // A fresh client is built for each call, with connection retry, timeouts of 30 s to
        // connect and 60 s to read and write, and SSL from SslConfig.
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder okBuilder = client.newBuilder();
        okBuilder.retryOnConnectionFailure(true);
        okBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okBuilder.readTimeout(60, TimeUnit.SECONDS);
        okBuilder.writeTimeout(60, TimeUnit.SECONDS);
        okBuilder.sslSocketFactory(SslConfig.socketFactory(), SslConfig.trustManager());
        client = okBuilder.build();

        client.newCall(request).enqueue(new DownloadCallback(callback, url, toDir, filename));
    }

}
