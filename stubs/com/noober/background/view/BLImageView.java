// Replaces com.noober.background.view.BLImageView (BackgroundLibrary, not served):
// a plain ImageView; the library's bl_* background attributes are not read.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BLImageView extends ImageView {

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
