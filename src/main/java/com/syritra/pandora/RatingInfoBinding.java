/*
 * Binds an eleven-view layout with a RatingBar, eight TextViews and two plain Views, rooted in a
 * LinearLayout, to typed fields; it declares no variables. All of the views, including the root,
 * are passed to the superclass, and the lock-guarded dirty flag is the only state kept here.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;

import me.alnerix.imaging.R;

public class RatingInfoBinding extends RatingBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(2131297473, 2);
    sViewsWithIds.put(2131296964, 3);
    sViewsWithIds.put(2131297449, 4);
    sViewsWithIds.put(2131297348, 5);
    sViewsWithIds.put(2131297305, 6);
    sViewsWithIds.put(2131297243, 7);
    sViewsWithIds.put(2131297337, 8);
    sViewsWithIds.put(2131297390, 9);
    sViewsWithIds.put(2131297470, 10);
  }
  private long mDirtyFlags = -1L;

  public RatingInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root at 0, and the ten ids in sViewsWithIds at 1 to 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private RatingInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (RatingBar) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (View) bindings[10]
        , (View) bindings[2]
        );
    // The explicit this. is needed because the View parameter named root shadows the inherited
    // root field, which holds bindings[0].
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 1 rather than OR-ing discards any earlier bits; every non-zero value means the
        // same here.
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
    // With no observable fields registered, no change can require a rebind.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
