/*
 * Holds the nine views of the fill-blank page in public final fields: the media view, three lists,
 * three linear layouts, the analysis view and the next text. A concrete binding passes them all in
 * through the constructor, and the fragment reads them to fill the sentence, answers and options.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.syritra.pandora.ui.widget.CourseAnalysisLayout;
import com.syritra.pandora.ui.widget.VoiceImageLayout;

/**
 * The fill-blank page: picture and voice, the sentence with its blanks, the answer key, the
 * options, the analysis and the next button.
 */
public abstract class FillBlankFragmentBinding extends ViewDataBinding {

    @NonNull
    public final VoiceImageLayout mediaView;

    @NonNull
    public final LinearLayout answerArea;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView blankRecycler;

    @NonNull
    public final RecyclerView answerRecycler;

    @NonNull
    public final RecyclerView optionRecycler;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final CourseAnalysisLayout analysisView;

    @NonNull
    public final TextView nextButton;

    /**
     * The order of the parameters is the only thing that ties a view to its field. Three
     * RecyclerViews and three LinearLayouts share types here, so passing two of them swapped would
     * still compile but wire the wrong view to each field.
     */
    protected FillBlankFragmentBinding(Object bindingComponent, View root, int localFieldCount, VoiceImageLayout mediaView, LinearLayout answerArea, LinearLayout contentLayout, RecyclerView blankRecycler, RecyclerView answerRecycler, RecyclerView optionRecycler, LinearLayout bottomLayout, CourseAnalysisLayout analysisView, TextView nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.mediaView = mediaView;
        this.answerArea = answerArea;
        this.contentLayout = contentLayout;
        this.blankRecycler = blankRecycler;
        this.answerRecycler = answerRecycler;
        this.optionRecycler = optionRecycler;
        this.bottomLayout = bottomLayout;
        this.analysisView = analysisView;
        this.nextButton = nextButton;
    }
}
