/*
 * Abstract data-binding holder for a layout with a BottomRecordBar, a mic icon, left and right
 * panels, three text views and a VoiceImageLayout, each kept as a public final field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syritra.pandora.ui.widget.VoiceImageLayout;
import com.syritra.pandora.utils.widget.BottomRecordBar;

public abstract class RecordBarBinding2 extends ViewDataBinding {

    /**
     * recordBar and voiceLayout keep their own widget types, so callers reach those classes'
     * methods without a cast.
     */
    @NonNull
    public final BottomRecordBar recordBar;

    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final VoiceImageLayout voiceLayout;

    /**
     * scrollView is accepted but not stored. leftPanel and rightPanel, like titleText, timeText
     * and countText, are same-typed neighbours, so only argument order binds each one to its
     * field.
     */
    protected RecordBarBinding2(Object obj, View view, int i,
                               BottomRecordBar recordBar,
                               ImageView micIcon,
                               LinearLayout leftPanel,
                               LinearLayout rightPanel,
                               ScrollView scrollView,
                               TextView titleText,
                               TextView timeText,
                               TextView countText,
                               VoiceImageLayout voiceLayout) {
        super(obj, view, i);
        this.recordBar = recordBar;
        this.micIcon = micIcon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.timeText = timeText;
        this.countText = countText;
        this.voiceLayout = voiceLayout;
    }

}
