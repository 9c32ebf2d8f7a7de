/*
 * Base view model that talks to its screen through lazily created single-shot events: navigate
 * packs a target class and an optional Bundle into a map posted on the navigation event, and
 * triggerFinish fires the dismiss event. Its lifecycle callbacks are empty hooks for subclasses,
 * run once the model is registered as an observer of a Lifecycle.
 */
package com.syritra.pandora.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.syritra.pandora.SingleLiveEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

public class BaseViewModel extends AndroidViewModel implements IBaseViewModel {


    private LiveEvents events;
    /**
     * Stays null until setLifecycleProvider is called; nothing in this class assigns it otherwise.
     */
    private LifecycleProvider lifecycleProvider;

    public BaseViewModel(@NonNull Application application) {
        super(application);

    }



    public void setLifecycleProvider(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public LifecycleProvider getLifecycleProvider() {
        return lifecycleProvider;
    }

    public LiveEvents getEvents() {
        // Created on first access, so every later call returns the same LiveEvents and therefore
        // the same event objects.
        if (events == null)
            events = new LiveEvents();
        return events;
    }

    /**
     * Same as navigate(clz, null): the posted map then holds only the class entry.
     */
    public void navigate(Class<?> clz) {
        navigate(clz, null);
    }

    public void navigate(Class<?> clz, Bundle bundle) {

        // Keys come from ExtraKeys; the bundle entry is absent when bundle is null, so readers
        // must check for it before use.
        Map<String, Object> map = new HashMap<>();
        map.put(ExtraKeys.keyClass, clz);
        if (bundle != null) {
            map.put(ExtraKeys.keyBundle, bundle);
        }

        getEvents().getNavigationEvent().postValue(map);

    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void triggerFinish() {
        getEvents().getDismissEvent().call();
    }


    @Override public void onCreate() {

    }

    @Override public void onStart() {

    }

    @Override public void onResume() {

    }

    @Override public void onPause() {

    }

    @Override public void onStop() {

    }

    @Override public void onDestroy() {

    }

    @Override public void onAny(LifecycleOwner owner, Lifecycle.Event event) {

    }

    /**
     * Holds one lazily created event per kind; each getter stores what defaultIfNull returns, so
     * code that posts and code that observes share one instance even if they call the getter at
     * different times.
     */
    public final class LiveEvents extends SingleLiveEvent {

        private SingleLiveEvent<String> stringEvent;
        private SingleLiveEvent<Void> voidEvent;
        private SingleLiveEvent<Map<String, Object>> navigationEvent;
        private SingleLiveEvent<Map<String, Object>> dataEvent;
        private SingleLiveEvent<Void> dismissEvent;
        private SingleLiveEvent<Void> finishEvent;

        public SingleLiveEvent<String> getStringEvent() {
            return stringEvent = defaultIfNull(stringEvent);
        }

        public SingleLiveEvent<Void> getVoidEvent() {
            return voidEvent = defaultIfNull(voidEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getNavigationEvent() {
            return navigationEvent = defaultIfNull(navigationEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getDataEvent() {
            return dataEvent = defaultIfNull(dataEvent);
        }

        public SingleLiveEvent<Void> getDismissEvent() {
            return dismissEvent = defaultIfNull(dismissEvent);
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent = defaultIfNull(finishEvent);
        }

        @Override
        public void observe(LifecycleOwner owner, Observer observer) {
            super.observe(owner, observer);

        }

        /**
         * Returns value unchanged when present; the getters write the result back to their field,
         * which is what limits creation to once.
         */
        private SingleLiveEvent defaultIfNull(SingleLiveEvent value) {
            if (value == null) return new SingleLiveEvent();
            return value;
        }
    }


    /**
     * Keys of the map that navigate posts: keyClass maps to the target Class and keyBundle to the
     * optional Bundle.
     */
    public static final class ExtraKeys {
        public static String keyClass = "CLASS";
        public static String keyCanonicalName = "CANONICAL_NAME";
        public static String keyBundle = "BUNDLE";
    }


}
