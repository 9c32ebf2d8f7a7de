/*
 * Passes an ImageView and a TextView, from slots 1 and 2 of a 3-slot mapBindings array, to
 * TextImageBase while keeping the LinearLayout root in slot 0. With no variables, the binding work
 * comes down to a dirty flag. invalidateAll sets it, and the scheduled pass clears it through
 * executeBindings.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class TextImageBinding extends TextImageBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Two ids map to slots 1 and 2, which the constructor reads back in that order.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296646, 1);
		sViewsWithIds.put(2131297348, 2);
	}

	// views
	@NonNull
	private final LinearLayout rootLayout;
	/**
	 * Starting at -1 marks a pass as pending before any invalidation.
	 */
	private long mDirtyFlags = -1;

	public TextImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 3 is the root slot plus two mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

	private TextImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 must be an ImageView and slot 2 a TextView for the casts to succeed.
		super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
				(android.widget.TextView) bindings[2]);
		// views
		this.rootLayout = (LinearLayout) bindings[0];
		// Clear the root tag and attach the binding, then queue the first pass once the fields are
		// set.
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
