/*
 * Holds the views of one rank tab: the list, the avatar and texts of the user's own card, a medal
 * and gain icon, and two radio buttons in a segmented group. A concrete binding passes all fifteen
 * views through the constructor, and the fragment reads the public final fields to show the
 * ranking and the chosen period.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.syritra.pandora.utils.widget.SegmentedGroup;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;
import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView2;

/**
 * One rank tab: the list, the user's own rank card and the current/previous period switch.
 */
public abstract class FragmentMallRankListBinding extends ViewDataBinding {

    /**
     * OneRecyclerView2 carries the rank list itself, separate from the user's own card below it.
     */
    @NonNull
    public final OneRecyclerView2 recyclerView;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvRanking;

    @NonNull
    public final TextView tvNoRank;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final TextView tvRankTip;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvLackTip;

    @NonNull
    public final ImageView ivGainIcon;

    @NonNull
    public final TextView tvGainCount;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final RadioButton rbCur;

    @NonNull
    public final RadioButton rbLast;

    @NonNull
    public final SegmentedGroup rgPeriod;

    /**
     * Nine of these parameters are TextViews and two are RadioButtons, so the compiler cannot
     * catch a caller that passes them in the wrong order. Each one lands in the field of the same
     * name, so the call order must match this list exactly.
     */
    protected FragmentMallRankListBinding(Object bindingComponent, View root, int localFieldCount,
            OneRecyclerView2 recyclerView,
            RoundedImageView ivAvatar,
            TextView tvNickname,
            TextView tvRanking,
            TextView tvNoRank,
            ImageView ivMedal,
            TextView tvRankTip,
            TextView tvUnit,
            TextView tvLackTip,
            ImageView ivGainIcon,
            TextView tvGainCount,
            TextView tvAction,
            RadioButton rbCur,
            RadioButton rbLast,
            SegmentedGroup rgPeriod) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvRanking = tvRanking;
        this.tvNoRank = tvNoRank;
        this.ivMedal = ivMedal;
        this.tvRankTip = tvRankTip;
        this.tvUnit = tvUnit;
        this.tvLackTip = tvLackTip;
        this.ivGainIcon = ivGainIcon;
        this.tvGainCount = tvGainCount;
        this.tvAction = tvAction;
        this.rbCur = rbCur;
        this.rbLast = rbLast;
        this.rgPeriod = rgPeriod;
    }
}
