/*
 * Application-scoped view model base that starts activities from the application context,
 * optionally passing a bundle of extras.
 */
package com.syritra.pandora.base.ui;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class BaseViewModel extends AndroidViewModel {

    public static final class Extras {
        /**
         * Keys for the map built in putArguments; they are not final, so code can reassign them.
         */
        public static String EXTRA_CLASS = "CLASS";
        public static String EXTRA_BUNDLE = "BUNDLE";
    }

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void putArguments(Class<?> cls) {
        putArguments(cls, null);
    }

    /**
     * The class and the bundle go into the map and straight back out. A null bundle leaves
     * EXTRA_BUNDLE absent, so no extras are copied.
     */
    public void putArguments(Class<?> cls, Bundle extras) {
        Map<String, Object> data = new HashMap<>();
        data.put(Extras.EXTRA_CLASS, cls);
        if (extras != null) {
            data.put(Extras.EXTRA_BUNDLE, extras);
        }
        // Handed on as the start of that screen, from the application (no activity here).
        Intent intent = new Intent(getApplication(), (Class<?>) data.get(Extras.EXTRA_CLASS)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data.containsKey(Extras.EXTRA_BUNDLE)) {
            intent.putExtras((Bundle) data.get(Extras.EXTRA_BUNDLE));
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity.
        getApplication().startActivity(intent);
    }
}
