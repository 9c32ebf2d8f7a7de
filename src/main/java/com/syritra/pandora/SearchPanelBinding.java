/*
 * Concrete binding for the word search screen. mapBindings fills eighteen slots from the root
 * view, and the private constructor casts slots 1 to 17 and passes them to EditRecyclerBinding in
 * slot order. Nothing is bound from data, so the only state is a dirty flag that invalidateAll
 * sets and executeBindings clears. Callers fill the views through the inherited fields.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

/**
 * Binding for layout/course_look_up_activity (the lesson's word search): root and seventeen id-
 * mapped views. It declares no variables.
 */
public class SearchPanelBinding extends EditRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.rootLayout is a view in slot 1, not the layout's root, which mapBindings puts in
        // slot 0.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.iconFirst, 3);
        sViewsWithIds.put(R.id.iconSecond, 4);
        sViewsWithIds.put(R.id.iconThird, 5);
        sViewsWithIds.put(R.id.iconFourth, 6);
        sViewsWithIds.put(R.id.layoutFirst, 7);
        sViewsWithIds.put(R.id.layoutSecond, 8);
        // layoutFirst and layoutSecond are cast to RelativeLayout but layoutThird and layoutFourth
        // to LinearLayout, so changing a view type in the layout needs the matching cast changed.
        sViewsWithIds.put(R.id.layoutThird, 9);
        sViewsWithIds.put(R.id.layoutFourth, 10);
        sViewsWithIds.put(R.id.listView, 11);
        sViewsWithIds.put(R.id.textFirst, 12);
        sViewsWithIds.put(R.id.textSecond, 13);
        sViewsWithIds.put(R.id.textThird, 14);
        sViewsWithIds.put(R.id.textFourth, 15);
        // Texts run to a sixth while icons and layouts stop at four; each slot still needs its own
        // cast in the constructor.
        sViewsWithIds.put(R.id.textFifth, 16);
        sViewsWithIds.put(R.id.textSixth, 17);
    }

    private long mDirtyFlags = -1;

    public SearchPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the seventeen ids above; adding an id needs a larger count
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SearchPanelBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // Each cast takes the slot of the matching id above; for example, b[9] is layoutThird as a
        // LinearLayout.
        super(bindingComponent, root, 0, (RelativeLayout) b[1], (EditText) b[2], (ImageView) b[3], (ImageView) b[4], (ImageView) b[5], (ImageView) b[6], (RelativeLayout) b[7], (RelativeLayout) b[8], (LinearLayout) b[9], (LinearLayout) b[10], (OneRecyclerView) b[11], (TextView) b[12], (TextView) b[13], (TextView) b[14], (TextView) b[15], (TextView) b[16], (TextView) b[17]);
        ((View) b[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit makes hasPendingBindings true until the scheduled
            // executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
