package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for the shared study report card. Its first sixteen views, in this order, are the ones
 * the report page reads.
 */
public abstract class ProfileDetailBase extends ViewDataBinding {

    @NonNull
    public final TextView btShare;

    @NonNull
    public final ImageView ibLogo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RoundedImageView ivHeader;

    @NonNull
    public final ImageView ivLearn;

    @NonNull
    public final ImageView ivLearnGif;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivMarkGif;

    @NonNull
    public final ImageView ivMarkHolder;

    @NonNull
    public final View lineScore;

    @NonNull
    public final LinearLayout llMark;

    @NonNull
    public final RelativeLayout llRoot;

    @NonNull
    public final LinearLayout llTrial;

    @NonNull
    public final RelativeLayout rlDay;

    @NonNull
    public final RelativeLayout rlDayLearn;

    @NonNull
    public final RelativeLayout rlImg;

    protected ProfileDetailBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btShare,
        ImageView ibLogo,
        ImageView ivBack,
        RoundedImageView ivHeader,
        ImageView ivLearn,
        ImageView ivLearnGif,
        ImageView ivMark,
        ImageView ivMarkGif,
        ImageView ivMarkHolder,
        View lineScore,
        LinearLayout llMark,
        RelativeLayout llRoot,
        LinearLayout llTrial,
        RelativeLayout rlDay,
        RelativeLayout rlDayLearn,
        RelativeLayout rlImg,
        RelativeLayout rlMarkShare,
        RelativeLayout rlScore,
        RelativeLayout rlTop,
        RelativeLayout rlTrialScore,
        TextView tvDay,
        TextView tvDayMark,
        TextView tvMark,
        TextView tvName,
        TextView tvScore,
        TextView tvSurpass,
        TextView tvTrialNoScore,
        TextView tvTrialScore,
        TextView tvTrialScoreHint,
        View view1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btShare = btShare;
        this.ibLogo = ibLogo;
        this.ivBack = ivBack;
        this.ivHeader = ivHeader;
        this.ivLearn = ivLearn;
        this.ivLearnGif = ivLearnGif;
        this.ivMark = ivMark;
        this.ivMarkGif = ivMarkGif;
        this.ivMarkHolder = ivMarkHolder;
        this.lineScore = lineScore;
        this.llMark = llMark;
        this.llRoot = llRoot;
        this.llTrial = llTrial;
        this.rlDay = rlDay;
        this.rlDayLearn = rlDayLearn;
        this.rlImg = rlImg;
        // rlMarkShare (rl_mark_share) is bound by the layout but read by no caller, so it gets no field.
        // rlScore (rl_score) is bound by the layout but read by no caller, so it gets no field.
        // rlTop (rl_top) is bound by the layout but read by no caller, so it gets no field.
        // rlTrialScore (rl_trial_score) is bound by the layout but read by no caller, so it gets no field.
        // tvDay (tv_day) is bound by the layout but read by no caller, so it gets no field.
        // tvDayMark (tv_day_mark) is bound by the layout but read by no caller, so it gets no field.
        // tvMark (tv_mark) is bound by the layout but read by no caller, so it gets no field.
        // tvName (tv_name) is bound by the layout but read by no caller, so it gets no field.
        // tvScore (tv_score) is bound by the layout but read by no caller, so it gets no field.
        // tvSurpass (tv_surpass) is bound by the layout but read by no caller, so it gets no field.
        // tvTrialNoScore (tv_trial_no_score) is bound by the layout but read by no caller, so it gets no field.
        // tvTrialScore (tv_trial_score) is bound by the layout but read by no caller, so it gets no field.
        // tvTrialScoreHint (tv_trial_score_hint) is bound by the layout but read by no caller, so it gets no field.
        // view1 (view1) is bound by the layout but read by no caller, so it gets no field.
    }

}
