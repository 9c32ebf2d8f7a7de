/*
 * Binds a layout holding a Toolbar and a WebView under a LinearLayout root, with no data
 * variables. The two children go to the superclass and the root is held in mRoot. The
 * invalidateAll call at the end of construction schedules a bind whose only work is resetting the
 * dirty flag.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.syritra.pandora.utils.widget.Toolbar;

public class ToolbarWebBinding2 extends ToolbarWebBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297189, 1);
    sViewsWithIds.put(2131297496, 2);
  }
  @NonNull
  private final LinearLayout mRoot;
  private long mDirtyFlags = -1L;

  public ToolbarWebBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, the Toolbar at 1 and the WebView at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ToolbarWebBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Toolbar) bindings[1]
        , (WebView) bindings[2]
        );
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // Called last, after the fields and root tag are set, so the requested bind sees a complete
    // object.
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
    // No fields are observed; false means no rebind.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
