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
 * Binding for the shared study report card: the views the report page reads, the buttons and
 * images first, then the day, punch-day, name, score, surpass and trial-score texts.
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
    public final TextView tvDay;

    @NonNull
    public final TextView tvDayMark;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvSurpass;

    @NonNull
    public final TextView tvTrialNoScore;

    @NonNull
    public final TextView tvTrialScore;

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
        // lineScore is bound by the layout but read by no caller, so it gets no field.
        // llMark is bound by the layout but read by no caller, so it gets no field.
        // llRoot is bound by the layout but read by no caller, so it gets no field.
        // llTrial is bound by the layout but read by no caller, so it gets no field.
        // rlDay is bound by the layout but read by no caller, so it gets no field.
        // rlDayLearn is bound by the layout but read by no caller, so it gets no field.
        // rlImg is bound by the layout but read by no caller, so it gets no field.
        // rlMarkShare (rl_mark_share) is bound by the layout but read by no caller, so it gets no field.
        // rlScore (rl_score) is bound by the layout but read by no caller, so it gets no field.
        // rlTop (rl_top) is bound by the layout but read by no caller, so it gets no field.
        // rlTrialScore (rl_trial_score) is bound by the layout but read by no caller, so it gets no field.
        this.tvDay = tvDay;
        this.tvDayMark = tvDayMark;
        // tvMark (tv_mark) is bound by the layout but read by no caller, so it gets no field.
        this.tvName = tvName;
        this.tvScore = tvScore;
        this.tvSurpass = tvSurpass;
        this.tvTrialNoScore = tvTrialNoScore;
        this.tvTrialScore = tvTrialScore;
        // tvTrialScoreHint (tv_trial_score_hint) is bound by the layout but read by no caller, so it gets no field.
        // view1 (view1) is bound by the layout but read by no caller, so it gets no field.
    }

}
