package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Binding for the agreement dialog: a check box that must be ticked before the confirm area
 * accepts a tap.
 */
public abstract class AgreementDialogBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cb;

    @NonNull
    public final ImageView cancelIv;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final View confirmContainer;

    protected AgreementDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox cb,
        ImageView cancelIv,
        ImageView ivClose,
        LinearLayout llLogo,
        RelativeLayout rlTitle,
        ScrollView slText,
        TextView tvContent,
        TextView confirmBtn,
        TextView tvTitle,
        View confirmContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.cancelIv = cancelIv;
        // ivClose (iv_close) is bound by the layout but read by no caller, so it gets no field.
        // llLogo (ll_logo) is bound by the layout but read by no caller, so it gets no field.
        // rlTitle (rl_title) is bound by the layout but read by no caller, so it gets no field.
        // slText (sl_text) is bound by the layout but read by no caller, so it gets no field.
        // tvContent (tv_content) is bound by the layout but read by no caller, so it gets no field.
        this.confirmBtn = confirmBtn;
        // tvTitle (tv_title) is bound by the layout but read by no caller, so it gets no field.
        this.confirmContainer = confirmContainer;
    }

}
