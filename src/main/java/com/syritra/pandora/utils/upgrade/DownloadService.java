package com.syritra.pandora.utils.upgrade;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.syritra.pandora.network.bean.ResponseUpgradeAPPBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new version's APK into the app's cache ("upgrade/&lt;version&gt;.apk") on a worker thread
 * and reports to a callback on the main thread. Screens bind to it and start the download through
 * its binder.
 */
public class DownloadService extends Service {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public static void bind(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    /**
     * What a download reports. The screens name two of the steps differently (onVerify and
     * onFileExists, onDownloaded and onFinished): each pair is one step, the first name calls the
     * second unless it is overridden.
     */
    public abstract static class DownloadCallback {
        public void onStart() {
        }

        public void onTotalSize(long size) {
        }

        /** The estimated time left, in milliseconds. */
        public void onTick(long restMillis) {
        }

        /** progress from 0 to 1 of total bytes. */
        public void onProgress(float progress, long total) {
        }

        public void onError(String error) {
        }

        /** This version's file is already on disk: true takes it as it is, false downloads again. */
        public boolean onVerify(File file) {
            return onFileExists(file);
        }

        public boolean onFileExists(File file) {
            return false;
        }

        /** The download is complete: true keeps the file, false deletes it. */
        public boolean onDownloaded(File file) {
            return onFinished(file);
        }

        public boolean onFinished(File file) {
            return true;
        }
    }

    public class DownloadBinder extends Binder {

        public void download(ResponseUpgradeAPPBean.VersionMangeBean info, DownloadCallback callback) {
            File file = new File(new File(getCacheDir(), "upgrade"), info.getVersion() + ".apk");
            if (file.exists() && callback.onVerify(file)) {
                if (!callback.onDownloaded(file)) {
                    file.delete();
                }
                return;
            }
            callback.onStart();
            new Thread(() -> fetch(info.getApkFileUrl(), file, callback), "apk-download").start();
        }

        public void startDownload(ResponseUpgradeAPPBean.VersionMangeBean info, DownloadCallback callback) {
            download(info, callback);
        }
    }

    private void fetch(String url, File file, DownloadCallback callback) {
        File part = new File(file.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            main.post(() -> callback.onTotalSize(total));
            file.getParentFile().mkdirs();
            long start = System.currentTimeMillis();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final float progress = total > 0 ? done / (float) total : 0;
                    final long rest = total > 0 ? (System.currentTimeMillis() - start) * (total - done) / done : 0;
                    main.post(() -> {
                        callback.onProgress(progress, total);
                        callback.onTick(rest);
                    });
                }
            }
            if (!part.renameTo(file)) {
                throw new java.io.IOException("cannot write " + file);
            }
            main.post(() -> {
                if (!callback.onDownloaded(file)) {
                    file.delete();
                }
            });
        } catch (Exception e) {
            part.delete();
            main.post(() -> callback.onError(String.valueOf(e.getMessage())));
        }
    }
}
