/*
 * Holds the one rounded image of a long-voice image item; a concrete binding passes it in, and it
 * is kept in a public final field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for a long-voice image item: one rounded image.
 */
public abstract class ImageTopicBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView topicImage;

    protected ImageTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView topicImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topicImage = topicImage;
    }

}
