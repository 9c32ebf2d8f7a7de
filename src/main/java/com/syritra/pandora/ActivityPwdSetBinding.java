/*
 * Binds the set-password layout's LinearLayout root and eight views found by id onto
 * LoginInputBinding, and takes a LoginViewModel as its one variable. mapBindings fills nine slots.
 * The private constructor passes six of them to the base constructor, with five nulls, then
 * assigns the rest to inherited fields. setViewModel and setVariable only record the model and
 * mark it dirty; executeBindings clears the flags without writing to any view.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

/**
 * Binding for layout/activity_pwd_set, the new-password screen: the two fields are the base's
 * accountInput and passwordInput, the confirm button its forgetPasswordView.
 */
public class ActivityPwdSetBinding extends LoginInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow these numbers, and slot 0 is the root, so the public constructor
        // asks for 9.
        sViewsWithIds.put(R.id.error_phone, 1);
        sViewsWithIds.put(R.id.forget_password_view, 2);
        sViewsWithIds.put(R.id.pwd_input_num_one, 3);
        sViewsWithIds.put(R.id.pwd_input_num_two, 4);
        sViewsWithIds.put(R.id.subtitle_view, 5);
        sViewsWithIds.put(R.id.succee_layout, 6);
        sViewsWithIds.put(R.id.title_view, 7);
        sViewsWithIds.put(R.id.tv_login_bg, 8);
    }

    /**
     * Every bit is set at first, so a rebind is pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public ActivityPwdSetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityPwdSetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the eleven base arguments after the count, slots 7, 5, 0, 3, 4 and 2 are passed and
        // five are null. Slots 1, 6 and 8 are not passed; they are set after super returns.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[5], (LinearLayout) bindings[0],
                (EditText) bindings[3], (EditText) bindings[4], null, null, null, (TextView) bindings[2], null, null);
        // Slots 3 and 4 were already passed to the base above, so pwdInputNumOne and
        // pwdInputNumTwo hold the same two EditTexts that went to the base.
        this.pwdInputNumOne = (EditText) bindings[3];
        this.pwdInputNumTwo = (EditText) bindings[4];
        this.errorPhone = (TextView) bindings[1];
        this.tvLoginBg = (TextView) bindings[8];
        // Cast to ViewGroup, so the succee_layout view may be any ViewGroup subclass.
        this.succeeLayout = (ViewGroup) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // Writes the inherited viewModel field; no view reads it here.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not read; null and other types return false and leave the model unchanged.
        if (variable instanceof LoginViewModel) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks bit 0x1 and the model's bit 0x2 together.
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
