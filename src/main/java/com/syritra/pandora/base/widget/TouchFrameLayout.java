/*
 * A FrameLayout that, once enabled, watches every touch passing through it and posts a
 * UserTouchEvent on the default EventBus after touches have stopped for three seconds. Touches
 * feed a lazily created PublishSubject whose debounced output is delivered on the main thread, and
 * destroy ends that subscription.
 */
package com.syritra.pandora.base.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.syritra.pandora.UserTouchEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TouchFrameLayout extends FrameLayout {
    private boolean touchEventEnable = false;

    private Subject<Integer> subject;
    private Disposable disposable;
    public TouchFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the subject and subscription only once; later calls find the subject already set.
     */
    void createSubject() {
        if (subject == null) {
            subject = PublishSubject.create();
            // touches feed the subject; after 3000 ms the subscriber posts an event on the bus
            disposable = subject.debounce(3000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Integer>) integer -> {
                        // Touches at 0, 1000 and 2500 ms give a single event at about 5500 ms,
                        // since each touch restarts the wait.
                        EventBus.getDefault().post(new UserTouchEvent());
                    }, (Consumer<Throwable>) Throwable::printStackTrace);
        }
    }

    /**
     * Only the subscription is disposed; the subject itself is kept, so a later createSubject call
     * does not subscribe again.
     */
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchEventEnable) {
            if (subject != null) {
                // The emitted value is ignored and only the timing counts; every MotionEvent,
                // moves included, restarts the debounce.
                subject.onNext(hashCode());
            }
        }
        // The event is always passed on, so watching never consumes touches.
        return super.dispatchTouchEvent(event);
    }

    public void setTouchEventEnable(boolean enable) {
        touchEventEnable = enable;
        // Creates the subject on the first call even when enable is false.
        createSubject();
    }
}
