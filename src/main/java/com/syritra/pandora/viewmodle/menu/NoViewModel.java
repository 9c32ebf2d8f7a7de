package com.syritra.pandora.viewmodle.menu;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

/**
 * Holds only the Application given to AndroidViewModel; it declares no state or behaviour of its
 * own.
 */
public class NoViewModel extends AndroidViewModel {
    public NoViewModel(@NonNull Application application) {
        super(application);
    }
}
