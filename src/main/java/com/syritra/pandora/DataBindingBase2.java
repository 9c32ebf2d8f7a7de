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
 * Binding for the channel page header; the views it binds are read by no caller under these ids.
 */
public abstract class DataBindingBase2 extends ViewDataBinding {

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
        super(_bindingComponent, _root, _localFieldCount);
        // commentContentVideoCoverImg (comment_content_video_cover_img) is bound by the layout but read by no caller, so it gets no field.
        // commentContentVideoPlaybtnImg (comment_content_video_playbtn_img) is bound by the layout but read by no caller, so it gets no field.
        // commentScoreItemPunctualityRatingbar (comment_score_item_punctuality_ratingbar) is bound by the layout but read by no caller, so it gets no field.
        // commentContentRootLayout3 (comment_content_root_layout3) is bound by the layout but read by no caller, so it gets no field.
        // pictureLayout (picture_layout) is bound by the layout but read by no caller, so it gets no field.
        // commentScoreRootLayout2 (comment_score_root_layout2) is bound by the layout but read by no caller, so it gets no field.
        // commentScoreRootLayout (comment_score_root_layout) is bound by the layout but read by no caller, so it gets no field.
        // commentScoreLayout2 (comment_score_layout2) is bound by the layout but read by no caller, so it gets no field.
        // commentContentItemUploadTextview (comment_content_item_upload_textview) is bound by the layout but read by no caller, so it gets no field.
        // commentContentRootLayout2 (comment_content_root_layout2) is bound by the layout but read by no caller, so it gets no field.
        // videoPlayBtn (video_play_btn) is bound by the layout but read by no caller, so it gets no field.
        // scoreTitleP (score_title_p) is bound by the layout but read by no caller, so it gets no field.
        // videoResultButton (video_result_button) is bound by the layout but read by no caller, so it gets no field.
        // commentContentPictureRootLayout (comment_content_picture_root_layout) is bound by the layout but read by no caller, so it gets no field.
        // gifImageLayout (gifImage_layout) is bound by the layout but read by no caller, so it gets no field.
        // videoNotesTitleText (video_notes_title_text) is bound by the layout but read by no caller, so it gets no field.
        // mRemindLayout (mRemindLayout) is bound by the layout but read by no caller, so it gets no field.
        // contentRootLayout (content_root_layout) is bound by the layout but read by no caller, so it gets no field.
        // btnAgain (btn_again) is bound by the layout but read by no caller, so it gets no field.
        // audioResultScoretxt (audio_result_scoretxt) is bound by the layout but read by no caller, so it gets no field.
        // mAudioRecordLayout (mAudioRecordLayout) is bound by the layout but read by no caller, so it gets no field.
        // mTextPhotoLayout (mTextPhotoLayout) is bound by the layout but read by no caller, so it gets no field.
        // commentScoreItemPlaceRatingbar (comment_score_item_place_ratingbar) is bound by the layout but read by no caller, so it gets no field.
        // videoLayout (video_layout) is bound by the layout but read by no caller, so it gets no field.
        // commentContentRootLayout (comment_content_root_layout) is bound by the layout but read by no caller, so it gets no field.
        // contentsRootLayout (contents_root_layout) is bound by the layout but read by no caller, so it gets no field.
        // scoreTitleI (score_title_i) is bound by the layout but read by no caller, so it gets no field.
        // commentScoreRootLayout3 (comment_score_root_layout3) is bound by the layout but read by no caller, so it gets no field.
        // pictureNotesTitleText (picture_notes_title_text) is bound by the layout but read by no caller, so it gets no field.
        // pictureNotesLayout (picture_notes_layout) is bound by the layout but read by no caller, so it gets no field.
        // commentContentItemCostTextview (comment_content_item_cost_textview) is bound by the layout but read by no caller, so it gets no field.
        // videoResultScoretxt (video_result_scoretxt) is bound by the layout but read by no caller, so it gets no field.
        // audioResultBtnImg (audio_result_btnImg) is bound by the layout but read by no caller, so it gets no field.
        // resultTipsLayout (result_tips_layout) is bound by the layout but read by no caller, so it gets no field.
        // videoResultText (video_result_text) is bound by the layout but read by no caller, so it gets no field.
        // audioResultText (audio_result_text) is bound by the layout but read by no caller, so it gets no field.
        // scoreTitleS (score_title_s) is bound by the layout but read by no caller, so it gets no field.
        // mAudioRecordImg (mAudioRecordImg) is bound by the layout but read by no caller, so it gets no field.
        // commentScoreItemAttitudeRatingbar (comment_score_item_attitude_ratingbar) is bound by the layout but read by no caller, so it gets no field.
        // dubbingRootLayout (dubbing_root_layout) is bound by the layout but read by no caller, so it gets no field.
        // commentScoreLayout3 (comment_score_layout3) is bound by the layout but read by no caller, so it gets no field.
    }

}
