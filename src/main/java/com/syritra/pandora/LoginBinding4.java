/*
 * Binds a login view model to a phone-input layout: the phone text goes both ways, a clear icon
 * takes its visibility and click command from the model, and a hint text follows the phone hint.
 * Observable changes and setViewModel set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits under the lock, re-reads only the model fields
 * the bits cover and updates only the matching views, while inputListener copies typed text back
 * into the model.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public class LoginBinding4 extends LoginBinding2  {


    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each key mapBindings looks up to a slot in the bindings array; its two keys land in
     * slots 4 and 5, which the constructor casts to a TextView and an ImageButton.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297224, 4);
        sViewsWithIds.put(2131296688, 5);
    }
    // views
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final LinearLayout container;
    // listeners
    private InverseBindingListener inputListener = new InverseBindingListener() {
        // Each step checks for null, so with no view model or no phone field the edited text is
        // dropped.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.phone
            String phoneString = TextViewBindings.getTextString(phoneInput);
            LoginViewModel viewModel = LoginBinding4.this.viewModel;
            ObservableField<String> viewModelPhone = null;
            boolean viewModelPhoneJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
            }
            if (viewModelPhoneJavaLangObjectNull) {


                viewModelPhone.set(phoneString);
            }
        }
    };
    // dirty flags: 0x1 phone, 0x2 clearIconVisibility, 0x4 phoneHint, 0x8 viewModel, 0x10 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * Collects six views under root into a bindings array whose slots the private constructor
     * casts: 0 container, 2 EditText, 3 image view, 1 and 4 TextViews, 5 ImageButton.
     */
    public LoginBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    private LoginBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed fields, matching the local ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (EditText) bindings[2]
                , (ImageButton) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.phoneInput.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit set so the first pass binds every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask executeBindings tests (0x19, 0x1a, 0x1c, 0x18), so the next
            // pass refreshes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 before the constructor runs
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match those given to updateRegistration: 0 phone, 1 clearIconVisibility, 2
        // phoneHint; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelClearIconVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // Only field id 0, the whole-object change, sets the phone bit; any other id returns false
        // and leaves the flags unchanged.
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClearIconVisibility(android.databinding.ObservableInt ViewModelClearIconVisibility, int fieldId) {
        // Same rule as for phone, with bit 0x2.
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPhoneHint(android.databinding.ObservableField<java.lang.String> ViewModelPhoneHint, int fieldId) {
        // Same rule, with bit 0x4.
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies in every mask executeBindings tests, so a new model has all its fields
            // re-read and its observers re-registered.
            mDirtyFlags |= 0x8L;
        }
        // BR.viewModel
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LoginViewModel viewModel = this.viewModel;
        // viewModel.clearIconVisibility
        ObservableInt viewModelClearIconVisibility = null;
        // viewModel.phone
        ObservableField<String> viewModelPhone = null;
        // viewModel.clearIconVisibility.get()
        int viewModelClearIconVisibilityGet = 0;
        // viewModel.phone.get()
        String phoneString = null;
        // viewModel.codeTextWatcher
        TextViewBindings.OnTextChangedListener viewModelCodeTextWatcher = null;
        // viewModel.clearCodeCommand
        BindingCommand viewModelClearCodeCommand = null;
        // viewModel.phoneHint
        ObservableField<String> viewModelPhoneHint = null;
        // viewModel.phoneHint.get()
        String viewModelPhoneHintGet = null;


        // 0x1f is the union of all five bits; with none set nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is phone, viewModel and invalidate-all: a phone change alone (0x1) re-reads the
            // text without touching the hint or icon.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    // Registering even when null drops any observer left on the previous model's
                    // phone field.
                    updateRegistration(0, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        phoneString = viewModelPhone.get();
                    }
            }
            // 0x1a covers clearIconVisibility, viewModel and invalidate-all.
            if ((dirtyFlags & 0x1aL) != 0) {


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

            // 0x1c covers phoneHint, viewModel and invalidate-all.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneHint
                    viewModelPhoneHint = viewModel.phoneHint;
                }
                updateRegistration(2, viewModelPhoneHint);
                if(viewModelPhoneHint != null) { viewModelPhoneHintGet = viewModelPhoneHint.get(); }

            }
            // 0x18: the text watcher and clear command are plain fields, not observed, so they
            // refresh only when the model is replaced or all is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeTextWatcher
                    viewModelCodeTextWatcher = viewModel.codeTextWatcher;
                    // read viewModel.clearCodeCommand
                    viewModelClearCodeCommand = viewModel.clearCodeCommand;
                }
            }
        }
        // Views are touched only for dirty bits; with no model the input is given a null text.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindings.setTextIfChanged(this.phoneInput, phoneString);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // inputListener is passed so user edits flow back into viewModel.phone through
            // onChange.
            TextViewBindings.bindTextWatcher(this.phoneInput, null, viewModelCodeTextWatcher, null, inputListener);
            BindingAdapters.bindClickCommand(this.imageView, viewModelClearCodeCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The value defaults to 0, which is View.VISIBLE, when the model or its field is null.
            this.imageView.setVisibility(viewModelClearIconVisibilityGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindings.setTextIfChanged(this.hintText, viewModelPhoneHintGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids are generated here: the view model is the only variable, so it is told by type.
        if (variable instanceof LoginViewModel) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        // Any other object returns false, whatever the id.
        return false;
    }
}
