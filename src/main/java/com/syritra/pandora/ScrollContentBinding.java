/*
 * Binds a layout whose only mapped view is its root NestedScrollView. It declares no variables and
 * observes nothing. The constructor maps the tree into a one-slot array and hands the scroll view
 * to ScrollPageBinding. One dirty bit records a pending rebind: invalidateAll sets it and requests
 * a rebind. executeBindings only clears it, because nothing here needs binding.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

public class ScrollContentBinding extends ScrollPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES =
      null;
  @Nullable
  private static final SparseIntArray VIEW_IDS;
  static {
    // No child view ids are mapped. Only the root is collected.
    VIEW_IDS = null;
  }

  public ScrollContentBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
    // One slot, holding the root scroll view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                                                   INCLUDES, VIEW_IDS));
  }
  private ScrollContentBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
    super(bindingComponent, root, 0
        , (NestedScrollView) bindings[0]
        );
    // Clears the binding tag left on the root after mapping.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only dirty flag this layout uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so field changes never cause a rebind.
    return false;
  }



  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the same lock that invalidateAll and hasPendingBindings use.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
