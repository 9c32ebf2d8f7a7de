/*
 * Abstract binding that holds the rank row's views as public final fields. A generated subclass
 * resolves them from the layout and passes them through the protected constructor, which only
 * stores them.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for one row of the rank list: rank, medal, avatar, nickname and the amount gained.
 */
public abstract class BaseViewBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivMedal;

    /**
     * rootLayout and itemBackground are both RelativeLayouts, so only argument order tells them
     * apart. A subclass that swaps them still compiles but wires the wrong view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout itemBackground;

    @NonNull
    public final TextView tvGainCount;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvRank;

    /**
     * It is typed as plain View, so any view class in the layout fits here.
     */
    @NonNull
    public final View divider;

    protected BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView ivAvatar,
        ImageView ivMedal,
        RelativeLayout rootLayout,
        RelativeLayout itemBackground,
        TextView tvGainCount,
        TextView tvNickName,
        TextView tvRank,
        View divider) {
        // The binding component, root and local field count go to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivMedal = ivMedal;
        this.rootLayout = rootLayout;
        this.itemBackground = itemBackground;
        this.tvGainCount = tvGainCount;
        this.tvNickName = tvNickName;
        this.tvRank = tvRank;
        this.divider = divider;
    }

}
