package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Binding for the share panel (discovery_share_layout): the WeChat row (btn_positive), the Moments
 * row (btn_negative) and the copy button (sdDialogMiddleBtn), read by DiscoveryShareDialog.
 */
public abstract class ButtonPanelBindingBase extends ViewDataBinding {

    public final LinearLayout btnNegative;
    public final LinearLayout btnPositive;
    public final Button sdDialogMiddleBtn;

    protected ButtonPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout btnNegative,
        LinearLayout btnPositive,
        Button sdDialogMiddleBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.sdDialogMiddleBtn = sdDialogMiddleBtn;
    }

}
