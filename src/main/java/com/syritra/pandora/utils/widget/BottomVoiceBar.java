/*
 * A playback bar for voice content with a play/pause button that has a loading state, and a
 * TickSeekBar with elapsed and total time. Several tap targets take listeners from the caller.
 * isLoading makes the voice button ignore taps while the loading view shows. showLoadingAnim is
 * the only setter of isLoading, and each state setter clears loading first. setState animates
 * between the play and pause icons, while setPlayState and setPauseState switch them without
 * animation.
 */
package com.syritra.pandora.utils.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syritra.pandora.VoiceBarBinding;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.TimeUtils;
import com.warkiz.tickseekbar.TickSeekBar;

public class BottomVoiceBar extends FrameLayout {

  private VoiceBarBinding mBinding;
  private boolean isLoading = false;
  /**
   * Records whether the seek row is shown; set by hideSeekBar and showSeekBar.
   */
  private boolean supportSeek = true;

  public BottomVoiceBar(@NonNull Context context) {
    this(context, null);
  }

  public BottomVoiceBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BottomVoiceBar(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mBinding = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()), 2131492933, this, true);
  }

  /**
   * The pause-state voice icon is set at alpha 0 and fades in over 200 ms. The play icon starts
   * hidden and turned -90 degrees, then fades in and rotates to 0 over 150 ms after a 50 ms delay.
   */
  public void animateToPause() {
    mBinding.ivVoice.setAlpha(0f);
    mBinding.ivVoice.setImageResource(2131231070);
    mBinding.ivVoice.animate().alpha(1f).setDuration(200).setListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        mBinding.ivVoice.setImageResource(2131231070);
      }
    }).start();

    mBinding.ivPlay.setImageResource(2131231068);
    mBinding.ivPlay.setAlpha(0f);
    mBinding.ivPlay.setRotation(-90f);
    mBinding.ivPlay.animate().alpha(1f).rotation(0f).setDuration(150).setStartDelay(50).start();
  }

  public void animateToPlay() {
    // The voice icon fades out over 200 ms. Only when the fade ends is it made opaque again with
    // the new icon, so the swap appears after the fade.
    mBinding.ivVoice.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        mBinding.ivVoice.setAlpha(1f);
        mBinding.ivVoice.setImageResource(2131231067);
      }
    }).start();

    mBinding.ivPlay.setImageResource(2131231066);
    mBinding.ivPlay.setAlpha(0f);
    mBinding.ivPlay.setRotation(-90f);
    mBinding.ivPlay.animate().alpha(1f).rotation(0f).setDuration(150).setStartDelay(50).start();
  }

  public int getRightViewHeight() {
    return DensityUtils.dpToPx(28);
  }

  public TickSeekBar getSeekBar() {
    return mBinding.seekBar;
  }

  /**
   * GONE, not INVISIBLE, so the seek and time rows take no space.
   */
  public void hideSeekBar() {
    supportSeek = false;
    mBinding.llSeekBar.setVisibility(GONE);
    mBinding.time.setVisibility(GONE);
  }

  /**
   * Clears loading, restores the pause-state icons and moves the seek bar back to 0.
   */
  public void reset() {
    showLoadingAnim(false);
    mBinding.ivVoice.setImageResource(2131231070);
    mBinding.ivPlay.setImageResource(2131231068);
    mBinding.seekBar.setProgress(0);
  }

  /**
   * Fills tvTime; setRightTime fills tvDuration. Both texts come from TimeUtils.formatDuration.
   */
  public void setLeftTime(long duration) {
    mBinding.tvTime.setText(TimeUtils.formatDuration(duration));
  }

  /**
   * The listener is captured once, and a null listener makes taps do nothing. The other
   * set...ClickListener methods follow the same pattern.
   */
  public void setLocationClickListener(View.OnClickListener listener) {
    mBinding.llLocation.setOnClickListener(v -> {
      if (listener != null) listener.onClick(v);
    });
  }

  /**
   * Stops loading and swaps the play icon for another drawable.
   */
  public void setMiddleRetry() {
    showLoadingAnim(false);
    mBinding.ivPlay.setImageResource(2131231059);
  }

  public void setNextClickListener(View.OnClickListener listener) {
    mBinding.llNext.setOnClickListener(v -> {
      if (listener != null) listener.onClick(v);
    });
  }

  public void setPauseState() {
    showLoadingAnim(false);
    mBinding.ivVoice.setImageResource(2131231070);
    mBinding.ivPlay.setImageResource(2131231068);
  }

  public void setPlayState() {
    showLoadingAnim(false);
    mBinding.ivVoice.setImageResource(2131231067);
    mBinding.ivPlay.setImageResource(2131231066);
  }

  public void setRightTextOver() {
    mBinding.tvTitleRight.setText(getContext().getString(2131755178));
  }

  public void setRightTime(long duration) {
    mBinding.tvDuration.setText(TimeUtils.formatDuration(duration));
  }

  public void setSpeedClickListener(View.OnClickListener listener) {
    mBinding.llSpeed.setOnClickListener(v -> {
      if (listener != null) listener.onClick(v);
    });
  }

  public void setState(boolean isPlaying) {
    showLoadingAnim(false);
    if (isPlaying) {
      animateToPlay();
    } else {
      animateToPause();
    }
  }

  public void setTextSizeClickListener(View.OnClickListener listener) {
    mBinding.llTextSize.setOnClickListener(v -> {
      if (listener != null) listener.onClick(v);
    });
  }

  public void setVoiceClickListener(View.OnClickListener listener) {
    // Taps are swallowed while the loading view shows, then forwarded to a non-null listener.
    mBinding.flVoice.setOnClickListener(v -> {
      if (isLoading) return;
      if (listener != null) listener.onClick(v);
    });
  }

  /**
   * The play icon and the loading view swap places. isLoading follows them, so the voice button's
   * handler ignores taps meanwhile.
   */
  public void showLoadingAnim(boolean show) {
    isLoading = show;
    mBinding.ivPlay.setVisibility(show ? GONE : VISIBLE);
    mBinding.loadingView.setVisibility(show ? VISIBLE : GONE);
  }

  public void showSeekBar() {
    supportSeek = true;
    mBinding.llSeekBar.setVisibility(VISIBLE);
    mBinding.time.setVisibility(VISIBLE);
  }
}
