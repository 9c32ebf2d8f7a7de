/*
 * Binds a layout of seventeen mapped views, a RelativeLayout root plus sixteen id-mapped children,
 * and passes the children to ProfileBinding3. It declares no variables and observes nothing.
 * VIEW_IDS gives each view id a slot from 1 to 16. The constructor reads the slots in the order
 * the superclass constructor expects, which is not slot order. The root stays in a private field
 * here because the superclass takes only the children. Dirty tracking uses one bit that
 * invalidateAll sets and executeBindings clears without binding any values.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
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

public class ToastLayoutBinding extends ProfileBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES =
      null;
  @Nullable
  private static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    // Each value is the slot index in the mapped bindings array. Slot 0 holds the root.
    VIEW_IDS.put(2131296993, 1);
    VIEW_IDS.put(2131297015, 2);
    // This id and tv_message_toast come from the imported R class. The other keys are fixed
    // numeric ids.
    VIEW_IDS.put(R.id.iv_close, 3);
    VIEW_IDS.put(2131296820, 4);
    VIEW_IDS.put(2131297017, 5);
    VIEW_IDS.put(2131297370, 6);
    VIEW_IDS.put(2131297368, 7);
    VIEW_IDS.put(2131297003, 8);
    VIEW_IDS.put(2131297280, 9);
    VIEW_IDS.put(2131297248, 10);
    VIEW_IDS.put(2131297016, 11);
    VIEW_IDS.put(2131297366, 12);
    VIEW_IDS.put(2131297369, 13);
    VIEW_IDS.put(2131297367, 14);
    VIEW_IDS.put(2131296797, 15);
    VIEW_IDS.put(R.id.tv_message_toast, 16);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ToastLayoutBinding(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
    // Seventeen slots: the root plus sixteen id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                                                   INCLUDES, VIEW_IDS));
  }
  private ToastLayoutBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
    // Slots are passed in the superclass parameter order. For example, slot 3 (iv_close) comes
    // first and slot 15 comes second.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3] , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[4] , (View) bindings[1] , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[2] , (RelativeLayout) bindings[11]
        , (RelativeLayout) bindings[5] , (TextView) bindings[10] , (TextView) bindings[9]
        , (TextView) bindings[16] , (TextView) bindings[12] , (TextView) bindings[14]
        , (TextView) bindings[7] , (TextView) bindings[13] , (TextView) bindings[6]
        );
    // The root is kept here because the superclass constructor takes no reference to it.
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the binding tag left on the root after mapping.
    this.mboundView0.setTag(null);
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
      // Cleared under the same lock that invalidateAll and hasPendingBindings use. Nothing else
      // needs binding.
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
