package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/dialog_share_wechat: it binds only the root, and declares no variables.
 */
public class DialogShareWechatBinding extends RootOnlyBinding {

    public DialogShareWechatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
