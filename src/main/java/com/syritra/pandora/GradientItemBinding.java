/*
 * Maps an eight-view item layout, including a GradientTextView and a RoundedImageView, onto typed
 * fields, with no data variables to bind. Construction maps the views, passes them to the
 * superclass, clears the root's tag, attaches the binding to the root and requests a first bind
 * through invalidateAll.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.GradientTextView;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class GradientItemBinding extends GradientTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296667, 1);
    sViewsWithIds.put(2131297004, 2);
    sViewsWithIds.put(2131296630, 3);
    sViewsWithIds.put(2131297348, 4);
    sViewsWithIds.put(2131296659, 5);
    sViewsWithIds.put(2131297358, 6);
    sViewsWithIds.put(2131297462, 7);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 1, and any
   * non-zero value reads as pending.
   */
  private long mDirtyFlags = -1L;

  public GradientItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private GradientItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[3]
        , (ImageView) bindings[5]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[4]
        , (GradientTextView) bindings[6]
        , (View) bindings[7]
        );
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is written under the lock, but requestRebind runs after the lock is released,
        // so scheduling the bind never holds this monitor.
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
      // Nothing depends on variables here, so clearing the flag is the entire bind;
      // hasPendingBindings stays false until the next invalidateAll.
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
