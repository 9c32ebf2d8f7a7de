/*
 * Keeps final references to a video player layout: a FrameLayout, two icons, two text views and a
 * JZVideoPlayerStandard player. They are set once after ViewDataBinding receives the binding
 * component, root view and local field count.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final JZVideoPlayerStandard videoPlayer;
    /**
     * Three TextView parameters arrive in a row, with textFirstWrapper between the other two. Only
     * their positions decide which views become textFirst and textSecond.
     */
    protected VideoPlayerBinding(Object bindingComponent, View root, int localFieldCount,
        FrameLayout frame, ImageView iconLeft, ImageView iconRight, TextView textFirst, TextView textFirstWrapper,
        TextView textSecond, JZVideoPlayerStandard videoPlayer) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.videoPlayer = videoPlayer;
    }
}
