/*
 * A bottom bar for a recording screen with left, middle and right buttons. Each click first asks
 * TimerManager to pause with a delay, then goes to a TemplateAction listener as onFinish, prepare
 * or doWork. PressClickHelper gives the right button press feedback: pressing shrinks it to 91%,
 * and release scales it back. Only a release counted as a click then fires onClick, after the 80
 * ms restore ends. setMiddleRecording drives the recording look: a sound progress bar animated by
 * setSound, a looping wave pulse and the right button's enabled state. setSoundSize feeds volume
 * readings in only while recordingFlag is set.
 */
package com.syritra.pandora.utils.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syritra.pandora.Logger2;
import com.syritra.pandora.RecordBarBinding;
import com.syritra.pandora.utils.AnimationUtils2;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.PressClickHelper;
import com.syritra.pandora.utils.RecorderManager;
import com.syritra.pandora.utils.timer.TimerManager;

public class BottomRecordBar extends FrameLayout implements View.OnClickListener {

  private RecordBarBinding mBinding;
  private TemplateAction bottomBarListener;
  /**
   * Mirrors the last value given to setRightClickState; setMiddleRecording only toggles the right
   * button while this is true.
   */
  private boolean canRight = true;
  /**
   * Set by setMiddleRecording; setSoundSize drops readings while it is false.
   */
  private boolean recordingFlag = false;
  /**
   * Current sound-bar tween, kept so that a new setSound call can cancel one still running.
   */
  private ValueAnimator progressAnimator;
  /**
   * Looping wave pulse; null whenever the wave is stopped.
   */
  private AnimatorSet waveAnimator;

  public BottomRecordBar(@NonNull Context context) {
    this(context, null);
  }

