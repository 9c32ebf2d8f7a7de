/*
 * Holds the voice bar's fourteen views as final fields. A concrete binding sets them once, in the
 * constructor's order, after the data binding base gets the component, the root and the observed
 * field count. Several are typed only as View, so callers that need layout-specific methods must
 * cast them. The seek bar is the TickSeekBar widget.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Abstract binding for the voice bar (layout/course_bottom_voice_view): the voice button with its
 * two images, the location, next, speed and text size buttons, the seek bar with its two times,
 * the loading view and the right text.
 */
public abstract class VoiceBarBinding extends ViewDataBinding {
    @NonNull
    public final View flVoice;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivVoice;
    @NonNull
    public final View llLocation;
    @NonNull
    public final View llNext;
    @NonNull
    public final View llSeekBar;
    @NonNull
    public final View llSpeed;
    @NonNull
    public final View llTextSize;
    @NonNull
    public final View loadingView;
    @NonNull
    public final TickSeekBar seekBar;
    @NonNull
    public final View time;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitleRight;

    /**
     * The views are stored in the order they arrive, so a subclass must pass them in exactly this
     * order. Several share the type View, and the compiler would not catch a swap among them.
     */
    protected VoiceBarBinding(Object _bindingComponent, View _root, int _localFieldCount, View flVoice, ImageView ivPlay, ImageView ivVoice, View llLocation, View llNext, View llSeekBar, View llSpeed, View llTextSize, View loadingView, TickSeekBar seekBar, View time, TextView tvDuration, TextView tvTime, TextView tvTitleRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flVoice = flVoice;
        this.ivPlay = ivPlay;
        this.ivVoice = ivVoice;
        this.llLocation = llLocation;
        this.llNext = llNext;
        this.llSeekBar = llSeekBar;
        this.llSpeed = llSpeed;
        this.llTextSize = llTextSize;
        this.loadingView = loadingView;
        this.seekBar = seekBar;
        this.time = time;
        this.tvDuration = tvDuration;
        this.tvTime = tvTime;
        this.tvTitleRight = tvTitleRight;
    }
}
