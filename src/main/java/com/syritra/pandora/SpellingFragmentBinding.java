/*
 * Holds the spelling page's views as final fields. The constructor stores them once, and a
 * concrete binding such as SpellingFragmentBinding3 finds them and passes them in. The dirty-flag
 * and rebind logic lives in that subclass, not here.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.syritra.pandora.ui.course.fragment.spelling.WordInputGroupLayout;
import com.syritra.pandora.ui.widget.CourseAnalysisLayout;
import com.syritra.pandora.ui.widget.VoiceImageLayout;

/**
 * The spelling page: picture and voice, title, the word to spell, the letter options, the analysis
 * and the next button.
 */
public abstract class SpellingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final WordInputGroupLayout spellingView;

    @NonNull
    public final VoiceImageLayout questionView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CourseAnalysisLayout analysisView;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; SpellingFragmentBinding3 passes 0 because
     * its layout observes no fields. A subclass must pass its views in the order nextButton,
     * scrollView, optionList, spellingView, questionView, titleView, analysisView, or they land in
     * the wrong fields.
     */
    protected SpellingFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView nextButton, NestedScrollView scrollView, RecyclerView optionList, WordInputGroupLayout spellingView, VoiceImageLayout questionView, TextView titleView, CourseAnalysisLayout analysisView) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.scrollView = scrollView;
        this.optionList = optionList;
        this.spellingView = spellingView;
        this.questionView = questionView;
        this.titleView = titleView;
        this.analysisView = analysisView;
    }
}
