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
 * The listen/single choice page: x the analysis, y the options, z the answer panel, A the next
 * button, B the question, C the picture and voice.
 */
public abstract class ListenChoiceFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CourseAnalysisLayout x;

    @NonNull
    public final RecyclerView y;

    @NonNull
    public final LinearLayout z;

    @NonNull
    public final TextView A;

    @NonNull
    public final TextView B;

    @NonNull
    public final VoiceImageLayout C;

    protected ListenChoiceFragmentBinding(Object bindingComponent, View root, int localFieldCount, CourseAnalysisLayout x, RecyclerView y, LinearLayout z, TextView A, TextView B, VoiceImageLayout C) {
        super(bindingComponent, root, localFieldCount);
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
    }
}
