/*
 * Abstract data-binding holder pairing a title TextView with a WheelView from the wheelview
 * library; both are passed in constructor order and kept as public final fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

public abstract class WheelPickerBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WheelView wheelView;

    protected WheelPickerBinding2(Object obj, View view, int i,
                                 TextView titleText,
                                 WheelView wheelView) {
        super(obj, view, i);
        this.titleText = titleText;
        this.wheelView = wheelView;
    }

}
