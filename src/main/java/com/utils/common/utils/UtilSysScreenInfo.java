/*
 * Reads the default display's metrics once, at construction, through the window service, and keeps
 * them in a private field.
 */
package com.utils.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class UtilSysScreenInfo {

    private DisplayMetrics displayMetrics;


    public UtilSysScreenInfo(Context context){
        WindowManager windowManger=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display=windowManger.getDefaultDisplay();

        displayMetrics=new DisplayMetrics();
        // getMetrics fills the passed object in place, which is why the field is allocated first.
        display.getMetrics(displayMetrics);
    }
}
