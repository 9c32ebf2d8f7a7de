/*
 * Keeps the four row views in public final fields for callers. A subclass finds them in the
 * inflated layout and must pass them in the order icon, name, assigned, assigning.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * one pay record of the class monitor list: course icon, name, and the assigned / assigning marks.
 */
public abstract class MonitorItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView assignedText;

    @NonNull
    public final TextView assigningText;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; MineMonitorItemBinding passes 0.
     */
    protected MonitorItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconImage,
            TextView nameText,
            TextView assignedText,
            TextView assigningText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.assignedText = assignedText;
        this.assigningText = assigningText;
    }
}
