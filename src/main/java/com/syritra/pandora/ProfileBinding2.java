/*
 * Abstract data-binding base for a profile layout. It exposes five linear layouts (header, info,
 * detail, action and footer), two avatar images and six text views as public final fields. All of
 * them are assigned once in the constructor after ViewDataBinding has been built from the
 * component, root and local field count.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public abstract class ProfileBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * A plain ImageView, separate from roundAvatar, which uses the project's RoundedImageView.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RoundedImageView roundAvatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView descText;

    /**
     * Takes the three ViewDataBinding arguments and then sixteen views in a fixed order. Callers
     * must keep that order: several arguments share a type, so a swap would still compile but bind
     * the wrong view.
     */
    protected ProfileBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, ImageView avatarImage,
                              LinearLayout infoLayout, LinearLayout infoContainerLayout1, LinearLayout infoContainerLayout2, LinearLayout detailLayout,
                              LinearLayout detailContainerLayout, LinearLayout actionLayout, LinearLayout footerLayout, RoundedImageView roundAvatar,
                              TextView nameText, TextView levelText, TextView scoreText, TextView rankText, TextView dateText, TextView descText) {
        // The superclass must be constructed first; each view is then copied into its final field
        // and cannot change afterwards.
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.detailLayout = detailLayout;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.roundAvatar = roundAvatar;
        this.nameText = nameText;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.dateText = dateText;
        this.descText = descText;
    }
}
