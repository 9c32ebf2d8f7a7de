/*
 * Helpers for view animations: a quick shrink to 95% and a return to full size, each running a
 * callback when it ends, plus a factory for a linear float property animator. PressClickHelper
 * uses the shrink and grow pair as press and release feedback, and the grow callback receives the
 * animated view.
 */
package com.syritra.pandora.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimationUtils2 {

      public static void animateScaleDownThen(View v, Runnable onEnd) {
        // setListener sets the single listener on the view's shared animator, and onEnd may be
        // null; the shrink takes 120 ms.
        v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(120).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        }).start();
    }

  public static void animateScaleUpThen(View v, View.OnClickListener onEnd) {
        // Restores scale 1 in 90 ms. When it ends, onEnd receives the same view v as its argument;
        // a null onEnd is allowed.
        v.animate().scaleX(1f).scaleY(1f).setDuration(90).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.onClick(v);
                }
            }
        }).start();
    }

    /**
     * 创建一个动画
     *
     * @param property 需要动画的属性
     * @param from     起始值
     * @param to       终止值
     * @param duration 动画时长
     * @param delay    延迟时间
     * @return ObjectAnimator
     */
    public static ObjectAnimator createFloatAnimator(View view, String property, float from, float to, long duration, long delay) {
        // property names a float setter on the view, such as alpha or translationX. Linear
        // interpolation moves the value at a constant rate over duration, after waiting delay
        // milliseconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }
}
