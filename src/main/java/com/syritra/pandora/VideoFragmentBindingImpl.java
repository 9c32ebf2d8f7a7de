/*
 * Maps the layout's views into an array through mapBindings, passes slots 1 to 6 to the abstract
 * binding and keeps slot 0 as the root. The layout declares no variables and no observed fields,
 * so the dirty flags only record whether a rebind is pending. invalidateAll sets one bit and asks
 * for a rebind, executeBindings clears the flags, and hasPendingBindings reports whether any bit
 * is set. All three touch the flags under the same lock.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.base.widget.TouchFrameLayout;

/**
 * Binds layout/video_fragment (the note editor): the top bar (retryLayout) with back (tipView),
 * the timer hint (leftText) and save (descriptionView), and the WebView inside subtitleLayout.
 */
public class VideoFragmentBindingImpl extends VideoFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.leftText, 1);
    sViewsWithIds.put(R.id.retryLayout, 2);
    sViewsWithIds.put(R.id.subtitleLayout, 3);
    sViewsWithIds.put(R.id.tipView, 4);
    sViewsWithIds.put(R.id.descriptionView, 5);
    sViewsWithIds.put(R.id.webView, 6);
  }
  @NonNull
  private final LinearLayout mRoot;
  /**
   * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 1 and
   * the first executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public VideoFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the slot count: index 0 for the root plus the six ids mapped above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VideoFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[2]
        , (TouchFrameLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (WebView) bindings[6]
        );
    this.mRoot = (LinearLayout) bindings[0];
    // Clears the tag the layout left on the root before setRootTag records this binding on the
    // view.
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }
}
