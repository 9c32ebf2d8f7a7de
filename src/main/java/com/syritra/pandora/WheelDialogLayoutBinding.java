/*
 * Binds a dialog's LinearLayout tree, holding a WheelView and a confirm TextView, to the fields of
 * WheelPickerBinding2. mapBindings fills a three-slot array from the two-entry id table, with the
 * root at slot 0. The private constructor passes slot 2, then slot 1, to the superclass and keeps
 * the root in mRootLayout. No variables are bound, so rebinding only clears the dirty flag.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import me.alnerix.imaging.R;

public class WheelDialogLayoutBinding extends WheelPickerBinding2 {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayout =
					null;
	@Nullable
	private static final android.util.SparseIntArray
					sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// This literal key fills slot 1, which is later cast to WheelView.
		sViewsWithIds.put(2131297501, 1);
		// R is me.alnerix.imaging.R from the import, so this key is that package's id.
		sViewsWithIds.put(R.id.tv_sure, 2);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout mRootLayout;

	public WheelDialogLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 3 is the root slot plus the two table slots.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayout, sViewsWithIds));
	}
	private WheelDialogLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The TextView from slot 2 comes first because the superclass constructor takes it before
		// the WheelView.
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[2]
			, (com.wx.wheelview.widget.WheelView) bindings[1]
			);
		// The root is held here, and its tag is cleared once mapBindings has used it.
		this.mRootLayout = (android.widget.LinearLayout) bindings[0];
		this.mRootLayout.setTag(null);
		setRootTag(root);
		// This runs last so the rebind it requests sees every field already assigned.
		invalidateAll();
	}

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

	@Override
	protected void executeBindings() {
		synchronized(this) {
				mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
