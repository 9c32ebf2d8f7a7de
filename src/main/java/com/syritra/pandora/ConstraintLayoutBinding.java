/*
 * Binds a small ConstraintLayout tree, made of an image, two texts and a plain View, to the typed
 * fields of IconLabelBinding2. mapBindings fills a five-slot array from the id table, with the
 * root in slot 0. The private constructor passes slots 4, 3, 1 and 2 to the superclass in its
 * parameter order and keeps the root in mRootLayout. With no variables, a rebind only clears the
 * dirty flag.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ConstraintLayoutBinding extends IconLabelBinding2 {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayout =
					null;
	@Nullable
	private static final android.util.SparseIntArray
					sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(2131296481, 1);
		sViewsWithIds.put(2131297138, 2);
		sViewsWithIds.put(2131296480, 3);
		sViewsWithIds.put(2131296479, 4);
	}
	// views
	@NonNull
	private final android.support.constraint.ConstraintLayout mRootLayout;

	public ConstraintLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 5 is the root slot plus the four table slots numbered 1 to 4.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayout, sViewsWithIds));
	}
	private ConstraintLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[4]
			, (android.view.View) bindings[3]
			, (android.widget.ImageView) bindings[1]
			, (android.widget.TextView) bindings[2]
			);
		// The root is not among the superclass views, so this class holds it itself. Its tag is
		// cleared only after mapBindings has used it.
		this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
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
				// This marks a rebind as pending, and executeBindings later resets the flag to
				// zero.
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
