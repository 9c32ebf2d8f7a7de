/*
 * Each observer is wrapped so it hears a value only while pending is set: setValue raises the
 * flag, and the first wrapper to run lowers it, so an observer attached later finds the stored
 * value with the flag down.
 */
package com.syritra.pandora;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只投递一次的 LiveData：每次 setValue/postValue/call 之后，只通知一次观察者，
 * 重新订阅（如旋转屏幕）不会再收到旧事件。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
        super.observe(owner, t -> {
            // compareAndSet tests and clears in one step; since pending is shared, any other
            // observers skip this value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }

    /**
     * 发出一个不带数据的事件
     */
    @MainThread
    public void call() {
        // A null value still raises the flag, so observers receive onChanged(null).
        setValue(null);
    }
}
