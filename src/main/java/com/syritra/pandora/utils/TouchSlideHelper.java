/*
 * Lets a view be dragged vertically by touch. attachTouchListener installs a listener that shifts
 * translationY by each move's distance from the down point. restoreTranslation puts back the
 * translation recorded at construction. Moves apply only while the raw pointer Y is greater than
 * three view heights and less than limitY.
 */
package com.syritra.pandora.utils;

import android.view.MotionEvent;
import android.view.View;

public class TouchSlideHelper {
    private float initialTranslationY;
    private float limitY;
    private View view;

    public TouchSlideHelper(View view, float limitY) {
        this.view = view;
        initialTranslationY = view.getTranslationY();

        int top = view.getTop();
        int bottom = view.getBottom();
        // limitY is compared with the raw screen Y in the listener, so it acts as an absolute
        // screen coordinate.
        this.limitY = limitY;
    }

    /**
     * 手指拖动view
     */
    public void attachTouchListener(long second) {
        DragTouchListener dragTouchListener = new DragTouchListener(second);
        view.setOnTouchListener(dragTouchListener);
    }

    public void restoreTranslation() {
        view.setTranslationY(initialTranslationY);
    }

    private class DragTouchListener implements View.OnTouchListener {
        private float downY;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Moves shift the view under the finger, so later local Y values drift back
                    // toward downY, and each move adds only the fresh distance.
                    downY = ev.getY();
                    System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaY = (ev.getY() - downY);
                    // For example, a 100-pixel-tall view moves only while the raw Y lies between
                    // 300 and limitY.
                    if (deltaY != 0 && ev.getRawY() > v.getHeight() * 3 && ev.getRawY() < limitY) {
                        v.setTranslationY(v.getTranslationY() + deltaY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The up event is consumed when the finger ends more than 20 pixels below the
                    // down point; otherwise false leaves it to the view's own handling.
                    if (ev.getY() - 20 > downY) {
                        return true;
                    }
                    break;
            }
            return false;
        }

        private DragTouchListener(long second) {
        }
    }
}
