/*
 * Connects a large layout to the many view fields of MineContentBinding. mapBindings walks the
 * root into a 39-slot array, and the private constructor hands those views to the base by slot
 * index, casting each to a widget type such as BGABanner, MineNavBar or MineNavHorizonalBar. The
 * layout has no variables or observable fields. Apart from this wiring, the binding only tracks
 * whether a pass is pending through mDirtyFlags, which the constructor's invalidateAll sets and
 * executeBindings clears.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.syritra.pandora.utils.widget.MineNavBar;
import com.syritra.pandora.utils.widget.MineNavHorizonalBar;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class MineFragmentBinding extends MineContentBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Thirty-eight entries map ids to slots 1 to 38, and each slot value is the index the
		// constructor reads back. Slot 0 is reserved for the LinearLayout root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296632, 1);
		sViewsWithIds.put(2131296666, 2);
		sViewsWithIds.put(2131297400, 3);
		sViewsWithIds.put(2131296782, 4);
		sViewsWithIds.put(2131297344, 5);
		sViewsWithIds.put(2131297032, 6);
		sViewsWithIds.put(2131297048, 7);
		sViewsWithIds.put(2131296512, 8);
		sViewsWithIds.put(2131296515, 9);
		sViewsWithIds.put(2131297348, 10);
		sViewsWithIds.put(2131297312, 11);
		sViewsWithIds.put(2131297316, 12);
		sViewsWithIds.put(2131296552, 13);
		sViewsWithIds.put(2131296550, 14);
		sViewsWithIds.put(2131296551, 15);
		sViewsWithIds.put(2131296340, 16);
		sViewsWithIds.put(2131296756, 17);
		sViewsWithIds.put(2131297278, 18);
		sViewsWithIds.put(2131297279, 19);
		sViewsWithIds.put(2131297468, 20);
		sViewsWithIds.put(2131296745, 21);
		sViewsWithIds.put(2131297238, 22);
		sViewsWithIds.put(2131297239, 23);
		sViewsWithIds.put(2131297466, 24);
		sViewsWithIds.put(2131296786, 25);
		sViewsWithIds.put(2131296836, 26);
		sViewsWithIds.put(2131296750, 27);
		sViewsWithIds.put(2131296738, 28);
		sViewsWithIds.put(2131296779, 29);
		sViewsWithIds.put(2131296762, 30);
		sViewsWithIds.put(2131296787, 31);
		sViewsWithIds.put(2131296735, 32);
		sViewsWithIds.put(2131296731, 33);
		sViewsWithIds.put(2131296784, 34);
		sViewsWithIds.put(2131296788, 35);
		sViewsWithIds.put(2131296754, 36);
		sViewsWithIds.put(2131296761, 37);
		sViewsWithIds.put(2131296741, 38);
	}

	// views
	@NonNull
	private final LinearLayout rootLayout;
	/**
	 * The initial -1 keeps hasPendingBindings true from construction until executeBindings first
	 * runs.
	 */
	private long mDirtyFlags = -1;

	public MineFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 39 counts the root plus the 38 mapped ids, matching the highest index read,
		// bindings[38].
		this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// There is nothing to copy into views, so the pass only clears the flag, under the
			// same lock that hasPendingBindings reads.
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
		// The rebind is queued after the lock is released.
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// There is no matching data field in this Views.
		// Nop
		return false;
	}

	private MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's parameter order, not slot order. For example,
		// slot 16 (the BGABanner) is first and slot 20 (a plain View) is last. Each cast must
		// match the view mapBindings found for that slot, or construction fails with
		// ClassCastException.
		super(bindingComponent, root, 0, (BGABanner) bindings[16],
				(FrameLayout) bindings[8], (FrameLayout) bindings[9],
				(RoundedImageView) bindings[14],
				(TextView) bindings[15], (RelativeLayout) bindings[13],
				(ImageView) bindings[1], (ImageView) bindings[2],
				(MineNavBar) bindings[33],
				(MineNavBar) bindings[32],
				(MineNavBar) bindings[28],
				(MineNavHorizonalBar) bindings[38],
				(LinearLayout) bindings[21],
				(MineNavBar) bindings[27],
				(MineNavHorizonalBar) bindings[36],
				(LinearLayout) bindings[17],
				(MineNavHorizonalBar) bindings[37],
				(MineNavBar) bindings[30],
				(MineNavBar) bindings[29],
				(ImageView) bindings[4],
				(MineNavHorizonalBar) bindings[34],
				(MineNavBar) bindings[25],
				(MineNavBar) bindings[31],
				(MineNavHorizonalBar) bindings[35],
				(MineNavBar) bindings[26],
				(RelativeLayout) bindings[6],
				(RoundedImageView) bindings[7],
				(TextView) bindings[22], (TextView) bindings[23],
				(TextView) bindings[18], (TextView) bindings[19],
				(TextView) bindings[11], (TextView) bindings[12],
				(TextView) bindings[5], (TextView) bindings[10],
				(ImageView) bindings[3], (View) bindings[24],
				(View) bindings[20]);
		// views
		this.rootLayout = (LinearLayout) bindings[0];
		// The root tag is cleared, then setRootTag registers this binding on root. invalidateAll
		// comes last, so the first pass is queued only once every base field is assigned.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    /**
     * Returning false for every id tells the caller the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
