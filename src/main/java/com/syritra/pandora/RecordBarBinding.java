/*
 * Gives the record bar's thirteen views to the code that drives recording, as public final fields.
 * A concrete subclass finds the views and calls the constructor, which stores each one once. No
 * field is reassigned later, so callers change what the bar shows only through the views
 * themselves.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Abstract binding for the record bar (layout/course_bottom_record_view): three clickable areas,
 * left, middle and right, each with an icon and a text, the sound level bar, two loading views and
 * the wave behind the middle.
 */
public abstract class RecordBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivMiddle;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final View left;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View middle;
    @NonNull
    public final ProgressBar pbSound;
    @NonNull
    public final View right;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvMiddle;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final View wave;

    /**
     * Parameters after the first three follow the fields' alphabetical order, not the bar's
     * left-to-right layout; loading and pbSound are both ProgressBars, so swapping them compiles
     * unnoticed.
     */
    protected RecordBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLeft, ImageView ivMiddle, ImageView ivRight, View left, ProgressBar loading, View loadingView, View middle, ProgressBar pbSound, View right, TextView tvLeft, TextView tvMiddle, TextView tvRight, View wave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeft;
        this.ivMiddle = ivMiddle;
        this.ivRight = ivRight;
        this.left = left;
        this.loading = loading;
        this.loadingView = loadingView;
        this.middle = middle;
        this.pbSound = pbSound;
        this.right = right;
        this.tvLeft = tvLeft;
        this.tvMiddle = tvMiddle;
        this.tvRight = tvRight;
        this.wave = wave;
    }
}
