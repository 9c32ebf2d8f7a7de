/*
 * Binds a RelativeLayout tree holding an expandable list, two image buttons, a close image, texts
 * and a divider View to the fields of ExpandableListBinding. The id table maps eight ids to slots
 * 1 to 8; slot 1 is keyed by the imported R rather than by a literal. mapBindings fills a
 * nine-slot array, the private constructor casts the slots in superclass parameter order, and the
 * root from slot 0 stays in mRootLayout. Rebinding has no variables to apply and only resets the
 * dirty flag.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import me.alnerix.imaging.R;

public class ExpandableListLayoutBinding extends ExpandableListBinding {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayout =
					null;
	@Nullable
	private static final android.util.SparseIntArray
					sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// R here is me.alnerix.imaging.R from the import, so this key is that package's id, and it
		// must differ from the literal keys.
		sViewsWithIds.put(R.id.iv_close, 1);
		sViewsWithIds.put(2131297471, 2);
		sViewsWithIds.put(2131296785, 3);
		sViewsWithIds.put(2131297259, 4);
		sViewsWithIds.put(2131296373, 5);
		sViewsWithIds.put(2131296371, 6);
		sViewsWithIds.put(2131296478, 7);
		sViewsWithIds.put(2131297284, 8);
	}
	// views
	@NonNull
	private final android.widget.RelativeLayout mRootLayout;

	public ExpandableListLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 9 is the root slot plus table slots 1 to 8. A view whose id is missing from the tree
		// leaves its slot null.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedLayout, sViewsWithIds));
	}
	private ExpandableListLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Examples of the order: slots 6 and 5 are the two ImageButtons, slot 7 is the
		// ExpandableListView, and slot 1 is the ImageView found by R.id.iv_close.
		super(bindingComponent, root, 0
			, (android.widget.ImageButton) bindings[6]
			, (android.widget.ImageButton) bindings[5]
			, (android.widget.ExpandableListView) bindings[7]
			, (android.widget.ImageView) bindings[1]
			, (android.widget.RelativeLayout) bindings[3]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[8]
			, (android.view.View) bindings[2]
			);
		// The root is the only view this class keeps; the rest live in the superclass.
		this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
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
				mDirtyFlags = 0x1L;
		}
		// This asks the framework to schedule executeBindings, which here does nothing but clear
		// mDirtyFlags.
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
