/*
 * Binds a login layout whose only expression wires the view model's loginByPhoneCommand to a click
 * on the back button. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets 0x2 instead. executeBindings takes and clears the flags under the lock. If
 * either bit is set, it reads the command from the current model and hands it to
 * BindingAdapters.bindClickCommand. setVariable accepts any LoginViewModel whatever its id.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public class LoginBinding extends LoginMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // backButton has no entry here: slot 1 is filled from a tag on the view in the layout,
        // which the constructor later clears, so the ids start at 2.
        sViewsWithIds.put(R.id.label_phone, 2);
        sViewsWithIds.put(R.id.enter_phone, 3);
        sViewsWithIds.put(R.id.tv_attention_text, 4);
        sViewsWithIds.put(R.id.btn_left, 5);
        sViewsWithIds.put(R.id.login_title, 6);
        sViewsWithIds.put(R.id.enter_pwd, 7);
        sViewsWithIds.put(R.id.civ_avatar, 8);
        sViewsWithIds.put(R.id.pwd_login, 9);
        sViewsWithIds.put(R.id.container_pwd, 10);
        sViewsWithIds.put(R.id.contract_full, 11);
        sViewsWithIds.put(R.id.iv_check, 12);
        sViewsWithIds.put(R.id.protocol_login, 13);
        sViewsWithIds.put(R.id.protocol_use, 14);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, the tagged back button and thirteen ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed; invalidateAll uses 0x2, and executeBindings
            // acts on either through the 0x3 mask.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }


    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 0
                , (ImageView) os[12], (ImageView) os[8], (ImageView) os[3], (ImageButton) os[1]
                , (LinearLayout) os[6], (LinearLayout) os[11], (LinearLayout) os[2], (TextView) os[5]
                , (TextView) os[7], (TextView) os[9], (TextView) os[4], (TextView) os[10], (TextView) os[13]
                , (TextView) os[14]
        );
        // Clears the tag that mapBindings used to locate the button, so the view no longer carries
        // it once bound.
        backButton.setTag(null);
        this.rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and then reset under the lock. A setViewModel that runs during this
        // pass therefore sets a fresh bit and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        BindingCommand viewModelLoginByPhoneCommand = null;
        // Read once into a local, so the same model is used for the whole pass even if
        // setViewModel runs meanwhile.
        com.syritra.pandora.viewmodle.menu.LoginViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the command stays null, and null is what gets passed to the
            // adapter below.
            if (viewModel != null) {
                // read viewModel.loginByPhoneCommand
                viewModelLoginByPhoneCommand = viewModel.loginByPhoneCommand;
            }
        }
        // Same mask as above. Right after construction the flags are 0x2 (invalidateAll overwrote
        // the initial -1), so the adapter runs once with whatever model is set at that time.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindClickCommand(this.backButton, viewModelLoginByPhoneCommand, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids are generated here: the view model is the only variable, so it is told by type.
        if (variable instanceof LoginViewModel) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }
}
