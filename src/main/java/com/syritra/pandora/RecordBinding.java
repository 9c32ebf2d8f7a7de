/*
 * Holds final references to a recording screen's views: a BottomRecordBar, a OneRecyclerView list,
 * a LinearLayout container and two text views. Each is stored once in the constructor after
 * ViewDataBinding receives the binding component, root view and local field count.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.BottomRecordBar;
import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

public abstract class RecordBinding extends ViewDataBinding {
    @NonNull
    public final BottomRecordBar recordBar;
    @NonNull
    public final OneRecyclerView recyclerView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    /**
     * leftText and rightText share a type, so only their argument order tells them apart.
     */
    protected RecordBinding(Object bindingComponent, View root, int localFieldCount,
        BottomRecordBar recordBar, OneRecyclerView recyclerView, LinearLayout container, TextView leftText,
        TextView rightText) {
        super(bindingComponent, root, localFieldCount);
        this.recordBar = recordBar;
        this.recyclerView = recyclerView;
        this.container = container;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
