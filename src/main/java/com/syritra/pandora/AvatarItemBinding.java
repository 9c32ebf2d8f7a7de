/*
 * Binds an avatar item layout that declares no variables, so it only locates views and runs an
 * empty rebind cycle. The public constructor has mapBindings walk the root and fill a six-slot
 * array. The private constructor passes those views to the base class, tags the root with this
 * binding and queues a first rebind. executeBindings only clears the dirty flag that invalidateAll
 * set.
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
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class AvatarItemBinding extends DataBindingBase3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the array mapBindings returns. The root always takes slot 0, so five
        // ids plus the root give the size 6 used below.
        sViewsWithIds.put(R.id.avatarItem, 1);
        sViewsWithIds.put(R.id.avatarItemTopRoot, 2);
        sViewsWithIds.put(R.id.avatarItemTopIcon, 3);
        sViewsWithIds.put(R.id.avatarItemTopLock, 4);
        sViewsWithIds.put(2131297321, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public AvatarItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Each cast must
        // match the real view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer runs after super returns, so mDirtyFlags is all ones here.
        // invalidateAll narrows it to 0x1 and schedules the first pass.
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
