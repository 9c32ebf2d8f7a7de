package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for one diamond rule row: icon, title, reward and action; no caller reads a view under
 * this name.
 */
public abstract class RoundedCardBindingBase extends ViewDataBinding {

    protected RoundedCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView cardImage,
        TextView mcoinUnit,
        TextView mcoinPrice,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // cardImage (card_image) is bound by the layout but read by no caller, so it gets no field.
        // mcoinUnit (mcoin_unit) is bound by the layout but read by no caller, so it gets no field.
        // mcoinPrice (mcoin_price) is bound by the layout but read by no caller, so it gets no field.
        // tvTitle (tv_title) is bound by the layout but read by no caller, so it gets no field.
    }

}
