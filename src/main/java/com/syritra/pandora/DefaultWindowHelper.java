/*
 * Window helper that keeps the base setup and treats every window as not full screen, with a
 * navigation bar height of zero.
 */
package com.syritra.pandora;

import android.app.Activity;
import android.view.Window;

public class DefaultWindowHelper extends BaseWindowHelper {
    @Override
    public void setup(Activity activity, WindowCallback callback) {
        super.setup(activity, callback);
    }

    @Override
    public boolean isFullScreen(Window window) {
        return false;
    }

    @Override
    public int getNavigationBarHeight(Window window) {
        return 0;
    }
}
