/*
 * Binding base for a screen that pairs a list with a bottom voice bar. The constructor initialises
 * ViewDataBinding with the component, root and field count, then stores both views as final fields
 * so callers reach them without id lookups.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.syritra.pandora.utils.widget.BottomVoiceBar;
import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

public abstract class VoiceBarRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final OneRecyclerView recyclerView;
  @NonNull
  public final BottomVoiceBar voiceBar;

  protected VoiceBarRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , BottomVoiceBar voiceBar
        , OneRecyclerView recyclerView
    ) {
    super(bindingComponent, root, localFieldCount);
      this.voiceBar = voiceBar;
      this.recyclerView = recyclerView;
  }
}
