/*
 * Binds a small layout of an ImageView and a TextView inside a RelativeLayout root; it declares no
 * variables. The root is kept in this class's own mRoot field while the two child views go to the
 * superclass, and the dirty flag alone tracks whether a bind is pending.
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

public class ImageTextBinding3 extends IconLabelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297275, 1);
    sViewsWithIds.put(2131296673, 2);
  }
  @NonNull
  private final RelativeLayout mRoot;
  private long mDirtyFlags = -1L;

  public ImageTextBinding3(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 for the root, and 1 and 2 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageTextBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    // The root is not among the superclass arguments, so it is read from slot 0 here; its tag is
    // cleared before setRootTag links this binding to the root view.
    this.mRoot = (RelativeLayout) bindings[0];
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
    // No observed fields exist, so this always returns false.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
