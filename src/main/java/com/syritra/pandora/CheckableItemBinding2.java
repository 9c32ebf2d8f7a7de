/*
 * Maps a ten-view checkable item layout onto typed widget fields; the layout has no data
 * variables. The constructor collects the views into an array, casts each slot for the superclass
 * and marks the binding dirty. A single dirty-flag long, guarded by the instance lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

import me.alnerix.imaging.R;

public class CheckableItemBinding2 extends CheckBoxItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296506, 1);
    sViewsWithIds.put(R.id.checkbox, 2);
    sViewsWithIds.put(2131297011, 3);
    sViewsWithIds.put(2131296655, 4);
    sViewsWithIds.put(2131296972, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(2131297410, 7);
    sViewsWithIds.put(2131297275, 8);
    sViewsWithIds.put(2131297301, 9);
  }
  private long mDirtyFlags = -1L;

  public CheckableItemBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 holds the root and slots 1 to 9 come from sViewsWithIds, so the size 10 must stay one
    // above the highest index there.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private CheckableItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's order, not slot order: bindings[2], the
    // R.id.checkbox view, comes first as a CheckBox, and a view of another type there throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[2]
        , (FrameLayout) bindings[1]
        , (RoundedImageView) bindings[4]
        , (View) bindings[5]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.layoutFirst.setTag(null);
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
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
