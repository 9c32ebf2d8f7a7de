/*
 * Abstract data-binding holder for back and add buttons, an ExpandableListView, an empty-state
 * image and a title and subtitle pair. Subclasses pass the views in constructor order and read
 * them through the public final fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ExpandableListBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton addButton;

    @NonNull
    public final ExpandableListView listView;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * headerLayout and dividerView are accepted but not stored. The other six views map one-to-one
     * onto the fields, and backButton and addButton, both ImageButtons, are told apart only by
     * order.
     */
    protected ExpandableListBinding(Object obj,
                                    View view,
                                    int i,
                                    ImageButton backButton,
                                    ImageButton addButton,
                                    ExpandableListView listView,
                                    ImageView emptyImage,
                                    RelativeLayout headerLayout,
                                    TextView titleText,
                                    TextView subtitleText,
                                    View dividerView) {
        super(obj, view, i);
        this.backButton = backButton;
        this.addButton = addButton;
        this.listView = listView;
        this.emptyImage = emptyImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
