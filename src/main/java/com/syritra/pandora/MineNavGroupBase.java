package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.syritra.pandora.utils.widget.MineNavBar;

/**
 * Binding for the developer tools page: three entry rows; no caller reads a view.
 */
public abstract class MineNavGroupBase extends ViewDataBinding {

    protected MineNavGroupBase(Object _bindingComponent, View _root, int _localFieldCount,
        MineNavBar scanHandout,
        MineNavBar scanLesson,
        MineNavBar switchHost) {
        super(_bindingComponent, _root, _localFieldCount);
        // scanHandout (scan_handout) is bound by the layout but read by no caller, so it gets no field.
        // scanLesson (scan_lesson) is bound by the layout but read by no caller, so it gets no field.
        // switchHost (switch_host) is bound by the layout but read by no caller, so it gets no field.
    }

}
