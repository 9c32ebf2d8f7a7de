/*
 * Shows a full-width dialog with a spinning loading icon until showPoster supplies a bitmap. It
 * then displays the poster and slides up a share panel. Each save or share button requests storage
 * permission, writes the bitmap as a JPEG to one file under the public Pictures folder, then
 * either scans that file into the gallery or hands its path to ShareUtils, and records a tracking
 * event for each tap. Channel, share type and product name are set by the caller and only feed
 * those events. Closing animates the panel down and dismisses when the animation ends.
 */
package com.syritra.pandora.utils.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syritra.pandora.R;
import com.syritra.pandora.SharePosterBinding;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.extension.ContextExtKt;
import com.syritra.pandora.bean.track.TrackMallBean;
import com.syritra.pandora.ui.market.MallFragment;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.ImageSaver;
import com.syritra.pandora.utils.ToastUtils;

import java.io.File;

public class SharePosterDialog extends Dialog {

    private SharePosterBinding binding;
    private Activity activity;
    /**
     * Repeats forever and never ends on its own, so dismiss has to cancel it.
     */
    private ObjectAnimator rotateAnimator;
    private String channel;
    /**
     * 0 for friend invites and 1 for purchase invites; it chooses which tracking event names are
     * recorded.
     */
    private int shareType = 0;
    private String productName;

