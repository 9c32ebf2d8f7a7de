/*
 * Holds a finish label and two WheelView pickers of a picker layout, set after ViewDataBinding
 * receives the binding component, root view and local field count.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.wheel.WheelView;

public abstract class WheelPickerBinding extends ViewDataBinding {
    @NonNull
    public final TextView finishTv;
    @NonNull
    public final WheelView firstWheelView;
    @NonNull
    public final WheelView secondWheelView;
    /**
     * hourWheel becomes firstWheelView, minuteWheel becomes secondWheelView and label becomes
     * finishTv.
     */
    protected WheelPickerBinding(Object bindingComponent, View root, int localFieldCount,
        TextView label, View underline, WheelView hourWheel, WheelView minuteWheel,
        View underline2, View leftSpace) {
        super(bindingComponent, root, localFieldCount);
        this.finishTv = label;
        this.firstWheelView = hourWheel;
        this.secondWheelView = minuteWheel;
    }
}
