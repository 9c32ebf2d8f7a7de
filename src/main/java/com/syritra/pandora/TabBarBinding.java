/*
 * Binds a tab layout of a ViewPager, a MagicIndicator, a BottomBar, a FrameLayout and a plain View
 * under a LinearLayout root; it has no variables. The views are mapped once in the constructor and
 * handed to the superclass, the root stays in mRoot, and the dirty flag records only whether the
 * pending empty bind has run.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syritra.pandora.utils.widget.BottomBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TabBarBinding extends PagerBottomBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indices
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296504, 1);
    sViewsWithIds.put(2131296340, 2);
    sViewsWithIds.put(2131296588, 3);
    sViewsWithIds.put(2131296917, 4);
    sViewsWithIds.put(2131296349, 5);
  }
  @NonNull
  private final LinearLayout mRoot;
  private long mDirtyFlags = -1L;

  public TabBarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: slot 0 is the root and slots 1 to 5 follow sViewsWithIds; for example, the view
    // at slot 2 becomes the ViewPager argument.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TabBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ViewPager) bindings[2]
        , (BottomBar) bindings[5]
        , (FrameLayout) bindings[1]
        , (MagicIndicator) bindings[3]
        , (View) bindings[4]
        );
    this.mRoot = (LinearLayout) bindings[0];
    // The root's plain tag is cleared once mapping has used it; setRootTag then attaches this
    // binding to the root view.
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
    // Returns false for every field id, so observers never schedule work here.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
