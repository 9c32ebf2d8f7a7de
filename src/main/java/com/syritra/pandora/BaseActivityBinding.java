package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syritra.pandora.utils.widget.Toolbar;

/**
 * Binding for the frame every BaseActivity sets first: the title bar, the container the screen's
 * own layout goes into, and a stub for the error view.
 */
public abstract class BaseActivityBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final Toolbar titleBar;

    @NonNull
    public final ViewStubProxy viewStubProxy;

    protected BaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout contentContainer,
        FrameLayout rootLayout,
        LinearLayout llRoot,
        Toolbar titleBar,
        ViewStubProxy viewStubProxy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.rootLayout = rootLayout;
        // llRoot (ll_root) is bound by the layout but read by no caller, so it gets no field.
        this.titleBar = titleBar;
        this.viewStubProxy = viewStubProxy;
    }

}
