/*
 * Hands three MineNavBar views from a 4-slot mapBindings array to MineNavGroupBase, keeping the
 * LinearLayout root in slot 0 for itself. Without variables, the binding only tracks a pending
 * pass. mDirtyFlags starts at -1, invalidateAll sets it to 1 and schedules a rebind, and
 * executeBindings clears it.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class MineNavGroupBinding extends MineNavGroupBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Ids map to slots 1 to 3, and the constructor reads these slots in the order 2, 1, 3.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131297059, 1);
		sViewsWithIds.put(2131297058, 2);
		sViewsWithIds.put(2131297154, 3);
	}

	// views
	@NonNull
	private final LinearLayout rootLayout;
	private long mDirtyFlags = -1;

	public MineNavGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 4 is the root slot plus three mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clearing the flag is the whole pass, since no view depends on a variable.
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

	private MineNavGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base expects slot 2 first, then slot 1, then slot 3. Each must hold a MineNavBar or
		// the cast throws.
		super(bindingComponent, root, 0, (com.syritra.pandora.utils.widget.MineNavBar) bindings[2],
				(com.syritra.pandora.utils.widget.MineNavBar) bindings[1],
				(com.syritra.pandora.utils.widget.MineNavBar) bindings[3]);
		// views
		this.rootLayout = (LinearLayout) bindings[0];
		// Clear the root tag and bind root to this object, then queue the first pass last, once
		// every field is set.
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
