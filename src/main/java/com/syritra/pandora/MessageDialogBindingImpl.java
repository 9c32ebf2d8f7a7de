/*
 * Binds the message dialog layout to its three views: mapBindings fills a four-slot array with the
 * root at 0. The private constructor hands slots 1 to 3 to MessageDialogBinding as the message
 * text, red-packet text and cancel image. No variables or observables exist, so the dirty flag
 * only marks whether a requested rebind has run.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of layout/message_dialog, as MessageDialogBinding.
 */
public class MessageDialogBindingImpl extends MessageDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.messageTv, 1);
        sViewsWithIds.put(R.id.redPacketsTv, 2);
        sViewsWithIds.put(R.id.cancelIv, 3);
    }

    /**
     * Starts with all bits set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MessageDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MessageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view after its plain tag is cleared, so the binding
        // can be found from the view.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
