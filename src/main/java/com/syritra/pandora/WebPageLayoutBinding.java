/*
 * Binds a detail page's RelativeLayout tree to the 52 view fields of DetailPageBinding. Those
 * fields include a WebView, many image and rounded image views, nested relative and linear
 * layouts, and text views. The id table maps 52 ids to slots 1 to 52. mapBindings fills a 53-slot
 * array with the root in slot 0, and the private constructor casts the slots in superclass
 * parameter order, which differs from slot order throughout. The root stays in mRootLayout. The
 * layout declares no variables, so a rebind only clears the dirty flag.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class WebPageLayoutBinding extends DetailPageBinding {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayout =
					null;
	@Nullable
	private static final android.util.SparseIntArray
					sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Slot numbers here must line up with the casts below. For example, the id at slot 23 is
		// read back as the WebView passed last, and the id at slot 45 as the TextView passed
		// first.
		sViewsWithIds.put(2131297088, 1);
		sViewsWithIds.put(2131296672, 2);
		sViewsWithIds.put(2131296595, 3);
		sViewsWithIds.put(2131297262, 4);
		sViewsWithIds.put(2131297264, 5);
		sViewsWithIds.put(2131297223, 6);
		sViewsWithIds.put(2131297221, 7);
		sViewsWithIds.put(2131296570, 8);
		sViewsWithIds.put(2131296802, 9);
		sViewsWithIds.put(2131297027, 10);
		sViewsWithIds.put(2131296778, 11);
		sViewsWithIds.put(2131297022, 12);
		sViewsWithIds.put(2131297397, 13);
		sViewsWithIds.put(2131297000, 14);
		sViewsWithIds.put(2131297267, 15);
		sViewsWithIds.put(2131297002, 16);
		sViewsWithIds.put(2131297270, 17);
		sViewsWithIds.put(2131297006, 18);
		sViewsWithIds.put(2131296631, 19);
		sViewsWithIds.put(2131297349, 20);
		sViewsWithIds.put(2131297087, 21);
		sViewsWithIds.put(2131296381, 22);
		sViewsWithIds.put(2131297496, 23);
		sViewsWithIds.put(2131296671, 24);
		sViewsWithIds.put(2131296608, 25);
		sViewsWithIds.put(2131296594, 26);
		sViewsWithIds.put(2131297261, 27);
		sViewsWithIds.put(2131297263, 28);
		sViewsWithIds.put(2131297222, 29);
		sViewsWithIds.put(2131297220, 30);
		sViewsWithIds.put(2131296569, 31);
		sViewsWithIds.put(2131296801, 32);
		sViewsWithIds.put(2131297026, 33);
		sViewsWithIds.put(2131296777, 34);
		sViewsWithIds.put(2131297021, 35);
		sViewsWithIds.put(2131297396, 36);
		sViewsWithIds.put(2131296999, 37);
		sViewsWithIds.put(2131297266, 38);
		sViewsWithIds.put(2131297001, 39);
		sViewsWithIds.put(2131297269, 40);
		sViewsWithIds.put(2131297005, 41);
		sViewsWithIds.put(2131296630, 42);
		sViewsWithIds.put(2131297348, 43);
		sViewsWithIds.put(2131297009, 44);
		sViewsWithIds.put(2131296369, 45);
		sViewsWithIds.put(2131296642, 46);
		sViewsWithIds.put(2131296643, 47);
		sViewsWithIds.put(2131297407, 48);
		sViewsWithIds.put(2131296649, 49);
		sViewsWithIds.put(2131296647, 50);
		sViewsWithIds.put(2131296648, 51);
		sViewsWithIds.put(2131297341, 52);
	}
	// views
	@NonNull
	private final android.widget.RelativeLayout mRootLayout;

	public WebPageLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 53 covers the root at slot 0 and table slots 1 to 52. Adding a table entry means raising
		// this count.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, sIncludedLayout, sViewsWithIds));
	}
	private WebPageLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The argument order is fixed by the superclass constructor. A cast that does not match
		// the real view type at a slot throws ClassCastException when the binding is built.
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[45]
			, (android.widget.RelativeLayout) bindings[22]
			, (android.widget.ImageView) bindings[31]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.TextView) bindings[26]
			, (android.widget.TextView) bindings[3]
			, (android.widget.ImageView) bindings[25]
			, (com.syritra.pandora.utils.widget.drawable.RoundedImageView) bindings[42]
			, (com.syritra.pandora.utils.widget.drawable.RoundedImageView) bindings[19]
			, (android.widget.ImageView) bindings[46]
			, (android.widget.ImageView) bindings[47]
			, (android.widget.ImageView) bindings[50]
			, (android.widget.ImageView) bindings[51]
			, (android.widget.ImageView) bindings[49]
			, (android.widget.ImageView) bindings[24]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.LinearLayout) bindings[34]
			, (android.widget.LinearLayout) bindings[11]
			, (android.widget.RelativeLayout) bindings[32]
			, (android.widget.RelativeLayout) bindings[9]
			, (android.widget.RelativeLayout) bindings[37]
			, (android.widget.RelativeLayout) bindings[14]
			, (android.widget.RelativeLayout) bindings[39]
			, (android.widget.RelativeLayout) bindings[16]
			, (android.widget.RelativeLayout) bindings[41]
			, (android.widget.RelativeLayout) bindings[18]
			, (android.widget.RelativeLayout) bindings[44]
			, (android.widget.RelativeLayout) bindings[35]
			, (android.widget.RelativeLayout) bindings[12]
			, (android.widget.RelativeLayout) bindings[33]
			, (android.widget.RelativeLayout) bindings[10]
			, (android.widget.ImageView) bindings[21]
			, (android.widget.RelativeLayout) bindings[1]
			, (android.widget.TextView) bindings[30]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[29]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[27]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[28]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[38]
			, (android.widget.TextView) bindings[15]
			, (android.widget.TextView) bindings[40]
			, (android.widget.TextView) bindings[17]
			, (android.widget.TextView) bindings[52]
			, (android.widget.TextView) bindings[43]
			, (android.widget.TextView) bindings[20]
			, (android.widget.TextView) bindings[36]
			, (android.widget.TextView) bindings[13]
			, (android.widget.TextView) bindings[48]
			, (android.webkit.WebView) bindings[23]
			);
		// The root is kept here, outside the superclass fields, and its tag is cleared after slot
		// lookup.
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
				// This sets bit 1, where the other bindings set bit 0. hasPendingBindings only
				// tests for nonzero, so either value marks a rebind as pending.
				mDirtyFlags = 0x2L;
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
