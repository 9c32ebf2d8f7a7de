/*
 * Holds the views of the channel page header as typed fields, so page code reaches them without
 * looking them up by id. A subclass passes the views in, and the constructor copies each one into
 * the field for its role by position. Three of the arguments are not stored. The class keeps no
 * other state and adds no binding variables, so every change to these views is made by the code
 * that reads the fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.noober.background.view.BLTextView;

/**
 * Binding for the channel page header: cover, status cards, today's lesson, materials and the head of
 * the past lesson list. The layout's ids are ContentBinding's; each field names what the page does
 * with its view. score_title_s, comment_score_item_attitude_ratingbar and comment_score_layout3 are
 * bound but not read.
 */
public abstract class DataBindingBase2 extends ViewDataBinding {

    /**
     * Every field is final and set once in the constructor, so each one refers to the same view
     * for the whole life of the binding.
     */
    public final ImageView ivCover;
    public final ImageView ivListMode;
    public final ImageView ivShareEntry;
    /**
     * From here on, many fields are typed only as View. That is enough to show, hide or click
     * them, but a caller that needs a subtype method has to cast.
     */
    public final View ivBack;
    public final View materialLayout;
    public final View calendarLayout;
    public final View learningLayout;
    public final View reviewHeaderLayout;
    public final View emptyReviewLayout;
    public final View todayLayout;
    public final View todayContentLayout;
    public final View todayWordLayout;
    public final View undoneLayout;
    public final View coverLayout;
    public final View cardLayout;
    public final View expireLayout;
    public final View noStartLayout;
    public final View reportLayout;
    public final View expireBuyLayout;
    /**
     * Kept as the rating bar library's RatingBar type, so its own methods can be called without a
     * cast.
     */
    public final RatingBar starView;
    public final View tvChangeCourse;
    public final TextView tvChannelName;
    public final View todayDetailView;
    public final TextView tvReviewTitle;
    public final TextView tvExpireHint;
    public final TextView tvStatusTitle;
    public final TextView tvNoStartInfo;
    public final TextView tvTodayName;
    public final TextView tvCoin;
    public final TextView tvLearnTimes;
    public final TextView tvUndone;
    public final View tvMaterialEmpty;
    public final View ivSearch;
    public final View ivHandout;
    public final View materialListLayout;
    public final View ivMaterialEmpty;
    public final View todayWordView;
    public final View materialDivider;

    /**
     * Parameters are matched to the caller's arguments by position, and the assignments below pair
     * each parameter with a field. If two arguments of the same type are swapped, a field silently
     * points at the wrong view. If the types differ, the code fails to compile.
     */
    protected DataBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView commentContentVideoCoverImg,
        ImageView commentContentVideoPlaybtnImg,
        ImageView commentScoreItemPunctualityRatingbar,
        ImageView commentContentRootLayout3,
        LinearLayout pictureLayout,
        LinearLayout commentScoreRootLayout2,
        LinearLayout commentScoreRootLayout,
        LinearLayout commentScoreLayout2,
        LinearLayout commentContentItemUploadTextview,
        LinearLayout commentContentRootLayout2,
        LinearLayout videoPlayBtn,
        LinearLayout scoreTitleP,
        LinearLayout videoResultButton,
        RelativeLayout commentContentPictureRootLayout,
        RelativeLayout gifImageLayout,
        RelativeLayout videoNotesTitleText,
        RelativeLayout mRemindLayout,
        RelativeLayout contentRootLayout,
        RelativeLayout btnAgain,
        RatingBar audioResultScoretxt,
        BLTextView mAudioRecordLayout,
        TextView mTextPhotoLayout,
        BLTextView commentScoreItemPlaceRatingbar,
        TextView videoLayout,
        TextView commentContentRootLayout,
        TextView contentsRootLayout,
        TextView scoreTitleI,
        TextView commentScoreRootLayout3,
        TextView pictureNotesTitleText,
        TextView pictureNotesLayout,
        TextView commentContentItemCostTextview,
        TextView videoResultScoretxt,
        TextView audioResultBtnImg,
        TextView resultTipsLayout,
        TextView videoResultText,
        TextView audioResultText,
        TextView scoreTitleS,
        BLTextView mAudioRecordImg,
        TextView commentScoreItemAttitudeRatingbar,
        View dubbingRootLayout,
        View commentScoreLayout3) {
        // Java requires the base class to be set up before any field is assigned. The local field
        // count is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = commentContentVideoCoverImg;
        this.ivListMode = commentContentVideoPlaybtnImg;
        this.ivShareEntry = commentScoreItemPunctualityRatingbar;
        // An ImageView stored as a plain View, so only View methods can be reached through ivBack.
        this.ivBack = commentContentRootLayout3;
        this.materialLayout = pictureLayout;
        this.calendarLayout = commentScoreRootLayout2;
        this.learningLayout = commentScoreRootLayout;
        this.reviewHeaderLayout = commentScoreLayout2;
        this.emptyReviewLayout = commentContentItemUploadTextview;
        this.todayLayout = commentContentRootLayout2;
        this.todayContentLayout = videoPlayBtn;
        this.todayWordLayout = scoreTitleP;
        this.undoneLayout = videoResultButton;
        this.coverLayout = commentContentPictureRootLayout;
        this.cardLayout = gifImageLayout;
        this.expireLayout = videoNotesTitleText;
        this.noStartLayout = mRemindLayout;
        this.reportLayout = contentRootLayout;
        this.expireBuyLayout = btnAgain;
        this.starView = audioResultScoretxt;
        // This BLTextView is kept as a View. tvChannelName, on the next line, stays a TextView so
        // its text can be set directly.
        this.tvChangeCourse = mAudioRecordLayout;
        this.tvChannelName = mTextPhotoLayout;
        this.todayDetailView = commentScoreItemPlaceRatingbar;
        this.tvReviewTitle = videoLayout;
        this.tvExpireHint = commentContentRootLayout;
        this.tvStatusTitle = contentsRootLayout;
        this.tvNoStartInfo = scoreTitleI;
        this.tvTodayName = commentScoreRootLayout3;
        this.tvCoin = pictureNotesTitleText;
        this.tvLearnTimes = pictureNotesLayout;
        this.tvUndone = commentContentItemCostTextview;
        // This argument and the next four are TextViews that are stored only as View.
        this.tvMaterialEmpty = videoResultScoretxt;
        this.ivSearch = audioResultBtnImg;
        this.ivHandout = resultTipsLayout;
        this.materialListLayout = videoResultText;
        this.ivMaterialEmpty = audioResultText;
        // The second BLTextView is also kept as a plain View, like tvChangeCourse.
        this.todayWordView = mAudioRecordImg;
        // This argument is already typed as View, so it is assigned without any change in type.
        this.materialDivider = dubbingRootLayout;
    }

}
