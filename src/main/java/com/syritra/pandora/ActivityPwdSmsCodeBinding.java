/*
 * Binds the SMS code step's root and four views found by id, and holds a LoginViewModel.
 * mapBindings fills five slots, and the private constructor casts slots 1 to 4 into the public
 * fields. setViewModel, reached directly or through setVariable, stores the model, sets bit 0x2
 * and requests a rebind. executeBindings only clears the flags, since no view reads the model.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

/**
 * Binding for layout/activity_pwd_sms_code, the SMS code step of a password reset: the phone, the
 * code input, the get-code and next texts, and the view model.
 */
public class ActivityPwdSmsCodeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These numbers are the slots the private constructor reads; with slot 0 for the root, the
        // count is 5.
        sViewsWithIds.put(R.id.et_code, 1);
        sViewsWithIds.put(R.id.tv_get_code, 2);
        sViewsWithIds.put(R.id.tv_next, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
    }

    @NonNull
    public final EditText etCode;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPhone;

    @Nullable
    private LoginViewModel mViewModel;

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityPwdSmsCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPwdSmsCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 observed fields is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.etCode = (EditText) bindings[1];
        this.tvGetCode = (TextView) bindings[2];
        this.tvNext = (TextView) bindings[3];
        this.tvPhone = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Null is allowed; the layout binds nothing from it, so only the dirty flag changes.
     */
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps any bit already pending, such as 0x1 from invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public LoginViewModel getViewModel() {
        // Returns the last value passed to setViewModel, which may be null.
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The id is not read: any LoginViewModel is taken, and null or any other type returns
        // false without touching the current model.
        if (variable instanceof LoginViewModel) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets both bits: 0x2 for the model and 0x1, which no setter sets alone.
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
        // Clearing to 0 makes hasPendingBindings false until the next setter or invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