    public SharePosterDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private void startRotation() {
        // One full turn every 1.2 s; the linear interpolator keeps the speed constant across
        // repeats.
        rotateAnimator = ObjectAnimator.ofFloat(binding.loadingIcon, View.ROTATION, 0f, 360f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(1200);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    private void stopRotation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void dismiss() {
        // Stopped before the window goes away, so the infinite rotation does not keep running
        // after the dialog closes.
        stopRotation();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.share_poster, null, false);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        // A tap on the backdrop takes the same collapse-then-dismiss path as the cancel button.
        binding.rootLayout.setOnClickListener(v -> collapsePanel());
        // consume clicks on the content so they do not close the dialog
        binding.contentLayout.setOnClickListener(v -> {

        });
        if (window != null) {

            final WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width plus zero decor padding lets the content span edge to edge.
            params.width = ScreenUtils.getScreenWidth();
            window.setAttributes(params);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        binding.cancelButton.setOnClickListener(v -> collapsePanel());
        // The spinner keeps running until showPoster or dismiss stops it.
        startRotation();
    }


    private void bindShareButtons(Bitmap bitmap) {
        // Repeat calls, such as the long-press, do nothing while the panel is shown, so the
        // listeners and the file path are set only once.
        if (binding.sharePanel.getVisibility() == View.VISIBLE) return;
        // One timestamped path per binding; every button wired here writes to this same file.
        File posterFile = createPosterFile();
        expandPanel();
        binding.saveButton.setOnClickListener(v -> {
            saveBitmap(posterFile, bitmap, () -> {
                ImageSaver.scanFile(getContext(), posterFile);
                ToastUtils.showWarning(getContext().getString(R.string.share_poster_saved_to_gallery));
            });
            // Tracked on every tap, whether or not permission is granted or the save succeeds.
            StudyTracker.trackState("store", shareType == 0 ? "savePicture" : "saveProductPicture",
                    new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount, channel, productName));
        });
        binding.shareMomentsButton.setOnClickListener(v -> {
            saveBitmap(posterFile, bitmap, () -> ShareUtils.shareToMoments(posterFile.getAbsolutePath()));
            StudyTracker.trackState("store", shareType == 0 ? "shareFriendCircleClick" : "shareProductFriendCircleClick",
                    new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount, channel, productName));
        });
        binding.shareFriendButton.setOnClickListener(v -> {
            saveBitmap(posterFile, bitmap, () -> ShareUtils.shareToFriend(posterFile.getAbsolutePath()));
            StudyTracker.trackState("store", shareType == 0 ? "shareFriendClick" : "shareProductFriendClick",
                    new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount, channel, productName));
        });
    }

    /**
     * binding is only set in onCreate, so this method needs the dialog to have been shown first.
     */
    public void showPoster(Bitmap bitmap) {
        stopRotation();
        binding.loadingLayout.setVisibility(View.GONE);
        binding.posterImage.setVisibility(View.VISIBLE);
        // A long-press brings back the share panel only when the panel is not already visible.
        binding.posterImage.setOnLongClickListener(v -> {
            bindShareButtons(bitmap);
            return true;
        });
        binding.posterImage.setImageBitmap(bitmap);
        bindShareButtons(bitmap);
    }

    private void expandPanel() {
        binding.sharePanel.setVisibility(View.VISIBLE);
        // The placeholder keeps its space while invisible, and its height is animated along with
        // the panel.
        binding.sharePanelPlaceholder.setVisibility(View.INVISIBLE);
        // Target height for the panel: 142 dp converted to pixels.
        final int height = DensityUtils.dpToPx(142.0F);
        final ValueAnimator animator = new ValueAnimator();
        // Animates from 0 to full height, and each frame gives the panel and the placeholder the
        // same height.
        animator.setIntValues(0, height);
        animator.setDuration(300L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            final int progress = (int) animation.getAnimatedValue();
            final ViewGroup.LayoutParams layoutParams = binding.sharePanel.getLayoutParams();
            layoutParams.height = progress;
            binding.sharePanel.setLayoutParams(layoutParams);

            final ViewGroup.LayoutParams p2 = binding.sharePanelPlaceholder.getLayoutParams();
            p2.height = progress;
            binding.sharePanelPlaceholder.setLayoutParams(p2);
        });
        animator.start();
    }

    private void collapsePanel() {
        // If the panel was never shown, the dialog is dismissed at once.
        if (binding.sharePanel.getVisibility() == View.VISIBLE) {
            final int height = DensityUtils.dpToPx(142.0F);
            final ValueAnimator animator = new ValueAnimator();
            // animated value is the remaining percentage of the panel height
            animator.setIntValues(100, 0);
            animator.setDuration(200L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                final int progress = (int) animation.getAnimatedValue();
                final ViewGroup.LayoutParams layoutParams = binding.sharePanel.getLayoutParams();
                // height / 100 is computed first in integer arithmetic. For a height of 426 px
                // that is 4, so the first frame sets 400 and the panel then shrinks to 0 in steps
                // of 4.
                layoutParams.height = height / 100 * progress;
                binding.sharePanel.setLayoutParams(layoutParams);
                final ViewGroup.LayoutParams params = binding.sharePanelPlaceholder.getLayoutParams();
                params.height = height / 100 * progress;
                binding.sharePanelPlaceholder.setLayoutParams(params);
            });
            // Dismissing waits until the collapse animation has finished.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dismiss();
                }
            });
            animator.start();
            // Fades the content to 0.1 alpha over 180 ms, ending just before the 200 ms collapse
            // does.
            binding.contentLayout.animate().alpha(0.1f).setDuration(180L).start();
        } else {
            dismiss();
        }
    }

    private File createPosterFile() {
        // Builds a path only: the public Pictures folder plus a subfolder named after the app;
        // nothing is created on disk here.
        final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name));
        // The millisecond timestamp in the name gives each binding its own file.
        final File newFile = new File(dir, "inviteFriends" + System.currentTimeMillis() + ".jpeg");
        return newFile;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setShareType(String type) {
        // Any other label leaves shareType unchanged, and a null type throws.
        if (type.equals("邀请好友")) {
            shareType = 0;
        } else if (type.equals("邀请购买")) {
            shareType = 1;
        }
    }

    private void saveBitmap(File file, Bitmap bitmap, Runnable runnable) {
        // The write and the follow-up both run only inside the permission callback. The runnable
        // runs only when ImageUtils.save reports success.
        ContextExtKt.requestStoragePermission(activity, () -> {
            if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) {
                runnable.run();
            }
        });
    }

    /**
     * Used only in the tracking events.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }
}
