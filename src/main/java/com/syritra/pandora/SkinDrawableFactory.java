/*
 * Picks a background drawable for a WheelView from its skin.
 */
package com.syritra.pandora;

import android.graphics.drawable.Drawable;

import com.wx.wheelview.widget.WheelView;

public class SkinDrawableFactory {
    public static Drawable createDrawable(final WheelView.Skin skin, final int viewWidth,
                                          final int viewHeight, final WheelView.j vConfig,
                                          final int visibleNum, final int lineSpaceVal) {
        // Common gives WheelSelectionDrawable and Holo gives HoloWheelDrawable, both sized with
        // the visible count and line spacing. Any other skin gets DefaultWheelDrawable, built from
        // width, height and vConfig alone. A null skin throws NullPointerException at this first
        // equals call.
        if (skin.equals(WheelView.Skin.Common)) {
            return new WheelSelectionDrawable(viewWidth, viewHeight, vConfig, visibleNum,lineSpaceVal);
        } else if (skin.equals(WheelView.Skin.Holo)) {
            return new HoloWheelDrawable(viewWidth, viewHeight, vConfig, visibleNum,lineSpaceVal);
        }
        return new DefaultWheelDrawable(viewWidth, viewHeight, vConfig);

    }

}
