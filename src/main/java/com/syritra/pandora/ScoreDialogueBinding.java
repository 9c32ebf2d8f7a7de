/*
 * Holds the avatar and score text of the partner's score line as public final fields. A concrete
 * subclass finds both views, and the constructor stores them once after handing the root to
 * ViewDataBinding.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of the partner's score line in a dialogue: avatar and score text.
 */
public abstract class ScoreDialogueBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView scoreText;

    protected ScoreDialogueBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView avatarImage, TextView scoreText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.scoreText = scoreText;
    }
}