  public BottomRecordBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @SuppressLint("ClickableViewAccessibility")
  public BottomRecordBar(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The layout is inflated with attachToRoot true, so the binding's views become children of
    // this bar.
    mBinding = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()), 2131492931, this, true);
    // All three views route to onClick. The right one is also handed to PressClickHelper below,
    // whose click callback reaches onClick only after the release animation.
    mBinding.right.setOnClickListener(this);
    mBinding.left.setOnClickListener(this);
    mBinding.middle.setOnClickListener(this);
    PressClickHelper helper = new PressClickHelper();
    // On touch down, both the right view and its icon shrink to 0.91 over 130 ms, and the end
    // listener receives the helper's pair argument.
    helper.setTouchDownCallback(pair -> {
      mBinding.ivRight.animate().scaleX(0.91f).scaleY(0.91f)
          .setDuration(130).start();
      mBinding.right.animate()
          .scaleX(0.91f)
          .scaleY(0.91f)
          .setDuration(130)
          .setListener(new BottomRecordBarEndListener(this, pair)).start();
    });
    // A cancelled press restores the size without producing a click.
    helper.setCancelListener(v -> {
      onReleaseAnim(false);
    });
    helper.setClickListener(v -> {
      onReleaseAnim(true);
    });
    helper.attachTo(mBinding.right);
  }

  /**
   * Restores the right view to scale 1 in 80 ms and its icon in 100 ms. With click true,
   * onClick(right) runs when the 80 ms restore ends, so the click comes after the button has
   * visibly sprung back.
   */
  private void onReleaseAnim(boolean click) {
    mBinding.right.animate().scaleX(1f).scaleY(1f)
        .setDuration(80)
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            if (click) {
              onClick(mBinding.right);
            }
          }
        })
        .start();
    mBinding.ivRight.animate().scaleX(1f).scaleY(1f)
        .setDuration(100)
        .start();
  }

  /**
   * The wave set repeats forever, so it must be stopped here when the bar is no longer used.
   */
  public void destroy() {
    stopWaveAnimation();
  }

  /**
   * A fixed 10 dp converted to pixels, independent of the inflated layout.
   */
  public int getRightViewHeight() {
    return DensityUtils.dpToPx(10);
  }

  /**
   * The timer pause is requested on every click, even when no listener is set. Ids that match no
   * case do nothing.
   */
  @Override public void onClick(View v) {
    TimerManager.getInstance().pauseDelayed();
    if (bottomBarListener == null) return;
    switch (v.getId()) {
      case R.id.left:
        bottomBarListener.onFinish();
        break;
      case me.alnerix.imaging.R.id.middle:
        bottomBarListener.prepare();
        break;
      case R.id.right:
        bottomBarListener.doWork();
        break;
    }
  }

  public void setBottomBarListener(TemplateAction bottomBarListener) {
    this.bottomBarListener = bottomBarListener;
  }

  /**
   * Disabling fades the icon and label to 0.3 alpha over 100 ms; enabling fades them back to 1.
   */
  public void setLeftClickState(boolean enable) {
    mBinding.left.setEnabled(enable);
    mBinding.ivLeft.animate().alpha(enable ? 1f : 0.3f).setDuration(100).start();
    mBinding.tvLeft.animate().alpha(enable ? 1f : 0.3f).setDuration(100).start();
  }

  public void setLeftPlayOrPause(boolean isPlaying) {
    mBinding.ivLeft.setImageResource(
        isPlaying ? 2131231020 : 2131231058);
  }

  /**
   * Passing -1 keeps the current icon.
   */
  public void setLeftRes(int normalRes) {
    if (normalRes != -1) {
      mBinding.ivLeft.setImageResource(normalRes);
    }
  }

  /**
   * Null or empty text keeps the current label.
   */
  public void setLeftText(String text) {
    if (!TextUtils.isEmpty(text)) {
      mBinding.tvLeft.setText(text);
    }
  }

  public void setMiddleClickEnabled(boolean enabled) {
    mBinding.middle.setEnabled(enabled);
  }

  /**
   * Unlike setMiddleClickEnabled, this also jumps the sound bar to full (100) or empty (0) and
   * fades the middle icon and label.
   */
  public void setMiddleClickState(boolean enable) {
    mBinding.middle.setEnabled(enable);
    mBinding.pbSound.setProgress(enable ? 100 : 0);
    mBinding.ivMiddle.animate().alpha(enable ? 1f : 0.3f).setDuration(100).start();
    mBinding.tvMiddle.animate().alpha(enable ? 1f : 0.3f).setDuration(100).start();
  }

  /**
   * Starting shows the sound bar at 50, swaps the middle icon and starts the wave. Stopping swaps
   * the icon back, tweens the bar to 100, hides it and stops the wave.
   */
  public void setMiddleRecording(boolean recording) {
    recordingFlag = recording;
    if (recording) {
      mBinding.pbSound.setVisibility(VISIBLE);
      setSound(50);
      setMiddleRes(2131231019);
    } else {
      setMiddleRes(2131231018);
      setSound(100);
      mBinding.pbSound.setVisibility(INVISIBLE);
    }

    showAnimRecording(recording);
    // setRightClickState(!recording) disables the right button while recording and re-enables it
    // afterwards. Disabling sets canRight false, so it is forced back to true, letting the stop
    // call re-enable the button. If setRightClickState(false) came from elsewhere, canRight is
    // false and recording leaves the right button alone.
    if (canRight) {
      setRightClickState(!recording);
      canRight = true;
    }
  }

  public void setMiddleRes(@DrawableRes int r) {
    mBinding.ivMiddle.setImageResource(r);
  }

  /**
   * Hides the loading view, shows the left icon again and swaps in another drawable.
   */
  public void setMiddleRetry() {
    showAnimLoading(false);
    mBinding.ivLeft.setImageResource(2131231059);
  }

  public void setRightClickState(boolean right) {
    canRight = right;
    mBinding.right.setEnabled(right);
    mBinding.ivRight.animate().alpha(right ? 1f : 0.3f).setDuration(100).start();
    mBinding.tvRight.animate().alpha(right ? 1f : 0.3f).setDuration(100).start();
  }

  public void setRightTextOver() {
    mBinding.tvRight.setText(getContext().getString(2131755222));
  }

  /**
   * Tweens pbSound from its displayed progress to soundSize in 80 ms. Any tween still running is
   * cancelled first, so rapid calls start from the shown value. For example, progress 50 with
   * soundSize 80 steps through 50 to 80.
   */
  public void setSound(int soundSize) {
    Logger2.log("RecordUtil", "bottomBar soundSize ::: " + soundSize);
    if (progressAnimator != null && progressAnimator.isRunning()) {
      progressAnimator.cancel();
    }
    progressAnimator = new ValueAnimator();
    progressAnimator.setIntValues(mBinding.pbSound.getProgress(), soundSize);
    progressAnimator.setDuration(80);
    progressAnimator.addUpdateListener(
        animation -> mBinding.pbSound.setProgress((Integer) animation.getAnimatedValue()));
    progressAnimator.start();
  }

  /**
   * po becomes a level through RecorderManager.calculateVolumeLevel, then goes to setSound.
   * Readings are dropped unless the last setMiddleRecording call passed true.
   */
  public void setSoundSize(int po) {
    if (!recordingFlag) return;
    int soundSize = RecorderManager.calculateVolumeLevel(po);
    setSound(soundSize);
  }

  /**
   * Swaps the middle label text and shows the loading view only while loading.
   */
  public void setStateUpLoading(boolean isLoading) {
    mBinding.tvMiddle.setText(isLoading ? 2131755273 : 2131755233);
    mBinding.loading.setVisibility(isLoading ? VISIBLE : INVISIBLE);
  }

  /**
   * The left icon and the loading view swap places: one is GONE while the other is VISIBLE.
   */
  public void showAnimLoading(boolean show) {
    mBinding.ivLeft.setVisibility(show ? GONE : VISIBLE);
    mBinding.loadingView.setVisibility(show ? VISIBLE : GONE);
  }

  public void showAnimRecording(boolean show) {

    if (show) {
      startWaveAnimation();
    } else {
      stopWaveAnimation();
    }
  }

  /**
   * Any existing set is stopped first, so repeated calls never stack two loops. Scale X and Y grow
   * from 1.1 to 1.6 while alpha falls from 0.16 to 0, all together over 1500 ms, repeating until
   * stopWaveAnimation runs.
   */
  public void startWaveAnimation() {
    stopWaveAnimation();

    waveAnimator = new AnimatorSet();
    ObjectAnimator animator =
        AnimationUtils2.createFloatAnimator(mBinding.wave, "scaleX", 1.1f, 1.6f, 1500, 0);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    ObjectAnimator animator2 =
        AnimationUtils2.createFloatAnimator(mBinding.wave, "scaleY", 1.1f, 1.6f, 1500, 0);
    animator2.setRepeatCount(ValueAnimator.INFINITE);
    ObjectAnimator animator3 =
        AnimationUtils2.createFloatAnimator(mBinding.wave, "alpha", .16f, 0f, 1500, 0);
    animator3.setRepeatCount(ValueAnimator.INFINITE);
    waveAnimator.playTogether(animator, animator2, animator3);
    waveAnimator.start();
  }

  public void stopWaveAnimation() {
    // Alpha is zeroed first so the wave is hidden even when no animator exists. The cancelled
    // animator is dropped, so the next start builds a fresh one.
    mBinding.wave.setAlpha(0f);
    if (waveAnimator != null) {
      if (waveAnimator.isRunning()) {
        waveAnimator.cancel();
      }
      waveAnimator = null;
    }
  }
}
