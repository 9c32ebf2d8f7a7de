/*
 * A FrameLayout control bar that inflates its own layout and sends clicks on four child views
 * through onClick to a TemplateAction listener. The icon image gets press feedback from
 * PressClickHelper. Touch-down shrinks it to 91 percent, cancel restores it, and a click restores
 * it and then calls onClick once the restore animation ends. The middle image switches between two
 * drawables with a two-phase animation in animateToPause and animateToPlay. animateToPlay also
 * starts an endlessly repeating wave on the divider, which only stopWaveAnimation (and destroy,
 * which calls it) ends. setMiddleRetry and showLoadingAnim swap the middle image with a progress
 * bar.
 */
package com.syritra.pandora.utils.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syritra.pandora.ImageProgressBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.utils.AnimationUtils2;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.PressClickHelper;
import com.syritra.pandora.utils.timer.TimerManager;

public class BottomBar extends FrameLayout implements View.OnClickListener {
    private ImageProgressBinding mBinding;
    private AnimatorSet waveAnimator;
    /**
     * May be null; onClick then does nothing beyond pausing the timer.
     */
    private TemplateAction bottomBarListener;


    public BottomBar(@NonNull Context context) {
        this(context, null);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public BottomBar(@NonNull final Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.course_bottom_view, this, true);
        mBinding.iconImage.setOnClickListener(this);
        mBinding.subtitleText.setOnClickListener(this);
        mBinding.bottomImage.setOnClickListener(this);
        mBinding.roundedImage.setOnClickListener(this);
        PressClickHelper pressClickHelper = new PressClickHelper();
        pressClickHelper.setTouchDownCallback(pair -> mBinding.iconImage.animate().scaleX(0.91f).scaleY(0.91f).setDuration(130)
                .setListener(new BottomBarEndListener(this, pair)).start());
        // A cancelled press only scales the icon back and fires no click.
        pressClickHelper.setCancelListener(v -> onReleaseAnim(false));
        pressClickHelper.setClickListener(v -> onReleaseAnim(true));
        pressClickHelper.attachTo(mBinding.iconImage);
    }


