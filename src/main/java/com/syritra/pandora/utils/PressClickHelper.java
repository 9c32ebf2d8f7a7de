/*
 * Turns a view's raw touch events into press, click and cancel callbacks, so that a click can wait
 * until press feedback has finished. On ACTION_DOWN the touch-down callback receives the view and
 * this helper. Its owner later calls performPendingClick, which ends the touching phase and fires
 * whatever outcome an up or cancel left pending. An up or cancel that arrives after that call
 * fires at once. bindPressAnimation wires this to a shrink-on-press, grow-on-release animation.
 */
package com.syritra.pandora.utils;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.syritra.pandora.ValueCallback2;

import java.lang.ref.WeakReference;

public class PressClickHelper {
    /**
     * Called on each ACTION_DOWN. If nothing calls performPendingClick afterwards, an up that
     * arrives while touching stays pending until the next down clears it.
     */
    private ValueCallback2<Pair<View, PressClickHelper>> touchDownCallback;
    private View.OnClickListener cancelListener;
    private View.OnClickListener clickListener;
    /**
     * True when an up or cancel arrived while touching and its outcome has not fired yet.
     */
    private boolean pending = false;
    /**
     * True from ACTION_DOWN until performPendingClick runs.
     */
    private boolean touching = false;
    /**
     * Set by ACTION_CANCEL so the pending outcome is a cancel rather than a click.
     */
    private boolean cancelled = false;
    /**
     * Set once the finger moves beyond 1.5 times the touch slop; the cancel listener has then
     * already fired for this gesture.
     */
    private boolean moved = false;
    /**
     * performPendingClick passes the referenced view to the listeners, or null once it has been
     * collected.
     */
    private WeakReference<View> viewRef;


    public PressClickHelper setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public PressClickHelper setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public PressClickHelper setTouchDownCallback(ValueCallback2<Pair<View, PressClickHelper>> callback) {
        this.touchDownCallback = callback;
        return this;
    }

    public void performPendingClick() {
        View button = null;
        if (viewRef != null) {
            button = viewRef.get();
        }
        touching = false;
        // With nothing pending (the finger is still down), this only clears touching, so a later
        // up fires immediately.
        if (pending) {
            pending = false;
            // A cancel or a move makes the outcome a cancel; both flags are reset so the next
            // gesture starts clean.
            if (moved || cancelled) {
                moved = false;
                cancelled = false;
                if (cancelListener != null) {
                    cancelListener.onClick(button);
                }
            } else if (clickListener != null) {
                clickListener.onClick(button);
            }
        }
    }

    public void attachTo(View targetView) {
        viewRef = new WeakReference<>(targetView);
        targetView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the view's own handlers.
                if (!isTouchEnabled()) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        // Each down starts a fresh gesture: all flags are reset and the start
                        // point is recorded for the move check.
                        moved = false;
                        touching = true;
                        cancelled = false;
                        pending = false;
                        if (touchDownCallback != null) {
                            touchDownCallback.onReceiveValue(new Pair<>(v, PressClickHelper.this));
                        }
                        // Returning true claims the gesture, so later move, up and cancel events
                        // reach this listener.
                        return true;
                    case MotionEvent.ACTION_UP: {
                        // An up after a drag beyond the slop fires nothing, because the cancel
                        // listener already ran during the move.
                        if (moved) {
                            moved = false;
                            return false;
                        }
                        // If press feedback is still running (touching), the click waits in
                        // pending for performPendingClick. If it has already finished, the click
                        // fires now.
                        pending = true;
                        if (!touching) {
                            pending = false;
                            if (clickListener != null) {
                                clickListener.onClick(v);
                            }
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        ViewConfiguration viewConfiguration = ViewConfiguration.get(v.getContext());
                        // The threshold is 1.5 times the platform touch slop. With a 16 px slop, a
                        // move of up to 24 px on either axis does not count as moved.
                        float touchSlop = viewConfiguration.getScaledTouchSlop() * 1.5f;
                        float deltaX = Math.abs(downX - event.getX());
                        float deltaY = Math.abs(downY - event.getY());
                        if (deltaX > touchSlop || deltaY > touchSlop) {
                            // The cancel listener fires only on the first move past the threshold,
                            // not on every later move event.
                            if (!moved && cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                            moved = true;
                        }
                        return false;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        // Uses the same deferral as ACTION_UP but marks the outcome as a cancel.
                        pending = true;
                        cancelled = true;
                        if (!touching) {
                            pending = false;
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Overridable gate; this class always allows touches.
     */
    public boolean isTouchEnabled() {
        return true;
    }

    /**
     * Each call creates a new helper and replaces the button's touch listener.
     */
    public static void bindPressAnimation(View button, Runnable runnable) {
        PressClickHelper helper = new PressClickHelper();
        // Down shrinks the button, and when the shrink ends performPendingClick releases any up or
        // cancel that came in meanwhile. Cancel grows the button back with no action. Click grows
        // it back and runs runnable only after the grow animation ends.
        helper.setTouchDownCallback(pair -> AnimationUtils2.animateScaleDownThen(pair.first, pair.second::performPendingClick));
        helper.setCancelListener(v -> AnimationUtils2.animateScaleUpThen(v, null));
        helper.setClickListener(v -> AnimationUtils2.animateScaleUpThen(v, v2 -> {
            if (runnable != null) {
                runnable.run();
            }
        }));
        helper.attachTo(button);

    }
}
