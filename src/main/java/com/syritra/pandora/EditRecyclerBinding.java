/*
 * Exposes final references to the seventeen views of a layout built around an EditText and a
 * OneRecyclerView list, with four icons, four layout containers and six text views. The
 * constructor first passes the binding component, root view and local field count to
 * ViewDataBinding. It then copies each argument into the field of the same name, in parameter
 * order.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

public abstract class EditRecyclerBinding extends ViewDataBinding {

    /**
     * Kept apart from the root View handed to ViewDataBinding; the constructor stores both without
     * relating them to each other.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final ImageView iconFourth;
    /**
     * layoutFirst and layoutSecond are RelativeLayouts while layoutThird and layoutFourth are
     * LinearLayouts, so code that casts or sets their layout params must use the matching
     * LayoutParams type.
     */
    @NonNull
    public final RelativeLayout layoutFirst;
    @NonNull
    public final RelativeLayout layoutSecond;
    @NonNull
    public final LinearLayout layoutThird;
    @NonNull
    public final LinearLayout layoutFourth;
    @NonNull
    public final OneRecyclerView listView;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final TextView textFourth;
    @NonNull
    public final TextView textFifth;
    @NonNull
    public final TextView textSixth;
    /**
     * Many parameters share a type, with four ImageViews and six TextViews in a row. Swapping two
     * of the same type compiles but binds the wrong view to a field, so callers must keep this
     * exact order.
     */
    protected EditRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                               RelativeLayout rootLayout, EditText editText, ImageView iconFirst, ImageView iconSecond,
                               ImageView iconThird, ImageView iconFourth, RelativeLayout layoutFirst,
                               RelativeLayout layoutSecond, LinearLayout layoutThird, LinearLayout layoutFourth,
                               OneRecyclerView listView,
                               TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth,
                               TextView textFifth, TextView textSixth) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.listView = listView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }
}
