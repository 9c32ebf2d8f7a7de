/*
 * Fetches a URL's body as text with one shared OkHttp client and reports it to a callback on the
 * main thread, or reports the last error once any retries are used up.
 */
package com.syritra.pandora.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文本文件（题目数据、字幕等），结果在主线程回调。
 */
public class FileDownloader {

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by every download so connections and threads are reused; an attempt fails after 10
     * seconds without a connection or 30 seconds without data to read.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        /**
         * @param response 下载到的文本
         * @param length   文本长度
         */
        void onSuccess(Object response, int length);

        void onFailure(Exception e);
    }

    public static void download(String url, DownloadCallback callback) {
        // No retries: the first failure goes straight to the callback.
        download(url, callback, 0);
    }

    /**
     * @param retryCount 失败后再试的次数，0 表示不重试
     */
    public static void download(final String url, final DownloadCallback callback, final int retryCount) {
        Request request;
        try {
            // A malformed URL throws here rather than in the call, so it is reported at once and
            // never retried.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            deliverFailure(callback, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Each retry is a new call with one fewer retry left, so retryCount 2 gives at
                // most three attempts.
                if (retryCount > 0) {
                    download(url, callback, retryCount - 1);
                } else {
                    deliverFailure(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A bad status or a missing body takes the same retry path as a network
                        // error.
                        onFailure(call, new IOException("HTTP " + response.code() + " " + url));
                        return;
                    }
                    // Read on OkHttp's background thread; the length passed on is the string's
                    // char count, not its byte count.
                    final String text = body.string();
                    mainHandler.post(() -> {
                        if (callback != null) callback.onSuccess(text, text.length());
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void deliverFailure(DownloadCallback callback, Exception e) {
        mainHandler.post(() -> {
            if (callback != null) callback.onFailure(e);
        });
    }
}
