/*
 * Binds a dialog layout to the view fields of AgreementDialogBinding. The public constructor has
 * mapBindings walk the root into an 11-slot array, and the private constructor casts each slot to
 * the type the base expects. The layout declares no variables, so the binding's own state is a
 * dirty flag. The flag starts set, executeBindings clears it and invalidateAll sets it again.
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

public class CheckConfirmDialogBinding extends AgreementDialogBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
		// root, so these slots run from 1 to 10.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_title, 1);
		sViewsWithIds.put(R.id.tv_title, 2);
		sViewsWithIds.put(R.id.iv_close, 3);
		sViewsWithIds.put(2131297098, 4);
		sViewsWithIds.put(R.id.tv_content, 5);
		sViewsWithIds.put(R.id.tv_sure, 6);
		sViewsWithIds.put(2131297479, 7);
		sViewsWithIds.put(2131296614, 8);
		sViewsWithIds.put(2131296775, 9);
		sViewsWithIds.put(2131296382, 10);
	}

	// views
	@NonNull
	private final FrameLayout rootLayout;
	/**
	 * Starts at -1, so hasPendingBindings reports true before the first executeBindings pass.
	 */
	private long mDirtyFlags = -1;

	public CheckConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count 11 is the root slot plus the ten mapped ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// With no variables there is no view to write, so clearing the flag is the whole pass.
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
			// Any non-zero value makes hasPendingBindings return true until the scheduled pass
			// runs executeBindings.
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

	private CheckConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts pick slots by index in the base constructor's order, not in slot order, so
		// slot 10 (the CheckBox) goes first. A slot holding a view of another type throws
		// ClassCastException here.
		super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[10],
				(android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[3],
				(android.widget.LinearLayout) bindings[9], (android.widget.RelativeLayout) bindings[1],
				(android.widget.ScrollView) bindings[4], (android.widget.TextView) bindings[5],
				(android.widget.TextView) bindings[6], (android.widget.TextView) bindings[2],
				(android.view.View) bindings[7]);
		// views
		this.rootLayout = (FrameLayout) bindings[0];
		// Clearing the tag and calling setRootTag tie this binding to root. invalidateAll comes
		// last, so the first pass is queued only once every field is assigned.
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
