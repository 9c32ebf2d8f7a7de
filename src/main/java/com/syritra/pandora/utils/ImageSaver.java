/*
 * Downloads an image through Glide into a folder named after the app under the public Pictures
 * directory, then asks the media scanner to index it. saveImageToGallery runs the work as an
 * Observable on the IO scheduler, observes on the main thread, and reports success or failure with
 * toasts. buildFileName derives the stored file name from the decoded URL.
 */
package com.syritra.pandora.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syritra.pandora.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * 图片保存
 */
public class ImageSaver {
    /**
     * 生成图片文件名
     */
    private static String buildFileName(String realUrl) {
        String fileName = realUrl;

        // Names longer than nine characters become the current millis followed by the last nine
        // characters. A URL ending in abc/x.jpg becomes <millis>abc_x.jpg after the slash
        // replacement below; shorter names are used whole.
        if (fileName.length() > 9) {
            // 取后9位并加上当前时间戳
            fileName = System.currentTimeMillis() + fileName.substring(fileName.length() - 9);
        }

        // 文件名中不可以使用/ （防患于未然）
        fileName = fileName.replaceAll("/", "_");
        return fileName;
    }

    /**
     * 下载图片到本地
     */
    private static io.reactivex.Observable<String> downloadImageObservable(final Activity activity, final String imageUrl, final String imageName) {
        return io.reactivex.Observable
                .create(new io.reactivex.ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
                        // imageName is only checked for being non-empty; the file name itself
                        // comes from imageUrl.
                        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(imageName)) {
                            String fileName = buildFileName(EncodeUtils.urlDecode(imageUrl));
                            // Resolves to Pictures/<app name>; mkdir creates only that last
                            // directory level.
                            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name));
                            if (!directory.exists()) {
                                directory.mkdir();
                            }
                            File file = new File(directory, fileName);
                            try {
                                // Integer.MIN_VALUE for both sizes is Glide's original-size value,
                                // Target.SIZE_ORIGINAL. get() blocks this IO thread until the
                                // download finishes or throws.
                                File temp = (File) com.bumptech.glide.Glide.with(activity)
                                        .download(imageUrl)
                                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .get();
                                if (temp != null) {
                                    if (!FileUtils.copyFile(temp, file)) {
                                        emitter.onError(new Exception("下载失败"));
                                    }
                                    // Broadcasts the new file to the media scanner so gallery apps
                                    // can list it.
                                    ImageSaver.scanFile(activity, file);
                                } else {
                                    emitter.onError(new Exception("无法下载到图片"));
                                }
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                            emitter.onNext("");
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Exception("请检查图片路径"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 通知刷新图库
     */
    public static void scanFile(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(intent);
    }

    public static void saveImageToGallery(final Activity activity, String imageUrl, String imageName, final Runnable onComplete) {
        ToastUtils.showToast("开始下载图片");


        // The observable already subscribes on IO; observeOn moves its callbacks to the main
        // thread, so the toasts and onComplete run there.
        downloadImageObservable(activity, imageUrl, imageName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String aBoolean) {
                        // Rebuilds the same Pictures/<app name> path as the download step and
                        // formats it into the string resource for the toast.
                        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name));
                        ToastUtils.showToast(String.format(StringUtils.getStringById(R.string.toast_save_to_gallery), directory.getAbsolutePath()));
                        if (onComplete != null) {
                            // onComplete runs only from onNext, never from onError.
                            onComplete.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is one of the fixed texts above or whatever Glide or the
                        // copy threw, and it may be null.
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
