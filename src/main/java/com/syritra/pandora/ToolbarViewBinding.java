/*
 * Binds an activity layout whose slot-0 root is a FrameLayout, holding a RelativeLayout container,
 * a LinearLayout, a Toolbar and a ViewStub. No variables are declared. The stub is wrapped in a
 * ViewStubProxy and linked to this binding, and each rebind also runs the stub's own binding once
 * the stub has been inflated.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syritra.pandora.utils.widget.Toolbar;

import me.alnerix.imaging.R;

public class ToolbarViewBinding extends BaseActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296801, 1);
        sViewsWithIds.put(2131297187, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(2131297491, 4);
    }

    public ToolbarViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is handed to the base class rather than kept in a field here.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (Toolbar) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[4])
        );
        this.rootLayout.setTag(null);
        // Links the proxy to this binding so a layout inflated from the stub is tied to it. This
        // has to follow the super call that received the proxy.
        viewStubProxy.setContainingBinding(this);
        setRootTag(root);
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated. Only then is there a nested binding to
        // run immediately.
        if (viewStubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(viewStubProxy.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
