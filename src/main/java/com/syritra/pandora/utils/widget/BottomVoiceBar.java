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

/**
 * Playback bar. Any listener passed to the set*ClickListener methods may be null, in which case
 * the click does nothing.
 */
public class BottomVoiceBar extends FrameLayout {

  private VoiceBarBinding mBinding;
  private boolean isLoading = false;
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
   * z fades in from 0 over 200 ms with the same image. y turns from -90 to 0 degrees while fading
   * in, starting 50 ms later.
   */
  public void animateToPause() {
    mBinding.z.setAlpha(0f);
    mBinding.z.setImageResource(2131231070);
    mBinding.z.animate().alpha(1f).setDuration(200).setListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        mBinding.z.setImageResource(2131231070);
      }
    }).start();

    mBinding.y.setImageResource(2131231068);
    mBinding.y.setAlpha(0f);
    mBinding.y.setRotation(-90f);
    mBinding.y.animate().alpha(1f).rotation(0f).setDuration(150).setStartDelay(50).start();
  }

  /**
   * z fades out first. Its image is swapped and its alpha reset to 1 only when the fade ends, so
   * the new image never shows mid-fade.
   */
  public void animateToPlay() {
    mBinding.z.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        mBinding.z.setAlpha(1f);
        mBinding.z.setImageResource(2131231067);
      }
    }).start();

    mBinding.y.setImageResource(2131231066);
    mBinding.y.setAlpha(0f);
    mBinding.y.setRotation(-90f);
    mBinding.y.animate().alpha(1f).rotation(0f).setDuration(150).setStartDelay(50).start();
  }

  public int getRightViewHeight() {
    return DensityUtils.dpToPx(28);
  }

  public TickSeekBar getSeekBar() {
    return mBinding.G;
  }

  public void hideSeekBar() {
    supportSeek = false;
    mBinding.C.setVisibility(GONE);
    mBinding.H.setVisibility(GONE);
  }

  /**
   * Clears the loading flag so voice clicks are accepted again, and puts the images and seek
   * position back to the start.
   */
  public void reset() {
    isLoading = false;
    mBinding.z.setImageResource(2131231070);
    mBinding.y.setImageResource(2131231068);
    mBinding.G.setProgress(0);
  }

  public void setLeftTime(long duration) {
    mBinding.J.setText(TimeUtils.formatDuration(duration));
  }

  public void setLocationClickListener(View.OnClickListener listener) {
    mBinding.A.setOnClickListener(v -> {
      if (listener != null) listener.onClick(v);
    });
  }

  public void setMiddleRetry() {
    showLoadingAnim(false);
    mBinding.y.setImageResource(2131231059);
  }

  public void setNextClickListener(View.OnClickListener listener) {
    mBinding.B.setOnClickListener(v -> {
      if (listener != null) listener.onClick(v);
    });
  }

  public void setPauseState() {
    showLoadingAnim(false);
    mBinding.z.setImageResource(2131231070);
    mBinding.y.setImageResource(2131231068);
  }

  public void setPlayState() {
    showLoadingAnim(false);
    mBinding.z.setImageResource(2131231067);
    mBinding.y.setImageResource(2131231066);
  }

  public void setRightTextOver() {
    mBinding.K.setText(getContext().getString(2131755178));
  }

  public void setRightTime(long duration) {
    mBinding.I.setText(TimeUtils.formatDuration(duration));
  }

  public void setSpeedClickListener(View.OnClickListener listener) {
    mBinding.D.setOnClickListener(v -> {
      if (listener != null) listener.onClick(v);
    });
  }

  /**
   * Ends any loading display first, which also lets voice clicks through again.
   */
  public void setState(boolean isPlaying) {
    showLoadingAnim(false);
    if (isPlaying) {
      animateToPlay();
    } else {
      animateToPause();
    }
  }

  public void setTextSizeClickListener(View.OnClickListener listener) {
    mBinding.E.setOnClickListener(v -> {
      if (listener != null) listener.onClick(v);
    });
  }

  /**
   * Clicks are dropped while showLoadingAnim(true) is in effect.
   */
  public void setVoiceClickListener(View.OnClickListener listener) {
    mBinding.x.setOnClickListener(v -> {
      if (isLoading) return;
      if (listener != null) listener.onClick(v);
    });
  }

  /**
   * isLoading is the flag setVoiceClickListener checks. y and F swap visibility.
   */
  public void showLoadingAnim(boolean show) {
    isLoading = show;
    mBinding.y.setVisibility(show ? GONE : VISIBLE);
    mBinding.F.setVisibility(show ? VISIBLE : GONE);
  }

  public void showSeekBar() {
    supportSeek = true;
    mBinding.C.setVisibility(VISIBLE);
    mBinding.H.setVisibility(VISIBLE);
  }
}
