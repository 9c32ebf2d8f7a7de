/*
 * Binds a voice-recording screen's RelativeLayout tree to the fields of RecordBarBinding2. The
 * tree holds a scroll view, a VoiceImageLayout, a BottomRecordBar, an image, two row layouts and
 * three texts. mapBindings turns the nine-entry id table into a ten-slot array with the root in
 * slot 0. The private constructor casts the slots in superclass parameter order and keeps the root
 * in mRootLayout. No variables exist, so a rebind only resets the dirty flag.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class VoiceRecordLayoutBinding extends RecordBarBinding2 {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayout =
					null;
	@Nullable
	private static final android.util.SparseIntArray
					sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Values 1 to 9 are array slots. For example, the id stored at slot 9 is later cast to
		// BottomRecordBar and passed first.
		sViewsWithIds.put(2131297065, 1);
		sViewsWithIds.put(2131297484, 2);
		sViewsWithIds.put(2131297381, 3);
		sViewsWithIds.put(2131296777, 4);
		sViewsWithIds.put(2131297289, 5);
		sViewsWithIds.put(2131296809, 6);
		sViewsWithIds.put(2131297341, 7);
		sViewsWithIds.put(2131296650, 8);
		sViewsWithIds.put(2131296349, 9);
	}
	// views
	@NonNull
	private final android.widget.RelativeLayout mRootLayout;

	public VoiceRecordLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 10 is the root slot plus the nine table slots.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludedLayout, sViewsWithIds));
	}
	private VoiceRecordLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The first argument is slot 9 and the last is slot 2, the VoiceImageLayout, because the
		// casts follow the superclass signature rather than slot order.
		super(bindingComponent, root, 0
			, (com.syritra.pandora.utils.widget.BottomRecordBar) bindings[9]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.LinearLayout) bindings[4]
			, (android.widget.LinearLayout) bindings[6]
			, (android.widget.ScrollView) bindings[1]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[3]
			, (com.syritra.pandora.ui.widget.VoiceImageLayout) bindings[2]
			);
		// The root is held locally because the superclass has no parameter for it.
		this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
		this.mRootLayout.setTag(null);
		setRootTag(root);
		// This comes after setRootTag, so the rebind it schedules belongs to a binding already
		// stored on its root.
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
				// Nonzero means a rebind is pending, and executeBindings sets this back to zero.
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
