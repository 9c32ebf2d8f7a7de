/*
 * Base for a data-binding class with a root linear layout, a rating bar, title, score, count, tip,
 * time and name texts, and top and bottom dividers, each stored as a public final field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;

public abstract class RatingBarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    /**
     * labelText is accepted between tipText and timeText but is not stored, so no field exposes
     * it; every other argument goes into the field of the same name.
     */
    protected RatingBarBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, RatingBar ratingBar, TextView titleText, TextView scoreText, TextView countText, TextView tipText, TextView labelText, TextView timeText, TextView nameText, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.scoreText = scoreText;
        this.countText = countText;
        this.tipText = tipText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
