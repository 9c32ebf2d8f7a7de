/*
 * Turns each tap on a view into a Unit item of an Observable: subscribing sets the view's click
 * listener, and disposing sets it back to null.
 */
package com.syritra.pandora;

import android.view.View;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * 把 View 的点击变成 Observable，取消订阅时移除点击监听。
 */
public class ViewClicks {

    public static Observable<Unit> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(Unit.INSTANCE);
                }
            });
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
