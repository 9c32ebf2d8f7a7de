/*
 * Subclass of BaseViewModel that only passes the Application to its parent constructor and adds no
 * state.
 */
package com.syritra.pandora.viewmodle.discover;

import android.app.Application;
import android.support.annotation.NonNull;

import com.syritra.pandora.base.BaseViewModel;

public class DiscoverActivityViewModel extends BaseViewModel {

    public DiscoverActivityViewModel(@NonNull Application application) {
        super(application);
    }

}
