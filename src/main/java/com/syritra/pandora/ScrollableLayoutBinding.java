/*
 * Binds a LinearLayout tree holding a scroll view, a rounded image, a row layout, a plain View and
 * four texts to the fields of MineMessageDetailBinding. mapBindings uses the eight-entry id table
 * to fill a nine-slot array, and the root sits in slot 0. The private constructor casts those
 * slots in the superclass parameter order and keeps the root in mRootLayout. No variables are
 * declared, so the dirty flag is the only state a rebind touches.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ScrollableLayoutBinding extends MineMessageDetailBinding {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayout =
					null;
	@Nullable
	private static final android.util.SparseIntArray
					sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Slot numbers 1 to 8 must match the indices cast below. For example, the id stored at
		// slot 2 is read back as the RoundedImageView.
		sViewsWithIds.put(2131296873, 1);
		sViewsWithIds.put(2131296655, 2);
		sViewsWithIds.put(2131296748, 3);
		sViewsWithIds.put(2131297413, 4);
		sViewsWithIds.put(2131297410, 5);
		sViewsWithIds.put(2131297275, 6);
		sViewsWithIds.put(2131296724, 7);
		sViewsWithIds.put(2131297321, 8);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout mRootLayout;

	public ScrollableLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 9 is the root slot plus the eight table slots.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedLayout, sViewsWithIds));
	}
	private ScrollableLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 is the NestedScrollView and slots 4, 5, 6 and 8 are TextViews, in the order the
		// superclass constructor expects.
		super(bindingComponent, root, 0
			, (com.syritra.pandora.utils.widget.drawable.RoundedImageView) bindings[2]
			, (android.view.View) bindings[7]
			, (android.widget.LinearLayout) bindings[3]
			, (android.support.v4.widget.NestedScrollView) bindings[1]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[4]
			);
		// The root is held here because the superclass takes no root parameter.
		this.mRootLayout = (android.widget.LinearLayout) bindings[0];
		this.mRootLayout.setTag(null);
		setRootTag(root);
		// This has to follow setRootTag so the rebind it requests applies to a binding already
		// attached to its root.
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
