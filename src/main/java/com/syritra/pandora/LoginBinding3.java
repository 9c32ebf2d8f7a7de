/*
 * Binds a phone login layout to a LoginViewModel in both directions. The phone text and the icon's
 * visibility flow from the model into the views, and text typed into the EditText flows back into
 * viewModel.phone. Two observables are watched under local ids 0 and 1. Their callbacks and
 * setViewModel each set a bit in mDirtyFlags, and executeBindings takes and clears those bits,
 * then updates only the views whose bits are set.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public class LoginBinding3 extends DataBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2, the EditText and the icon, are absent because mapBindings finds them by
        // their binding tags. Only views found by id alone need entries here.
        sViewsWithIds.put(R.id.layout_phone, 3);
        sViewsWithIds.put(R.id.tv_get_code, 4);
    }

    // views
    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final ImageView passwordVisibleIcon;
    // Inverse Binding Event Handlers
    private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        // Runs when the EditText's text changes and writes that text into viewModel.phone. With no
        // model or no phone field, the typed text is dropped.
        @Override
        public void onChange() {
            String xIsstring = TextViewBindings.getTextString(phoneEditText);
            // is viewModel.phone null?
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            ObservableField<String> viewModelPhone = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {



                    viewModelPhone.set(xIsstring);
                }
            }
        }
    };

    public LoginBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoginBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields tracked, matching local ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (EditText) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.phoneEditText.setTag(null);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.passwordVisibleIcon = (ImageView) bindings[2];
        this.passwordVisibleIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the all bit. Every mask in executeBindings includes it, so a full pass
            // rereads every value and rebinds every view.
            mDirtyFlags = 0x8L;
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
        switch (localFieldId) {
            case 0:
                // Local id 0 is the registration made for viewModel.phone and id 1 the one for
                // viewModel.clearIconVisibility, both made through updateRegistration in
                // executeBindings.
                return onChangeViewModelField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelField(ObservableField<String> viewModelField, int fieldId) {
        switch (fieldId) {
            // fieldId 0 stands for the whole observable changing. Any other id is ignored and
            // returns false, so no rebind is requested.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableInt viewModelCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property id 1, then requests a pass that rereads all three model values because
        // of bit 0x4.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPhoneGet = null;
        LoginViewModel viewModel = mViewModel;
        TextViewBindings.OnTextChangedListener viewModelCodeTextWatcher = null;
        // Stays 0 when the model or the field is null. 0 is View.VISIBLE, so the icon then shows.
        int viewModelClearIconVisibilityGet = 0;
        ObservableField<String> viewModelPhone = null;
        ObservableInt viewModelClearIconVisibility = null;
        BindingCommand viewModelClearCodeCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers phone, viewModel and all. For example, a change to phone alone sets 0x1:
            // 0x1 & 0xd is nonzero, so the text is reread, while 0x1 & 0xe and 0x1 & 0xc are zero,
            // so visibility, watcher and command stay as they were.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Points local field 0 at the current phone observable, or drops the listener when
                // it is null, so a new model's field is watched instead of the old one.
                updateRegistration(0, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.clearIconVisibility
                    viewModelClearIconVisibility = viewModel.clearIconVisibility;
                }
                updateRegistration(1, viewModelClearIconVisibility);

                if (viewModelClearIconVisibility != null) {
                    // read viewModel.clearIconVisibility.get()
                    viewModelClearIconVisibilityGet = viewModelClearIconVisibility.get();
                }
            }
            // The watcher and command are plain references, not observables, so they are reread
            // only on a model change (0x4) or a full pass (0x8).
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.codeTextWatcher
                viewModelCodeTextWatcher = viewModel.codeTextWatcher;
                // read viewModel.clearCodeCommand
                viewModelClearCodeCommand = viewModel.clearCodeCommand;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindings.setTextIfChanged(this.phoneEditText, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The inverse listener goes in with the model's watcher, so typed text reaches
            // viewModel.phone.
            TextViewBindings.bindTextWatcher(this.phoneEditText
                    , null
                    , viewModelCodeTextWatcher
                    , null
                    , inverseBindingListener);

            BindingAdapters.bindClickCommand(this.passwordVisibleIcon, viewModelClearCodeCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.passwordVisibleIcon.setVisibility(viewModelClearIconVisibilityGet);
        }
    }
    // dirty flag: 0x1 viewModel.phone, 0x2 viewModel.clearIconVisibility, 0x4 viewModel, 0x8 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids are generated here: the view model is the only variable, so it is told by type.
        if (variable instanceof LoginViewModel) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        // A null variable lands here because instanceof is false for null. variableId is never
        // checked.
        return false;
    }
}
