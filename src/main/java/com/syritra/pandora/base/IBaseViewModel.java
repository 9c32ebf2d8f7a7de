/*
 * Lifecycle observer contract: once an implementation is added to a Lifecycle, each annotated
 * method runs on the matching event.
 */
package com.syritra.pandora.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

public interface IBaseViewModel extends LifecycleObserver {


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart();


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop();


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    /**
     * Runs for every lifecycle event, in addition to the event-specific method, and receives the
     * owner and which event occurred.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(LifecycleOwner owner, Lifecycle.Event event);


}
