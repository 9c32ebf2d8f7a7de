/*
 * Holds the six views of a recommended product row as public final fields for code that fills the
 * row. A concrete subclass maps the views from the layout and passes them up, in the constructor's
 * order, with the root and local field count; each field is set once there.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Abstract binding for a recommended product row (layout/course_recommend_item): image, name, feature,
 * advertorial and learner count texts, and the divider under the row.
 */
public abstract class RecommendProductItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView featureText;
    @NonNull
    public final TextView advertorialText;
    @NonNull
    public final TextView learnCountText;
    @NonNull
    public final View divider;

    /**
     * The views come after the three ViewDataBinding arguments in a fixed order, so a subclass
     * that swaps two TextViews would still compile and fill the wrong text.
     */
    protected RecommendProductItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView productImage
            , TextView productName
            , TextView featureText
            , TextView advertorialText
            , TextView learnCountText
            , View divider) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.productName = productName;
        this.featureText = featureText;
        this.advertorialText = advertorialText;
        this.learnCountText = learnCountText;
        this.divider = divider;
    }
}
