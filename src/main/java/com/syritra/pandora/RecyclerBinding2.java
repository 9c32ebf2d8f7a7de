/*
 * Binds a layout holding a OneRecyclerView, a LinearLayout and a TextView under a LinearLayout
 * root; the layout has no variables. The constructor passes the three children to the superclass,
 * keeps the root in mRoot and calls invalidateAll, which sets the dirty flag and requests a bind
 * that only clears it.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

public class RecyclerBinding2 extends OneRecyclerBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296893, 1);
    sViewsWithIds.put(2131296758, 2);
    sViewsWithIds.put(2131297333, 3);
  }
  @NonNull
  private final LinearLayout mRoot;
  private long mDirtyFlags = -1L;

  public RecyclerBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RecyclerBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order is bindings[2], [1], [3]; changing the indices in sViewsWithIds means
    // updating these subscripts too, or the casts fail.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (OneRecyclerView) bindings[1]
        , (TextView) bindings[3]
        );
    this.mRoot = (LinearLayout) bindings[0];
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
      // The flag is read under the same lock that guards the writes, so a 64-bit write is seen
      // whole.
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
    // Always false, because nothing is observed.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
