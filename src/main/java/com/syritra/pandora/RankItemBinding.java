/*
 * Holds the six views of one rank row as public final fields, so code that fills the row reads
 * them straight from the binding instead of searching the view tree. A concrete subclass finds the
 * views and hands them to the constructor, which passes the root and local field count to
 * ViewDataBinding and stores each view once.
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
 * One row of the rank list (third place): avatar, nickname, count and icon.
 */
public abstract class RankItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvGainCount;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final RelativeLayout layoutRank;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final ImageView ivIcon;

    protected RankItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvGainCount,
            RoundedImageView ivAvatar,
            TextView tvNickName,
            RelativeLayout layoutRank,
            View viewDivider,
            ImageView ivIcon) {
        super(bindingComponent, root, localFieldCount);
        this.tvGainCount = tvGainCount;
        this.ivAvatar = ivAvatar;
        this.tvNickName = tvNickName;
        this.layoutRank = layoutRank;
        this.viewDivider = viewDivider;
        this.ivIcon = ivIcon;
    }
}
