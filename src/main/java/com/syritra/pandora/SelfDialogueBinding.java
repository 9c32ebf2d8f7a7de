/*
 * Holds the four views of the learner's recording line as public final fields. A concrete subclass
 * finds them in the layout, and the constructor stores each one once.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of the learner's recording line in a dialogue: voice icon (an animation), avatar,
 * duration and the tappable voice bubble.
 */
public abstract class SelfDialogueBinding extends ViewDataBinding {
    @NonNull
    public final ImageView voiceIcon;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final LinearLayout voiceLayout;

    /**
     * The two ImageViews come first, voice icon before avatar, so a subclass that swaps them still
     * compiles and shows the animation in the avatar's place.
     */
    protected SelfDialogueBinding(Object bindingComponent, View root, int localFieldCount, ImageView voiceIcon,
                                  ImageView avatarImage, TextView durationText, LinearLayout voiceLayout) {
        super(bindingComponent, root, localFieldCount);
        this.voiceIcon = voiceIcon;
        this.avatarImage = avatarImage;
        this.durationText = durationText;
        this.voiceLayout = voiceLayout;
    }
}
