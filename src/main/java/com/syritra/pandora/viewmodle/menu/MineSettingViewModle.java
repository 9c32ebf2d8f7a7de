/*
 * Subclass of BaseViewModel that only forwards the Application to its parent constructor and adds
 * nothing.
 */
package com.syritra.pandora.viewmodle.menu;

import android.app.Application;
import android.support.annotation.NonNull;

import com.syritra.pandora.base.BaseViewModel;

public class MineSettingViewModle extends BaseViewModel {


    public MineSettingViewModle(@NonNull Application application) {
        super(application);
    }

}
