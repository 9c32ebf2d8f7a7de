/*
 * Two RxJava 2 helpers: a transformer that moves subscription to the IO scheduler and delivery to
 * the Android main thread, and a disposer that accepts null.
 */
package com.syritra.pandora.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

/**
 * RxJava相关工具。
 */
public class RxUtils {
    /**
     * 在 IO 线程订阅，在主线程观察。
     */
    public static <T> io.reactivex.ObservableTransformer<T, T> ioToMainTransformer() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void disposeQuietly(Disposable disposable) {
        // Null or already-disposed input is a no-op.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
