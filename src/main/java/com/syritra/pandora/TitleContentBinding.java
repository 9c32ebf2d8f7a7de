/*
 * Binds a layout with two TextViews, two ImageViews and a RelativeLayout under a LinearLayout
 * root; no variables are declared. Mapping, the hand-off to the superclass, root tag handling and
 * the dirty flag follow the same steps as the other bindings, with the root kept in mRoot.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.alnerix.imaging.R;

public class TitleContentBinding extends ImageRelativeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    // Three entries use named ids from the app's R class; slot numbers 1 to 5 are what the
    // constructor indexes, so a renumbered entry must be matched there.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(2131296614, 4);
    sViewsWithIds.put(2131296677, 5);
  }
  @NonNull
  private final LinearLayout mRoot;
  private long mDirtyFlags = -1L;

  public TitleContentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TitleContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing to 0 ends the pending state; since there is nothing to evaluate, the next rebind
      // again only clears it.
      mDirtyFlags = 0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    /**
     * False signals that the variable was not set, whatever id is passed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
