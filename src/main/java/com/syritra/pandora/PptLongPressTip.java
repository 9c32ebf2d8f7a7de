package com.syritra.pandora;

import android.view.View;

/**
 * The one-time tip over the PPT slides that tells the user a long press opens the image editor;
 * its layout carries the text, and a tap outside dismisses it.
 */
class PptLongPressTip extends cn.bingoogolapple.transformerstip.a {

    PptLongPressTip(PptFragment fragment, View anchorView, int layoutId) {
        super(anchorView, layoutId);
    }
}
