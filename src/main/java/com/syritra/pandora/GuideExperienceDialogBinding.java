/*
 * Holds the seven views of the trial-offer popup: a close icon, three texts, a buy text and two
 * images. A concrete binding passes them in, and each is kept in a public final field for the
 * dialog code to read.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of the guide-experience popup: the trial offer with its two buttons.
 */
public abstract class GuideExperienceDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView couponTv;

    @NonNull
    public final TextView experienceTv;

    @NonNull
    public final TextView experienceBtn;

    @NonNull
    public final TextView buyBtn;

    @NonNull
    public final ImageView afterIv;

    @NonNull
    public final ImageView beforeIv;

    /**
     * Three TextViews and three ImageViews sit among these parameters, so a caller that swaps two
     * of the same type still compiles but wires the wrong view to a field.
     */
    protected GuideExperienceDialogBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView closeIv, TextView couponTv, TextView experienceTv, TextView experienceBtn, TextView buyBtn, ImageView afterIv, ImageView beforeIv) {
        super(bindingComponent, root, localFieldCount);
        this.closeIv = closeIv;
        this.couponTv = couponTv;
        this.experienceTv = experienceTv;
        this.experienceBtn = experienceBtn;
        this.buyBtn = buyBtn;
        this.afterIv = afterIv;
        this.beforeIv = beforeIv;
    }
}
