/*
 * Binds a calendar screen's inflated view tree to the typed view fields held by
 * CalendarLayoutBindingBase. ViewDataBinding.mapBindings walks the tree and fills an array of 32
 * slots, using the static table that maps view ids to slots. The private constructor casts each
 * slot to its widget type and hands the slots to the superclass in that constructor's parameter
 * order, with slot 0 as the root layout. The layout declares no variables and watches no
 * observable fields, so a rebind only clears the dirty flag. invalidateAll marks the binding dirty
 * and requests that rebind.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CalendarLayoutBinding extends CalendarLayoutBindingBase {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayout =
					null;
	@Nullable
	private static final android.util.SparseIntArray
					sViewsWithIds;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Keys are view ids and values are slots in the bindings array. A value here must match
		// the index that the private constructor casts. SparseIntArray.put on an existing key
		// replaces its slot, so each id must appear only once for its slot to be filled.
		sViewsWithIds.put(2131297066, 1);
		sViewsWithIds.put(2131296801, 2);
		sViewsWithIds.put(2131296612, 3);
		sViewsWithIds.put(2131296608, 4);
		sViewsWithIds.put(2131297393, 5);
		sViewsWithIds.put(2131297233, 6);
		sViewsWithIds.put(2131296630, 7);
		sViewsWithIds.put(2131297012, 8);
		sViewsWithIds.put(2131297348, 9);
		sViewsWithIds.put(2131297033, 10);
		sViewsWithIds.put(2131296636, 11);
		sViewsWithIds.put(2131297292, 12);
		sViewsWithIds.put(2131296777, 13);
		sViewsWithIds.put(2131296999, 14);
		sViewsWithIds.put(2131297268, 15);
		sViewsWithIds.put(2131297001, 16);
		sViewsWithIds.put(2131297269, 17);
		sViewsWithIds.put(2131296769, 18);
		sViewsWithIds.put(2131296641, 19);
		sViewsWithIds.put(2131297259, 20);
		sViewsWithIds.put(2131296373, 21);
		sViewsWithIds.put(2131296371, 22);
		sViewsWithIds.put(2131296378, 23);
		sViewsWithIds.put(2131297342, 24);
		sViewsWithIds.put(2131297204, 25);
		sViewsWithIds.put(2131296532, 26);
		sViewsWithIds.put(2131296991, 27);
		sViewsWithIds.put(2131296610, 28);
		// This key comes from the fully qualified me.alnerix.imaging.R. The view with that id
		// lands in bindings[29], which is the TextView passed last to the superclass.
		sViewsWithIds.put(me.alnerix.imaging.R.id.tv_title, 29);
		sViewsWithIds.put(2131297008, 30);
		sViewsWithIds.put(2131297324, 31);
	}

	public CalendarLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 32 covers the root in slot 0 plus the table's slots 1 to 31, so this count must grow
		// whenever the table gains a slot.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludedLayout, sViewsWithIds));
	}
	private CalendarLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 is the number of observable fields this binding watches, which is why
		// onFieldChange has nothing to handle. The casts follow the superclass parameter order,
		// not slot order. A slot whose id is not found in the tree stays null and is passed on as
		// null.
		super(bindingComponent, root, 0
			, (android.widget.ImageButton) bindings[22]
			, (android.widget.ImageButton) bindings[21]
			, (com.haibin.calendarview.CalendarView) bindings[23]
			, (android.widget.RelativeLayout) bindings[0]
			, (android.view.View) bindings[26]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.ImageView) bindings[28]
			, (android.widget.ImageView) bindings[3]
			, (com.syritra.pandora.utils.widget.drawable.RoundedImageView) bindings[7]
			, (android.widget.ImageView) bindings[11]
			, (android.widget.ImageView) bindings[19]
			, (android.widget.LinearLayout) bindings[18]
			, (android.widget.LinearLayout) bindings[13]
			, (android.widget.LinearLayout) bindings[2]
			, (android.widget.RelativeLayout) bindings[27]
			, (android.widget.RelativeLayout) bindings[14]
			, (android.widget.RelativeLayout) bindings[16]
			, (android.widget.RelativeLayout) bindings[30]
			, (android.widget.RelativeLayout) bindings[8]
			, (android.widget.RelativeLayout) bindings[10]
			, (android.support.v4.widget.NestedScrollView) bindings[1]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[20]
			, (android.widget.TextView) bindings[15]
			, (android.widget.TextView) bindings[17]
			, (android.widget.TextView) bindings[12]
			, (android.widget.TextView) bindings[31]
			, (android.widget.TextView) bindings[24]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[25]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[29]
			);
		// rootLayout is the superclass field filled from bindings[0]. Clearing its tag removes the
		// marker that mapBindings read. setRootTag then stores this binding on root so it can be
		// looked up from the view later.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// This runs last, after every view field is assigned, so the requested rebind sees a
		// complete binding.
		invalidateAll();
	}

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported.
        return false;
    }

	@Override
	protected void executeBindings() {
		synchronized(this) {
				// Nothing is written to views here. Clearing the flags is what turns
				// hasPendingBindings false after a rebind.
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
				// Any nonzero value counts as pending. The shared lock keeps this write consistent
				// with the reads and writes in hasPendingBindings and executeBindings.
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
