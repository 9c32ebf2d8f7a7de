package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for the error view a LoadingView inflates from its stub: an image, the error text and a
 * retry text.
 */
public abstract class ErrorViewBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView errorText;

    protected ErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgErr,
        RelativeLayout rootLayout,
        TextView errorText,
        TextView tvLoadAgain) {
        super(_bindingComponent, _root, _localFieldCount);
        // imgErr (img_err) is bound by the layout but read by no caller, so it gets no field.
        this.rootLayout = rootLayout;
        this.errorText = errorText;
        // tvLoadAgain (tv_load_again) is bound by the layout but read by no caller, so it gets no field.
    }

}
