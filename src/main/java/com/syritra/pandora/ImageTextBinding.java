/*
 * Binds a layout with a root RelativeLayout, a ViewStub wrapped in a ViewStubProxy, an ImageView
 * and a TextView, and it declares no variables. The public constructor maps the view tree into a
 * four-slot array and passes the typed views to IncludedItemBinding. One dirty bit tracks a
 * pending rebind: invalidateAll sets it and requests a rebind. executeBindings clears it and then
 * runs pending bindings on the stub's inflated binding, if it has one.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ImageTextBinding extends IncludedItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES =
      null;
  @Nullable
  private static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    // Each value is the slot index in the mapped bindings array. Slot 0 holds the root.
    VIEW_IDS.put(R.id.includedBind, 1);
    VIEW_IDS.put(R.id.selectedImage, 2);
    VIEW_IDS.put(R.id.textImage, 3);
  }

  public ImageTextBinding(@Nullable DataBindingComponent bindingComponent,
                          @NonNull View root) {
    // Four slots: the root plus the three id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                                                   INCLUDES, VIEW_IDS));
  }
  private ImageTextBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[1])
        , (ImageView) bindings[2], (TextView) bindings[3]);
    // Clears the binding tag left on the root after mapping.
    this.rootLayout.setTag(null);
    // Links the stub proxy to this binding so a binding inflated from the stub belongs to it.
    this.includedBinding.setContainingBinding(this);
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
    // The stub's binding is null until the stub is inflated, so nested bindings run only after
    // that.
    if (includedBinding.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(includedBinding.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returning false means this binding accepts no variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