    /**
     * When state is true, onClick is called after the 80 ms scale-back finishes, not at touch-up,
     * so the listener sees the click only once the icon has returned to full size.
     */
    private void onReleaseAnim(boolean state) {
        mBinding.iconImage.animate().scaleX(1f).scaleY(1f).setDuration(80).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (state) {
                    onClick(mBinding.iconImage);
                }
            }
        }).start();
    }

    /**
     * Stops the wave first. Phase one runs for 120 ms: the rounded image goes from alpha 0.08 to
     * 0.16 and shrinks to 0.95, while the middle image fades out and turns to 25 degrees. Phase
     * two then swaps in ic_puas and spins it from -80 to 0 while fading it in.
     */
    public void animateToPause() {
        stopWaveAnimation();
        // Held in a final local so the end listener can reach it.
        final ImageView middleImage = mBinding.middleImage;
        AnimatorSet set = new AnimatorSet();
        set.play(AnimationUtils2.createFloatAnimator(mBinding.roundedImage, "alpha", 0.08f, 0.16f, 120, 0)).
                with(AnimationUtils2.createFloatAnimator(mBinding.roundedImage, "scaleX", 1f, 0.95f, 120, 0)).
                with(AnimationUtils2.createFloatAnimator(mBinding.roundedImage, "scaleY", 1f, 0.95f, 120, 0)).
                with(AnimationUtils2.createFloatAnimator(mBinding.middleImage, "alpha", 1f, 0f, 120, 0)).
                with(AnimationUtils2.createFloatAnimator(mBinding.middleImage, "rotation", 0f, 25f, 120, 0));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                middleImage.setImageResource(R.drawable.ic_puas);
                middleImage.setRotation(-80f);
                middleImage.animate().rotation(0f).alpha(1f).setInterpolator(new AccelerateInterpolator()).setDuration(100).start();
                // Restores the rounded image to its resting scale of 1 and alpha of 0.08 so that
                // repeated toggles start from the same state.
                BottomBar.this.mBinding.roundedImage.animate().scaleX(1f).scaleY(1f).alpha(0.08f).setDuration(100).start();
            }
        });
        set.start();
    }

    public void setLeftVisible(boolean visible) {
        mBinding.bottomImage.setVisibility(visible ? VISIBLE : GONE);
        mBinding.topImage.setVisibility(visible ? VISIBLE : GONE);
        mBinding.titleText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftText(String text) {
        // A null or empty text is ignored and the previous title stays.
        if (!TextUtils.isEmpty(text)) {
            mBinding.titleText.setText(text);
        }
    }

    public void setBottomBarListener(TemplateAction bottomBarListener) {
        this.bottomBarListener = bottomBarListener;
    }

    public void setMiddleRes(boolean state) {
        mBinding.middleImage.setImageResource(state ? R.drawable.ic_run : R.drawable.ic_puas);
    }

    public void setMiddleRes(int idRes) {
        // -1 acts as a "no change" value and leaves the current drawable.
        if (idRes != -1) {
            mBinding.middleImage.setImageResource(idRes);
        }
    }

    /**
     * Hides the progress bar before showing the retry drawable, so the middle image is visible.
     */
    public void setMiddleRetry() {
        showLoadingAnim(false);
        mBinding.middleImage.setImageResource(R.drawable.ic_pie);
    }

    public void showLoadingAnim(boolean state) {
        // The middle image and the progress bar are always shown one at a time, never together.
        mBinding.middleImage.setVisibility(state ? View.GONE : View.VISIBLE);
        mBinding.progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Like animateToPause, except it starts the wave, does not rotate in phase one, and then spins
     * ic_run in from -90 degrees over 110 ms.
     */
    public void animateToPlay() {
        startWaveAnimation();
        final ImageView middleImage = mBinding.middleImage;
        AnimatorSet set = new AnimatorSet();
        set.play(AnimationUtils2.createFloatAnimator(mBinding.roundedImage, "alpha", 0.08f, 0.16f, 120, 0)).
                with(AnimationUtils2.createFloatAnimator(mBinding.roundedImage, "scaleX", 1f, 0.95f, 120, 0)).
                with(AnimationUtils2.createFloatAnimator(mBinding.roundedImage, "scaleY", 1f, 0.95f, 120, 0)).
                with(AnimationUtils2.createFloatAnimator(mBinding.middleImage, "alpha", 1f, 0f, 120, 0));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                middleImage.setImageResource(R.drawable.ic_run);
                middleImage.setRotation(-90f);
                // Sets alpha to 0.16 explicitly so the following fade back to 0.08 has a known
                // start point.
                mBinding.roundedImage.setAlpha(0.16f);
                middleImage.animate().rotation(0f).alpha(1f).setInterpolator(new AccelerateInterpolator()).setDuration(110).start();
                mBinding.roundedImage.animate().scaleX(1f).scaleY(1f).alpha(0.08f).setDuration(100).start();
            }
        });
        set.start();
    }


    /**
     * Owners should call this when the bar is discarded, because the wave repeats without end
     * otherwise.
     */
    public void destroy() {
        stopWaveAnimation();
    }


    /**
     * 开始波浪动画
     */
    public void startWaveAnimation() {
        // Cancels any earlier wave so only one AnimatorSet drives the divider at a time.
        stopWaveAnimation();
        waveAnimator = new AnimatorSet();
        ObjectAnimator flip1 = AnimationUtils2.createFloatAnimator(mBinding.divider, "scaleX", 1.1f, 1.6f, 1500, 0);
        // A repeat count of -1 equals ValueAnimator.INFINITE. Every 1500 ms cycle grows the
        // divider from 1.1 to 1.6 times its size while fading it from 0.08 to 0.
        flip1.setRepeatCount(-1);
        ObjectAnimator flip2 = AnimationUtils2.createFloatAnimator(mBinding.divider, "scaleY", 1.1f, 1.6f, 1500, 0);
        flip2.setRepeatCount(-1);
        ObjectAnimator flip3 = AnimationUtils2.createFloatAnimator(mBinding.divider, "alpha", 0.08f, 0, 1500, 0);
        flip3.setRepeatCount(-1);
        waveAnimator.playTogether(flip1, flip2, flip3);
        waveAnimator.start();
    }

    public void stopWaveAnimation() {
        // The divider is hidden even when no wave was running, because a cancelled animator leaves
        // its last alpha in place.
        mBinding.divider.setAlpha(0);
        if (waveAnimator != null) {
            if (waveAnimator.isRunning()) {
                waveAnimator.cancel();
            }
            waveAnimator = null;
        }
    }

    public int getRightViewHeight() {
        // Half the gap between the root height and the subtitle height. The method returns the
        // absolute difference from 24 dp in pixels. For example, a 120 px root and a 40 px
        // subtitle give 40, and if 24 dp is 72 px the result is 32.
        int distence = (mBinding.getRoot().getHeight() - mBinding.subtitleText.getHeight()) / 2;
        int big = DensityUtils.dpToPx(24);
        return distence > big ? distence - big : big - distence;
    }

    @Override
    public void onClick(View v) {
        // Runs on every click, even when no listener is set.
        TimerManager.getInstance().pauseDelayed();

        if (bottomBarListener == null) {
            return;
        }
        // Each view id maps to one listener method. Any other id is ignored.
        switch (v.getId()) {
            case android.support.v4.R.id.left:
                bottomBarListener.onFinish();
                break;

            case R.id.right_button:
                bottomBarListener.execute();
                break;
            case me.alnerix.imaging.R.id.middle:
                bottomBarListener.prepare();
                break;

            case R.id.tv_right:
                bottomBarListener.doWork();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the subtitle text in place of the icon image.
     */
    public void setRightTextOver() {
        mBinding.subtitleText.setVisibility(View.VISIBLE);
        mBinding.iconImage.setVisibility(View.GONE);
    }
}
