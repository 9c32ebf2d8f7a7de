/*
 * Maps a dialog layout onto the fields of ChangeNumberDialogBinding. mapBindings fills a 5-slot
 * array whose slots 1 to 4 come from the R.id values in the static block. The private constructor
 * passes them up as one ImageView and three TextViews. The layout has no variables, so the only
 * state kept here is mDirtyFlags, which marks whether a pass is pending.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import me.alnerix.imaging.R;

public class TitleContentDialogBinding extends ChangeNumberDialogBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Ids get slots 1 to 4 in listing order, and slot 0 is the FrameLayout root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_title, 1);
		sViewsWithIds.put(R.id.iv_close, 2);
		sViewsWithIds.put(R.id.tv_content, 3);
		sViewsWithIds.put(R.id.tv_sure, 4);
	}

	// views
	@NonNull
	private final FrameLayout rootLayout;
	private long mDirtyFlags = -1;

	public TitleContentDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 5 is the root slot plus four mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// There is no matching data field in this Views.
		// Nop
		return false;
	}

	private TitleContentDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base order differs from slot order. Slot 2 (iv_close) goes first, slots 3 and 4
		// next, and slot 1 (tv_title) last.
		super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
				(android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4],
				(android.widget.TextView) bindings[1]);
		// views
		this.rootLayout = (FrameLayout) bindings[0];
		// Clearing the tag and calling setRootTag tie this binding to root. invalidateAll comes
		// last, so the first pass starts with every field set.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
