/*
 * A PopupWindow built through Builder. Builder collects settings in PopupController.PopupParams
 * and applies them to a PopupController owned by the window. Every show method shows the window,
 * then tweens controller.setWindowAlpha from 1 to 0.7 over 300 ms with deceleration. dismiss
 * tweens it back to 1 over 200 ms. Width and height report the content view's measured size, which
 * build records after the view listener has had a chance to fill the view.
 */
package com.syritra.pandora.utils.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import com.syritra.pandora.utils.CommonUtils;

public class CommonPopupWindow extends PopupWindow {

  /**
   * Holds the content view and the window-alpha control; created in the constructor together with
   * this window.
   */
  final PopupController      controller;

  /**
   * Raises the window alpha from 0.7 to 1 over 200 ms, undoing animateShrink.
   */
  private void animateRestore() {
    ValueAnimator animator = new ValueAnimator();
    animator.setFloatValues(.7f, 1f);
    animator.setDuration(200);
    animator.addUpdateListener(animation -> {
      float a = (float) animation.getAnimatedValue();
      controller.setWindowAlpha(a);
    });
    animator.start();
  }

  private void animateShrink() {
    ValueAnimator animator = new ValueAnimator();
    animator.setFloatValues(1f, .7f);
    animator.setDuration(300);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addUpdateListener(animation -> {
      float a = (float) animation.getAnimatedValue();
      controller.setWindowAlpha(a);
    });
    animator.start();
  }

  /**
   * The popup is dismissed first, then the restore tween runs on the controller after it is gone.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    animateRestore();
  }

  /**
   * Returns the measurement taken in build rather than a stored layout value.
   */
  @Override
  public int getHeight() {
    return controller.contentView.getMeasuredHeight();
  }

  @Override
  public int getWidth() {
    return controller.contentView.getMeasuredWidth();
  }

  /**
   * Each show overload calls the platform method, then starts the shrink tween.
   */
  @Override
  public void showAsDropDown(View anchor) {
    super.showAsDropDown(anchor);
    animateShrink();
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff) {
    super.showAsDropDown(anchor, xoff, yoff);
    animateShrink();
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    super.showAsDropDown(anchor, xoff, yoff, gravity);
    animateShrink();
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    super.showAtLocation(parent, gravity, x, y);
    animateShrink();
  }

  /**
   * Private, so instances come only from Builder.build.
   */
  private CommonPopupWindow(Context context) {
    this.controller = new PopupController(context, this);
  }

  public static class Builder {

    private OnPopupViewListener viewListener;
    private final PopupController.PopupParams params;

    public Builder(Context context) {
      this.params = new PopupController.PopupParams(context);
    }

    /**
     * A layout id and a view are exclusive: setting one clears the other, so the last call wins.
     */
    public Builder setLayoutId(int id) {
      this.params.contentView = null;
      this.params.layoutId = id;
      return this;
    }

    public Builder setView(View view) {
      this.params.contentView = view;
      this.params.layoutId = 0;
      return this;
    }

    public Builder setViewListener(OnPopupViewListener listener) {
      this.viewListener = listener;
      return this;
    }

    public Builder setWidthAndHeight(int width, int height) {
      this.params.width = width;
      this.params.height = height;
      return this;
    }

    /**
     * Stores the amount and also turns alpha handling on.
     */
    public Builder setDimAmount(float amount) {
      this.params.alphaEnabled = true;
      this.params.alpha = amount;
      return this;
    }

    /**
     * Only stores outsideTouchable in the params.
     */
    public Builder setFocusable(boolean outsideTouchable) {
      params.outsideTouchable = outsideTouchable;
      return this;
    }

    /**
     * Order matters. Params are applied first so that contentView exists. The listener may then
     * fill it, and only after that is it measured, so getWidth and getHeight see the filled view.
     */
    public CommonPopupWindow build() {
      CommonPopupWindow commonPopupWindow = new CommonPopupWindow(params.context);
      this.params.apply(commonPopupWindow.controller);
      if (viewListener != null) {
        viewListener.onPopupViewReady(commonPopupWindow.controller.contentView,
            params.layoutId);
      }
      CommonUtils.measureView(commonPopupWindow.controller.contentView);
      return commonPopupWindow;
    }

  }

  public interface OnPopupViewListener {

    /**
     * layoutResId is the id given to setLayoutId, or 0 when setView was used.
     */
    void onPopupViewReady(View view, int layoutResId);
  }
}
