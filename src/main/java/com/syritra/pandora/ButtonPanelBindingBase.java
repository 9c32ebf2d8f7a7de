package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Binding for the share panel: two button rows and a middle button; no caller reads a view.
 */
public abstract class ButtonPanelBindingBase extends ViewDataBinding {

    protected ButtonPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout btnNegative,
        LinearLayout btnPositive,
        Button sdDialogMiddleBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        // btnNegative (btn_negative) is bound by the layout but read by no caller, so it gets no field.
        // btnPositive (btn_positive) is bound by the layout but read by no caller, so it gets no field.
        // sdDialogMiddleBtn (sdDialogMiddleBtn) is bound by the layout but read by no caller, so it gets no field.
    }

}
