/*
 * Binds a dialog's FrameLayout tree, made of a title, a close image, a content text and a confirm
 * text, to the fields of ImageTextBinding4. All four table keys come from the imported R.
 * mapBindings fills a five-slot array with the root in slot 0. The private constructor reorders
 * the slots to the superclass parameter order and keeps the root in mRootLayout. No variables are
 * bound, so rebinding only clears the dirty flag.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import me.alnerix.imaging.R;

public class TitleDialogLayoutBinding extends ImageTextBinding4 {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayout =
					null;
	@Nullable
	private static final android.util.SparseIntArray
					sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Every key comes from the imported me.alnerix.imaging.R, and the four must stay distinct.
		sViewsWithIds.put(R.id.tv_title, 1);
		sViewsWithIds.put(R.id.iv_close, 2);
		sViewsWithIds.put(R.id.tv_content, 3);
		sViewsWithIds.put(R.id.tv_sure, 4);
	}
	// views
	@NonNull
	private final android.widget.FrameLayout mRootLayout;

	public TitleDialogLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 5 is the root plus the four table slots.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayout, sViewsWithIds));
	}
	private TitleDialogLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slot order is 2, 3, 4, 1: the close image first and the title, keyed at slot 1,
		// last.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[1]
			);
		// The root is kept here and its tag is cleared after slot lookup is done.
		this.mRootLayout = (android.widget.FrameLayout) bindings[0];
		this.mRootLayout.setTag(null);
		setRootTag(root);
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
				// Any nonzero value makes hasPendingBindings true until executeBindings runs.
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
