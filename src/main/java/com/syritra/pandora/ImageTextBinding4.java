/*
 * Abstract data-binding holder for one icon and three text views, each kept as a public final
 * field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding4 extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The three TextView parameters share a type, so only their order (first, second, third)
     * decides which view each field holds; a swap compiles unnoticed.
     */
    protected ImageTextBinding4(Object obj, View view, int i,
                               ImageView iconImage,
                               TextView firstText,
                               TextView secondText,
                               TextView thirdText) {
        super(obj, view, i);
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
