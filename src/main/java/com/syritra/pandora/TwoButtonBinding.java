/*
 * Abstract ViewDataBinding for a dialog-style layout with a title, a message and confirm and
 * cancel buttons. The buttons are BLTextView instances, and all four views come in through the
 * protected constructor and are kept as final fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.noober.background.view.BLTextView;

public abstract class TwoButtonBinding extends ViewDataBinding {

    @NonNull
    public final BLTextView confirmButton;
    @NonNull
    public final BLTextView cancelButton;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;


    /**
     * Each view argument is stored in the field of the same name, so a subclass must pass them in
     * the order confirm, cancel, title, message.
     */
    protected TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               BLTextView confirmButton,
                               BLTextView cancelButton,
                               TextView titleView,
                               TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }

}
