/*
 * Holds the teacher image and three texts of the rating popup for callers to read;
 * HighPraiseDialogBinding is a concrete binding that fills it.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of the ask-for-a-rating popup.
 */
public abstract class EvaluateDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView teacherImgIv;

    @NonNull
    public final TextView broadcastTv;

    @NonNull
    public final TextView evaluateTv;

    @NonNull
    public final TextView ignoreTv;

    /**
     * HighPraiseDialogBinding calls this with slots 1 to 4 of its view walk in this order and a
     * field count of 0, so nothing is observed.
     */
    protected EvaluateDialogBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView teacherImgIv, TextView broadcastTv, TextView evaluateTv, TextView ignoreTv) {
        super(bindingComponent, root, localFieldCount);
        this.teacherImgIv = teacherImgIv;
        this.broadcastTv = broadcastTv;
        this.evaluateTv = evaluateTv;
        this.ignoreTv = ignoreTv;
    }
}
