/*
 * Lets a view be dragged vertically. The constructor records the view's starting translation,
 * enableSwipe installs a touch listener that shifts translationY while the finger stays within a
 * vertical band, and reset restores the recorded translation. The listener consumes only a release
 * made more than 20 px below the press point.
 */
package com.syritra.pandora.utils;

import android.view.MotionEvent;
import android.view.View;

public class ViewSwipeHelper {
    /**
     * 滑动方向判定的范围
     */
    private final float maxY;
    private View view;
    /**
     * xy 坐标
     */
    private float top;
    private float bottom;

    /**
     * 设置回复原位
     */
    private float originalTranslationY;

    public ViewSwipeHelper(View view, float maxY) {
        this.view = view;
        originalTranslationY  = view.getTranslationY();
        top = view.getTop();
        bottom = view.getBottom();
        this.maxY = maxY;
    }

    public void enableSwipe(long bottomOffset) {
        view.setOnTouchListener(new SwipeTouchListener(bottomOffset));
    }

    public void reset() {
        view.setTranslationY(originalTranslationY);
    }

    private class SwipeTouchListener implements View.OnTouchListener {
        private float curMoveY;
        private float downY;

        private SwipeTouchListener(long bottomOffset) {
        }

        @Override
        public boolean onTouch(View touch, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    long down = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:

                    float up;
                    up = event.getY();
                    // Example: down at 100 and up at 130 returns true; up at 115 falls through to
                    // return false.
                    if (up - 20 > downY) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    curMoveY = event.getY();
                    // The offset is measured from the down point, not from the last move, so each
                    // move event adds the whole distance travelled so far.
                    float deltaY = curMoveY -  downY;
                    if (deltaY != 0) {
                        // 滑动的y范围
                        if (event.getRawY() > touch.getHeight() * 3) {
                            if (event.getRawY() < maxY) {
                                touch.setTranslationY(touch.getTranslationY() + deltaY);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
