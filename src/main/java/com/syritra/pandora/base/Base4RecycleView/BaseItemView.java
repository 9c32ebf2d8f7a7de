/*
 * Base for item views that inflate a data-binding layout into themselves, fill the parent's width
 * and wrap their height, then call a subclass init hook.
 */
package com.syritra.pandora.base.Base4RecycleView;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class BaseItemView<T extends ViewDataBinding, D> extends FrameLayout {
    protected T mDataBinding;


    public BaseItemView(@NonNull Context context) {
        super(context);
        // getBindLayout and init run from this constructor, before subclass field initializers, so
        // neither may rely on subclass fields.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getBindLayout(), this, true);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        init();
    }


    protected abstract int getBindLayout();

    protected abstract void bindData(D data);

    protected abstract void init();


}
