/*
 * Holds the views of the lesson page as public final fields for a subclass that finds them. It
 * adds nothing to ViewDataBinding beyond storing what its constructor receives, so every field is
 * fixed once the binding is built.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binding of the lesson page (layout course_detail_activity). The lesson screen and its presenter
 * name some views twice: previousButton is ivPrevious, nextButton and checkButton are the bottom
 * bar's next and pause buttons.
 */
public abstract class CourseItemViewHolder extends ViewDataBinding {

    @NonNull
    public final View contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView ivNote;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final View titleLayout;
    @NonNull
    public final View titleBackground;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View layoutTip;
    @NonNull
    public final View divider;
    @NonNull
    public final View bottomBar;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final TextView todayText;
    @NonNull
    public final TextView pageText;
    @NonNull
    public final ImageView ivPause;
    @NonNull
    public final ImageView checkButton;
    /**
     * Unlike previousButton and checkButton, nextButton has its own parameter, so it is a view of
     * its own.
     */
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final TextView tvBuy;

    /**
     * Takes 20 views after the binding component, the root and the local field count for the base
     * class. A subclass must pass them in exactly this order. Neighbours such as ivMore, ivSearch
     * and ivNote share a type, so a swap still compiles but fills the wrong fields. There is no
     * parameter for previousButton or checkButton.
     */
    protected CourseItemViewHolder(Object obj, View view, int i, View contentLayout, ProgressBar progressBar,
                                   ImageView ivMore, ImageView ivSearch, ImageView ivNote, TextView tvTimer,
                                   View titleLayout, View titleBackground, TextView titleText, ViewPager viewPager,
                                   View layoutTip, View divider, View bottomBar, ImageView ivPrevious,
                                   TextView todayText, TextView pageText, ImageView ivPause, ImageView nextButton,
                                   TextView tvBuy) {
        super(obj, view, i);
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.ivMore = ivMore;
        this.ivSearch = ivSearch;
        this.ivNote = ivNote;
        this.tvTimer = tvTimer;
        this.titleLayout = titleLayout;
        this.titleBackground = titleBackground;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.layoutTip = layoutTip;
        this.divider = divider;
        this.bottomBar = bottomBar;
        this.ivPrevious = ivPrevious;
        // Both fields reference the single view passed as ivPrevious, so setting a listener or
        // visibility through either name changes that same view.
        this.previousButton = ivPrevious;
        this.todayText = todayText;
        this.pageText = pageText;
        this.ivPause = ivPause;
        // checkButton is the same ImageView as ivPause, so code that uses checkButton acts on the
        // pause view.
        this.checkButton = ivPause;
        this.nextButton = nextButton;
        this.tvBuy = tvBuy;
    }
}
