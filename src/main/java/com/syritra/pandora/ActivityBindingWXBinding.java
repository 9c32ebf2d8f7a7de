/*
 * Binds the bind-WeChat layout's LinearLayout root and two text views, found by id, and holds a
 * LoginViewModel. setViewModel is reached directly or through setVariable. It stores the model,
 * sets bit 0x2 of the dirty flags and requests a rebind. executeBindings then only clears the
 * flags, since no view reads the model. The flags are read and written while holding the binding's
 * own monitor, so setters and the rebind see the same value.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

/**
 * Binding for layout/activity_binding_w_x, the bind-WeChat screen: the last login's name, the
 * WeChat button, and the view model.
 */
public class ActivityBindingWXBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the mapBindings array; slot 0 is the root, so the count passed
        // is 3.
        sViewsWithIds.put(R.id.btn_wx_login, 1);
        sViewsWithIds.put(R.id.tv_last_name, 2);
    }

    @NonNull
    public final TextView btnWxLogin;
    @NonNull
    public final TextView tvLastName;

    @Nullable
    private LoginViewModel mViewModel;

    /**
     * Every bit is set at first, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindingWXBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBindingWXBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnWxLogin = (TextView) bindings[1];
        this.tvLastName = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Null is allowed; the layout binds nothing from it, so only the dirty flag changes.
     */
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps any bits that are already pending, such as 0x1 from invalidateAll, so
            // setting the model never drops an earlier request.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not read: any LoginViewModel is taken. Anything else, null included,
        // returns false, so setVariable(id, null) leaves the old model in place. Use
        // setViewModel(null) to clear it.
        if (variable instanceof LoginViewModel) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets the model's bit 0x2 together with bit 0x1, which no setter here sets on its
            // own.
            mDirtyFlags = 0x3L;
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
            // Clearing to 0 makes hasPendingBindings false until the next setter or invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
