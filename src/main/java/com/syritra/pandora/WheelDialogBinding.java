/*
 * Keeps the wheel and the finish text of the one-wheel sheet as final fields, set once by a
 * concrete binding after the data binding base takes the component, root and observed field count.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import com.syritra.pandora.utils.widget.wheel.WheelView;

/**
 * Binding of the one-wheel bottom sheet.
 */
public abstract class WheelDialogBinding extends ViewDataBinding {

    @NonNull
    public final WheelView wheelView;

    @NonNull
    public final TextView finishTv;

    protected WheelDialogBinding(Object bindingComponent, View root, int localFieldCount,
            WheelView wheelView, TextView finishTv) {
        super(bindingComponent, root, localFieldCount);
        this.wheelView = wheelView;
        this.finishTv = finishTv;
    }
}
