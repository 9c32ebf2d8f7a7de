/*
 * Receives an OkHttp download response on the network thread and streams the body into a file
 * under the target directory. It reports progress, success or errors by posting small Runnables to
 * the main thread, and each Runnable reads the listener and url from this object. A transport
 * failure arrives in onFailure. An exception while writing is logged through StudyTracker and then
 * delivered as an exception, so the listener sees onError in both cases.
 */
package com.syritra.pandora;

import android.text.TextUtils;

import com.syritra.pandora.bean.track.TrackExceptionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class DownloadCallback implements Callback {
    final DownloadListener callback;
    final String url;
    final String dir;
    final String fileName;

    DownloadCallback(DownloadListener callback, String url, String dir, String fileName) {
        this.callback = callback;
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException error) {
        AppExecutors.mainThread().execute(new FailureRunnable(this, error));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        String savePath = FileDownloader.ensureDirectory(dir);
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();

            // With no explicit name, the file takes the part of the url after its last slash.
            final String name = TextUtils.isEmpty(fileName) ? FileDownloader.getFileName(url) : fileName;
            File file = new File(savePath, name);
            fos = new FileOutputStream(file);
            long sum = 0;
            long begin = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Percentage of the reported content length written so far, e.g. 1024 of 4096
                // bytes gives 25.
                int progress = (int) (sum * 1.0f / total * 100);
                // 下载中
                fos.flush();
                long curr = System.currentTimeMillis();

                if (curr - begin > 500 || progress == 10) {
                    AppExecutors.mainThread().execute(new ProgressRunnable(this, progress));
                }
            }
            // 下载完成
            AppExecutors.mainThread().execute(new SuccessRunnable(this, file));
        } catch (Exception e) {
            StudyTracker.trackState("EXCEPTION ", "LearnData",
                    new TrackExceptionBean(url, "下载资源失败：" + e.toString()));
            AppExecutors.mainThread().execute(new ExceptionRunnable(this, e));
        } finally {
            // Both streams are closed here on success and on failure. Close errors are ignored, so
            // one failed close does not skip the other.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }

        }

    }


}
