/*
 * Abstract data-binding base for a layout of five text views (time, date, name, status and
 * action), each kept in a public final field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class MultiTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView actionText;

    protected MultiTextBinding(Object bindingComponent, View root, int localFieldCount, TextView timeText, TextView dateText, TextView nameText, TextView statusText, TextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.actionText = actionText;
    }
}
