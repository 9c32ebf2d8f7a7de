/*
 * Binds a ten-view layout with several ImageViews, a ProgressBar, a RoundedImageView and two
 * TextViews to typed fields; it has no data variables. Construction maps the views through
 * sViewsWithIds, hands nine of them to the superclass and keeps the RelativeLayout root in mRoot.
 * It then marks the binding dirty so that a first, empty bind is scheduled.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class ProgressImageBinding extends ImageProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296644, 1);
    sViewsWithIds.put(2131297329, 2);
    sViewsWithIds.put(R.id.left, 3);
    sViewsWithIds.put(me.alnerix.imaging.R.id.middle, 4);
    sViewsWithIds.put(2131296651, 5);
    sViewsWithIds.put(2131297495, 6);
    sViewsWithIds.put(2131296840, 7);
    sViewsWithIds.put(2131296985, 8);
    sViewsWithIds.put(2131297392, 9);
  }
  @NonNull
  private final RelativeLayout mRoot;
  private long mDirtyFlags = -1L;

  public ProgressImageBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ProgressImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[7] is cast to ProgressBar and bindings[4] to RoundedImageView; if the layout puts a
    // different view type at a slot, the cast throws ClassCastException during construction.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[3]
        , (ProgressBar) bindings[7]
        , (RoundedImageView) bindings[4]
        , (ImageView) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        , (View) bindings[6]
        );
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
        // Any non-zero flag, whether the initial 1 or a later set, reports pending until
        // executeBindings clears it.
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
    return false;
  }

    /**
     * Returning false tells the caller that no variable id, of any value, is accepted here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
