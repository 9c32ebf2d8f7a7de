/*
 * Binds a five-view layout to typed fields: a FrameLayout root, an ImageView, an
 * UnderlinedTextView and two TextViews. It declares no variables. All four mapped ids are named
 * resource ids, the root is passed to the superclass as frame, and the lock-guarded dirty flag
 * tracks the single empty bind.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.UnderlinedTextView;

import me.alnerix.imaging.R;

public class UnderlinedDialogBinding extends UnderlinedTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.tv_sure, 4);
  }
  private long mDirtyFlags = -1L;

  public UnderlinedDialogBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, and R.id.tv_title, iv_close, tv_content and tv_sure at 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private UnderlinedDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[2]
        , (UnderlinedTextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    // frame is the inherited field for slot 0, the FrameLayout root; its tag is cleared after
    // mapping, and then setRootTag attaches this binding to the root view.
    this.frame.setTag(null);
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
    // Returns false for every change, since no observable fields are tracked.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
