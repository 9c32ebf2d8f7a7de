/*
 * Binds the password login layout's RelativeLayout root and ten views found by id onto the fields
 * of LoginBinding5, and takes a LoginViewModel as its one variable. mapBindings fills an
 * eleven-slot array. The private constructor passes nine of those slots and a trailing null to the
 * base, then assigns the remaining fields itself. Setting the model sets bit 0x2 and requests a
 * rebind, and executeBindings only clears the flags, because no view reads the model.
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

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

/**
 * Binding for layout/activity_login_possword, the password login screen. The password field is the
 * base's accountInput and etInputCode both.
 */
public class ActivityLoginPosswordBinding extends LoginBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the mapBindings array, 1 to 10, with slot 0 for the root; that
        // is why the count is 11.
        sViewsWithIds.put(R.id.error_phone, 1);
        sViewsWithIds.put(R.id.et_input_code, 2);
        sViewsWithIds.put(R.id.forgot_view, 3);
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.login_layout, 5);
        sViewsWithIds.put(R.id.logo_view, 6);
        sViewsWithIds.put(R.id.password_input, 7);
        sViewsWithIds.put(R.id.register_view, 8);
        sViewsWithIds.put(R.id.title_view, 9);
        sViewsWithIds.put(R.id.tv_login_bg, 10);
    }

    /**
     * Every bit is set at first, so a rebind is pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginPosswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLoginPosswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the et_input_code view, goes to the base here and is also assigned to
        // etInputCode below, so both fields hold the same EditText. Slots 1 and 10 are not passed
        // and are set after super returns.
        super(bindingComponent, root, 0, (TextView) bindings[9], (EditText) bindings[2], (EditText) bindings[7],
                (TextView) bindings[4], (TextView) bindings[8], (ImageView) bindings[6], (LinearLayout) bindings[5],
                (TextView) bindings[3], (RelativeLayout) bindings[0], null);
        // These inherited fields are written after super() returns, so the base constructor cannot
        // see the values assigned here.
        this.errorPhone = (TextView) bindings[1];
        this.etInputCode = (EditText) bindings[2];
        this.tvLoginBg = (TextView) bindings[10];
        // rootLayout is inherited and read only after super() returns. Its layout tag is cleared
        // before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // Writes the inherited viewModel field; this class keeps no copy of its own.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The id is ignored and null returns false, so setVariable(id, null) never clears the
        // model.
        if (variable instanceof LoginViewModel) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the model's bit 0x2 and bit 0x1 together.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
