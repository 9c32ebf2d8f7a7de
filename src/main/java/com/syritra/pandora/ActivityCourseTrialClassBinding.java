/*
 * Holds the trial class screen's five views as final public fields, assigned once in the
 * constructor. It has no variables or binding logic of its own; a subclass supplies the views it
 * maps by id.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

/**
 * Abstract binding for the trial class screen (layout/course_trial_dialog_activity): cover, description, the
 * go-to-class and close buttons, and the one-minute video player.
 */
public abstract class ActivityCourseTrialClassBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView btnStudy;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final JZVideoPlayer videoPlayer;

    /**
     * Arguments are positional: ivCover and ivClose are both ImageViews, and tvDesc and btnStudy
     * are both TextViews, so a swap compiles and binds the wrong view.
     */
    protected ActivityCourseTrialClassBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivCover
            , TextView tvDesc
            , TextView btnStudy
            , ImageView ivClose
            , JZVideoPlayer videoPlayer) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
        this.btnStudy = btnStudy;
        this.ivClose = ivClose;
        this.videoPlayer = videoPlayer;
    }
}
