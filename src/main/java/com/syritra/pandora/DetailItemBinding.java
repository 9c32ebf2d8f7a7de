/*
 * Binds a profile layout whose RelativeLayout root holds seventeen mapped views, one of them a
 * ViewStub wrapped in a ViewStubProxy. Construction maps the tree into an eighteen-slot array and
 * passes the views to the superclass in the order its constructor takes them. It then links
 * lifecycleHolder back to this binding, tags the root and schedules a first rebind. There are no
 * variables, so executeBindings only clears the dirty flags and then runs any pending bindings of
 * whatever binding lifecycleHolder holds.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class DetailItemBinding extends ProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 17 is the ViewStub, which the constructor wraps in a ViewStubProxy. The superclass
        // takes the views in a different order from their slots; for example, zodiac_sign (slot
        // 14) is passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_avatar, 1);
        sViewsWithIds.put(R.id.iv_sex, 2);
        sViewsWithIds.put(R.id.ll_num, 3);
        sViewsWithIds.put(R.id.bindBd, 4);
        sViewsWithIds.put(R.id.del_profile, 5);
        sViewsWithIds.put(R.id.tv_attention_text, 6);
        sViewsWithIds.put(R.id.tv_bar3, 7);
        sViewsWithIds.put(R.id.line1, 8);
        sViewsWithIds.put(R.id.ll_church, 9);
        sViewsWithIds.put(R.id.ll_work, 10);
        sViewsWithIds.put(R.id.rl_location, 11);
        sViewsWithIds.put(R.id.py_name, 12);
        sViewsWithIds.put(R.id.rl_constellation, 13);
        sViewsWithIds.put(R.id.zodiac_sign, 14);
        sViewsWithIds.put(R.id.photo_wall_login_show, 15);
        sViewsWithIds.put(R.id.photo_wall_logout_reveal, 16);
        sViewsWithIds.put(R.id.sign_photo_wall_login_show, 17);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public DetailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 plus the seventeen ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // getBinding is null until the stub has been inflated with a binding, so before that only
        // this binding's flags are cleared.
        if (lifecycleHolder.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(lifecycleHolder.getBinding());
        }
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    private DetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 0
                , (TextView) os[14], (ImageView) os[2], (ImageView) os[1], (RoundedImageView) os[5], (View) os[8]
                , (LinearLayout) os[3], (LinearLayout) os[15], (LinearLayout) os[9], (RelativeLayout) os[4]
                , (RelativeLayout) os[11], (TextView) os[7], (TextView) os[6], (TextView) os[16], (TextView) os[10]
                , (TextView) os[13], (TextView) os[12]
                , new ViewStubProxy((ViewStub) os[17]));
        this.rootLayout = (RelativeLayout) os[0];
        rootLayout.setTag(null);

        // Registers this binding as the holder's parent, which the holder's inflated content is
        // bound against.
        lifecycleHolder.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
