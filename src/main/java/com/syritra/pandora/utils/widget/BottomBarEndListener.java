/*
 * Animator listener that, when an animation ends, runs the pending click held by the
 * PressClickHelper stored in its Pair.
 */
package com.syritra.pandora.utils.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Pair;

import com.syritra.pandora.utils.PressClickHelper;

class BottomBarEndListener extends AnimatorListenerAdapter {
    final Pair callbackPair;

    BottomBarEndListener(BottomBar bottomBar, Pair callbackPair) {
        this.callbackPair = callbackPair;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The Pair's second element must be a PressClickHelper, or this cast throws
        // ClassCastException.
        PressClickHelper helper = (PressClickHelper) callbackPair.second;
        helper.performPendingClick();
    }
}
