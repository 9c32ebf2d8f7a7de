/*
 * Base for a data-binding class whose constructor takes a rounded image, an image button, a
 * relative layout and three text views. Only the superclass receives arguments, so no view is
 * exposed as a field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public abstract class RoundedImageBinding extends ViewDataBinding {

    protected RoundedImageBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView roundedImage, ImageButton button, RelativeLayout layout, TextView textFirst, TextView textSecond, TextView textThird) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
