/*
 * Holds the fourteen views of the picture choice page as final fields. A subclass sets them once
 * through the protected constructor, and nothing in this class reads or changes them after that.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.syritra.pandora.ui.course.fragment.choice.ChoiceImageView;
import com.syritra.pandora.ui.course.fragment.choice.VoiceWaveView;
import com.syritra.pandora.ui.widget.CourseAnalysisLayout;

/**
 * The picture choice page: x the analysis, four image options in two rows, D the panel that holds
 * them, E the scroll view, F the sentence, G the next button, H the question, I the word, J the
 * voice icon.
 */
public abstract class ChoiceFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CourseAnalysisLayout x;

    /**
     * The four answer images are separate fields, so code that handles a choice must reach each
     * one by name rather than by index.
     */
    @NonNull
    public final ChoiceImageView ivAnswer1;

    @NonNull
    public final ChoiceImageView ivAnswer2;

    @NonNull
    public final ChoiceImageView ivAnswer3;

    @NonNull
    public final ChoiceImageView ivAnswer4;

    @NonNull
    public final LinearLayout llTopPicture;

    @NonNull
    public final LinearLayout llBottomPicture;

    @NonNull
    public final LinearLayout D;

    @NonNull
    public final NestedScrollView E;

    @NonNull
    public final TextView F;

    @NonNull
    public final TextView G;

    @NonNull
    public final TextView H;

    @NonNull
    public final TextView I;

    @NonNull
    public final VoiceWaveView J;

    /**
     * Copies each argument into the final field of the same name, with no checks. Four arguments
     * share the type ChoiceImageView and four share TextView, so the compiler cannot catch a
     * subclass that passes them out of order.
     */
    protected ChoiceFragmentBinding(Object bindingComponent, View root, int localFieldCount, CourseAnalysisLayout x, ChoiceImageView ivAnswer1, ChoiceImageView ivAnswer2, ChoiceImageView ivAnswer3, ChoiceImageView ivAnswer4, LinearLayout llTopPicture, LinearLayout llBottomPicture, LinearLayout D, NestedScrollView E, TextView F, TextView G, TextView H, TextView I, VoiceWaveView J) {
        super(bindingComponent, root, localFieldCount);
        this.x = x;
        this.ivAnswer1 = ivAnswer1;
        this.ivAnswer2 = ivAnswer2;
        this.ivAnswer3 = ivAnswer3;
        this.ivAnswer4 = ivAnswer4;
        this.llTopPicture = llTopPicture;
        this.llBottomPicture = llBottomPicture;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
        this.J = J;
    }
}
