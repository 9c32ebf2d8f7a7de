/*
 * Binds a layout of comment content views that declares no variables. It finds forty-one views by
 * id and hands them, with the root, to the base class. Nothing is observed and executeBindings
 * writes to no view, so the only state is a dirty flag: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it. Construction runs in a fixed order: mapBindings
 * fills the array, the super call takes the views, the root's tag is cleared, this binding becomes
 * the root's tag, and then a first rebind is queued.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.noober.background.view.BLTextView;

public class ContentBinding extends DataBindingBase2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each layout id maps to its slot in the array mapBindings returns. Slot 0 is reserved for
        // the root, so the ids here use 1 to 41. Adding a view means giving it the next free slot
        // and raising the array size in the public constructor.
        sViewsWithIds.put(R.id.btn_again, 1);
        sViewsWithIds.put(R.id.comment_content_picture_root_layout, 2);
        sViewsWithIds.put(R.id.comment_content_video_cover_img, 3);
        sViewsWithIds.put(R.id.comment_content_video_playbtn_img, 4);
        sViewsWithIds.put(R.id.comment_content_root_layout, 5);
        sViewsWithIds.put(R.id.comment_score_root_layout, 6);
        sViewsWithIds.put(R.id.content_root_layout, 7);
        sViewsWithIds.put(R.id.contents_root_layout, 8);
        sViewsWithIds.put(R.id.dubbing_root_layout, 9);
        sViewsWithIds.put(R.id.gifImage_layout, 10);
        sViewsWithIds.put(R.id.picture_layout, 11);
        sViewsWithIds.put(R.id.picture_notes_layout, 12);
        sViewsWithIds.put(R.id.picture_notes_title_text, 13);
        sViewsWithIds.put(R.id.video_notes_title_text, 14);
        sViewsWithIds.put(R.id.mAudioRecordLayout, 15);
        sViewsWithIds.put(R.id.mRemindLayout, 16);
        sViewsWithIds.put(R.id.video_layout, 17);
        sViewsWithIds.put(R.id.video_play_btn, 18);
        sViewsWithIds.put(R.id.result_tips_layout, 19);
        sViewsWithIds.put(R.id.audio_result_text, 20);
        sViewsWithIds.put(R.id.audio_result_scoretxt, 21);
        sViewsWithIds.put(R.id.audio_result_btnImg, 22);
        sViewsWithIds.put(R.id.video_result_text, 23);
        sViewsWithIds.put(R.id.video_result_scoretxt, 24);
        sViewsWithIds.put(R.id.video_result_button, 25);
        sViewsWithIds.put(R.id.mAudioRecordImg, 26);
        sViewsWithIds.put(R.id.score_title_s, 27);
        sViewsWithIds.put(R.id.comment_score_item_punctuality_ratingbar, 28);
        sViewsWithIds.put(R.id.comment_content_root_layout2, 29);
        sViewsWithIds.put(R.id.comment_score_item_attitude_ratingbar, 30);
        sViewsWithIds.put(R.id.score_title_p, 31);
        sViewsWithIds.put(R.id.comment_content_item_cost_textview, 32);
        sViewsWithIds.put(R.id.comment_content_item_upload_textview, 33);
        sViewsWithIds.put(R.id.comment_score_root_layout2, 34);
        sViewsWithIds.put(R.id.comment_score_item_place_ratingbar, 35);
        sViewsWithIds.put(R.id.comment_score_layout2, 36);
        sViewsWithIds.put(R.id.score_title_i, 37);
        sViewsWithIds.put(R.id.comment_content_root_layout3, 38);
        sViewsWithIds.put(R.id.comment_score_layout3, 39);
        sViewsWithIds.put(R.id.comment_score_root_layout3, 40);
        sViewsWithIds.put(R.id.mTextPhotoLayout, 41);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is one root slot plus the 41 id slots above. The size must cover every slot number
        // used in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the order the base constructor declares, which differs from slot order. Each
        // cast is checked at run time, so a view whose real type differs from its cast makes
        // construction throw ClassCastException. The leading 0 says no observable fields are
        // tracked, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[28]
                , (ImageView) bindings[38]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[36]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[25]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[1]
                , (RatingBar) bindings[21]
                , (BLTextView) bindings[15]
                , (TextView) bindings[41]
                , (BLTextView) bindings[35]
                , (TextView) bindings[17]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[37]
                , (TextView) bindings[40]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[32]
                , (TextView) bindings[24]
                , (TextView) bindings[22]
                , (TextView) bindings[19]
                , (TextView) bindings[23]
                , (TextView) bindings[20]
                , (TextView) bindings[27]
                , (BLTextView) bindings[26]
                , (TextView) bindings[30]
                , (View) bindings[9]
                , (View) bindings[39]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Only mapBindings needed the root's layout tag. Clearing it here comes before setRootTag
        // stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones. invalidateAll replaces
        // that with 0x1, so a pending pass is reported until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is set before the rebind request, so both the scheduled pass and
        // hasPendingBindings see it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, so a check from
        // another thread sees the latest flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, since no view takes a bound value. After it runs, hasPendingBindings
     * returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
