/*
 * Fills the views of ErrorViewBinding from a 4-slot array built by mapBindings, with slot 0 as the
 * RelativeLayout root passed up to the base. With no variables, the binding keeps only a dirty
 * flag. The constructor and invalidateAll set that flag, and executeBindings clears it.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ImageTextItemBinding extends ErrorViewBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Three ids map to slots 1 to 3, and slot 0 stays the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296585, 1);
		sViewsWithIds.put(2131297287, 2);
		sViewsWithIds.put(2131297333, 3);
	}

	/**
	 * -1 means a pass is pending until executeBindings first runs.
	 */
	private long mDirtyFlags = -1;

	public ImageTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 4 is the root slot plus three mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// No view depends on a variable, so resetting the flag is all the pass does.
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

	private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 becomes the ImageView, slot 0 the root, and slots 2 and 3 the two TextViews, in
		// the base constructor's parameter order.
		super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.RelativeLayout) bindings[0],
				(android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
		// the root layout is held by the base binding
		this.rootLayout.setTag(null);
		// setRootTag links root to this binding. invalidateAll runs last, so the first pass is
		// queued only after every field is set.
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
