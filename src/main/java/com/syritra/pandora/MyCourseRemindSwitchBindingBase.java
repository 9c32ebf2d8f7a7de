package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Binding for one course reminder row: title, description and switch; no caller reads a view.
 */
public abstract class MyCourseRemindSwitchBindingBase extends ViewDataBinding {

    protected MyCourseRemindSwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        Switch courseRemindSwitchBtn,
        TextView courseRemindSwitchDesc,
        TextView courseRemindSwitchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // courseRemindSwitchBtn (course_remind_switch_btn) is bound by the layout but read by no caller, so it gets no field.
        // courseRemindSwitchDesc (course_remind_switch_desc) is bound by the layout but read by no caller, so it gets no field.
        // courseRemindSwitchTitle (course_remind_switch_title) is bound by the layout but read by no caller, so it gets no field.
    }

}
