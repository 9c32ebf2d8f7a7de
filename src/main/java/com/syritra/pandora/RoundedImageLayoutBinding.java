/*
 * Gives ImageTopicBinding its single RoundedImageView from slot 1 of a 2-slot array built by
 * mapBindings, with the LinearLayout root in slot 0. The layout has no variables, so the binding's
 * only runtime state is mDirtyFlags. The flag is pending at construction, invalidateAll sets it
 * again and executeBindings clears it.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class RoundedImageLayoutBinding extends ImageTopicBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// One id maps to slot 1, and slot 0 is the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296640, 1);
	}

	// views
	@NonNull
	private final LinearLayout rootLayout;
	private long mDirtyFlags = -1;

	public RoundedImageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 2 is the root slot plus the one mapped id.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// There are no views to update, so clearing the flag ends the pending state.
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

	private RoundedImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 must hold a RoundedImageView or the cast throws ClassCastException.
		super(bindingComponent, root, 0, (RoundedImageView) bindings[1]);
		// views
		this.rootLayout = (LinearLayout) bindings[0];
		// The tag is cleared and the binding attached to root, then the first pass is queued once
		// all fields exist.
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
