package com.syritra.pandora;

import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for one diamond rule row, read by its callers as RuleItemBinding: the card image is the
 * icon, the price the reward and the unit the action.
 */
public abstract class RoundedCardBindingBase extends RuleItemBinding {

    protected RoundedCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView cardImage,
        TextView mcoinUnit,
        TextView mcoinPrice,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount, cardImage, tvTitle, mcoinPrice, mcoinUnit);
    }

}
