/*
 * Binds a settings layout that has no variables and no observed fields: the constructor maps
 * seventeen views, hands sixteen to the parent and keeps the root scroll view, and each rebind
 * only clears the dirty flag.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class SettingsBinding extends ProfileBinding2  {


    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each key mapBindings looks up to a slot from 1 to 16; slot 0, absent from this table,
     * is cast to the ScrollView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296752, 1);
        sViewsWithIds.put(2131297048, 2);
        sViewsWithIds.put(2131296753, 3);
        sViewsWithIds.put(2131297348, 4);
        sViewsWithIds.put(2131296794, 5);
        sViewsWithIds.put(2131297371, 6);
        sViewsWithIds.put(2131296661, 7);
        sViewsWithIds.put(2131296812, 8);
        sViewsWithIds.put(2131297359, 9);
        sViewsWithIds.put(2131296830, 10);
        sViewsWithIds.put(2131297439, 11);
        sViewsWithIds.put(2131297309, 12);
        sViewsWithIds.put(2131296285, 13);
        sViewsWithIds.put(2131296959, 14);
        sViewsWithIds.put(2131296743, 15);
        sViewsWithIds.put(2131297336, 16);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;
    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the table's 16 entries plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[13]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[14]
                , (RoundedImageView) bindings[2]
                , (TextView) bindings[12]
                , (TextView) bindings[16]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit; it keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change is ever reported.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound; clearing the flags ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
