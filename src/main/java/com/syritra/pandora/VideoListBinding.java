/*
 * Abstract ViewDataBinding for a screen with a JZVideoPlayerStandard player, a RecyclerView list,
 * a header area and a BottomBar. A subclass passes the views through the protected constructor,
 * whose argument order differs from the field order, and the constructor stores them in final
 * fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.syritra.pandora.utils.widget.BottomBar;

public abstract class VideoListBinding extends ViewDataBinding {

    @NonNull
    public final JZVideoPlayerStandard videoPlayer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout contentContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final BottomBar bottomBar;


    /**
     * The argument order runs bottomBar first and videoPlayer last, so a subclass must follow it.
     * titleView holds the nameView argument, and messageView is accepted but kept in no field.
     */
    protected VideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               BottomBar bottomBar,
                               ImageView avatarView,
                               RelativeLayout contentContainer,
                               RecyclerView recyclerView,
                               TextView nameView,
                               TextView messageView, TextView timeView, JZVideoPlayerStandard videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.avatarView = avatarView;
        this.videoPlayer = videoPlayer;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.titleView = nameView;
        this.timeView = timeView;
    }

}
