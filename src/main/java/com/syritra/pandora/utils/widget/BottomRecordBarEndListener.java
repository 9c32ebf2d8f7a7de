/*
 * Animator listener for BottomRecordBar that, when an animation ends, runs the pending click held
 * by the PressClickHelper in its Pair.
 */
package com.syritra.pandora.utils.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Pair;

import com.syritra.pandora.utils.PressClickHelper;

class BottomRecordBarEndListener extends AnimatorListenerAdapter {
    final Pair callbackPair;

    BottomRecordBarEndListener(BottomRecordBar bottomBar, Pair callbackPair) {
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
