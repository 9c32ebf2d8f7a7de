/*
 * Wires a layout to the view fields of ProfileDetailBase. mapBindings fills a 31-slot array from
 * the root, and the private constructor passes thirty of those slots up by index, keeping the
 * RelativeLayout root in slot 0. There are no variables, so the binding's own state is the dirty
 * flag in mDirtyFlags. The flag starts at -1, invalidateAll sets it and executeBindings clears it,
 * while hasPendingBindings reports whether it is non-zero.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class ProfileDetailBinding extends ProfileDetailBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Thirty ids map to slots 1 to 30, and each slot number is the index the constructor reads
		// back from bindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296608, 1);
		sViewsWithIds.put(2131296569, 2);
		sViewsWithIds.put(2131296801, 3);
		sViewsWithIds.put(2131297026, 4);
		sViewsWithIds.put(2131297005, 5);
		sViewsWithIds.put(2131296630, 6);
		sViewsWithIds.put(2131297348, 7);
		sViewsWithIds.put(2131296826, 8);
		sViewsWithIds.put(2131297428, 9);
		sViewsWithIds.put(2131297030, 10);
		sViewsWithIds.put(2131297430, 11);
		sViewsWithIds.put(2131297429, 12);
		sViewsWithIds.put(2131296777, 13);
		sViewsWithIds.put(2131297021, 14);
		sViewsWithIds.put(2131297396, 15);
		sViewsWithIds.put(2131296720, 16);
		sViewsWithIds.put(2131296999, 17);
		sViewsWithIds.put(2131297266, 18);
		sViewsWithIds.put(2131297001, 19);
		sViewsWithIds.put(2131297269, 20);
		sViewsWithIds.put(2131297463, 21);
		sViewsWithIds.put(2131297009, 22);
		sViewsWithIds.put(2131296369, 23);
		sViewsWithIds.put(2131296642, 24);
		sViewsWithIds.put(2131296643, 25);
		sViewsWithIds.put(2131297407, 26);
		sViewsWithIds.put(2131296649, 27);
		sViewsWithIds.put(2131296647, 28);
		sViewsWithIds.put(2131296648, 29);
		sViewsWithIds.put(2131297341, 30);
	}

	// views
	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * -1 has every bit set, so a pass is pending from construction.
	 */
	private long mDirtyFlags = -1;

	public ProfileDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 31 covers slot 0 for the root plus the 30 mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clearing to 0 is the whole pass, since no view depends on a variable.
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
			// This sets 2 instead of the 1 used by the other bindings here. hasPendingBindings
			// only tests for non-zero, so either value marks a pass as pending.
			mDirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// There is no matching data field in this Views.
		// Nop
		return false;
	}

	private ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Order follows the base constructor, not slot order. Slot 23, a TextView, goes first,
		// then slots 2 and 1 as ImageViews, and slot 21 is passed last as a plain View. A type
		// mismatch in any slot throws ClassCastException here.
		super(bindingComponent, root, 0, (TextView) bindings[23],
				(ImageView) bindings[2], (ImageView) bindings[1],
				(RoundedImageView) bindings[6], (ImageView) bindings[24],
				(ImageView) bindings[25], (ImageView) bindings[28],
				(ImageView) bindings[29], (ImageView) bindings[27],
				(View) bindings[16], (LinearLayout) bindings[13],
				(RelativeLayout) bindings[3], (LinearLayout) bindings[8],
				(RelativeLayout) bindings[17], (RelativeLayout) bindings[19],
				(RelativeLayout) bindings[5], (RelativeLayout) bindings[22],
				(RelativeLayout) bindings[14], (RelativeLayout) bindings[4],
				(RelativeLayout) bindings[10], (TextView) bindings[18],
				(TextView) bindings[20], (TextView) bindings[30],
				(TextView) bindings[7], (TextView) bindings[15],
				(TextView) bindings[26], (TextView) bindings[9],
				(TextView) bindings[12], (TextView) bindings[11],
				(View) bindings[21]);
		// views
		this.rootLayout = (RelativeLayout) bindings[0];
		// Remove the root tag and register this binding on root, and only then queue the first
		// pass.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    /**
     * Every id is rejected, so setVariable always returns false on this binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
