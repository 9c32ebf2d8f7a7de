/*
 * Holds the seven views of a lesson search result as public final fields, which code filling the
 * row reads directly. RatingBinding maps the views by id and passes them up through this
 * constructor.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;

/**
 * Abstract binding for a lesson search result (layout/course_item_search): name, stars, coins, learn count,
 * the handouts and practice buttons, and the divider.
 */
public abstract class SearchItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RatingBar starView;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView learnTimesText;
    @NonNull
    public final TextView handoutsView;
    @NonNull
    public final TextView practiceView;
    @NonNull
    public final View divider;

    /**
     * Argument order must match the casts in RatingBinding: name, stars, coins and learn count,
     * then the search_item_dialog view as handoutsView, search_item_action as practiceView, and
     * last the divider.
     */
    protected SearchItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView nameText
            , RatingBar starView
            , TextView coinText
            , TextView learnTimesText
            , TextView handoutsView
            , TextView practiceView
            , View divider) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.starView = starView;
        this.coinText = coinText;
        this.learnTimesText = learnTimesText;
        this.handoutsView = handoutsView;
        this.practiceView = practiceView;
        this.divider = divider;
    }
}
