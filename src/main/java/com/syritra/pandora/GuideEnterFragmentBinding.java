/*
 * Binds the three views of the guide intro page plus its RelativeLayout root, and extends
 * ViewDataBinding directly rather than through an abstract parent. The public constructor walks
 * the view tree into a four-slot array. The private one stores each slot in a public final field,
 * tags the root and schedules a first pass. There are no variables or observables, so a binding
 * pass only clears the dirty flags.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for layout/guide_enter_fragment, the guide's intro page: header, title, character image.
 */
public class GuideEnterFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image takes slot 1, the header slot 2 and the title slot 3; slot 0 is kept for the
        // root.
        sViewsWithIds.put(R.id.character_image, 1);
        sViewsWithIds.put(R.id.header_view, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }

    @NonNull
    public final ImageView characterImage;
    @NonNull
    public final TextView headerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;

    private long mDirtyFlags = -1L;

    public GuideEnterFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GuideEnterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 tells ViewDataBinding there are no observed fields.
        super(bindingComponent, root, 0);
        this.characterImage = (ImageView) bindings[1];
        this.headerView = (TextView) bindings[2];
        this.titleText = (TextView) bindings[3];
        // Slot 0 is the root, so a root of any type other than RelativeLayout makes this cast
        // throw.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the layout put on the root once its slot is read.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
