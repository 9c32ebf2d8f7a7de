/*
 * Abstract ViewDataBinding for a login menu with a logo, back and close controls, a WeChat icon
 * and agreement texts. The protected constructor stores some of its views in final fields, and a
 * subclass implements setViewModel to hold the LoginViewModel.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public abstract class LoginMenuBinding extends ViewDataBinding {

    // variables
    protected LoginViewModel viewModel;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final ImageView wechatView;
    @NonNull
    public final TextView agreementView;
    @NonNull
    public final TextView privacyView;


    /**
     * Fields follow the assignments here, not the parameter names: buttonContainer holds
     * phoneLoginContainer and privacyView holds phoneView. The buttonContainer, groLoginContainer,
     * proView, groView, wechatLabel, privacyView and accountLoginView arguments are not kept, so
     * changing what the subclass passes can move what these fields show.
     */
    protected LoginMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView closeView,
                               ImageView logoView,
                               ImageView wechatView,
                               ImageButton backButton,
                               LinearLayout phoneLoginContainer,
                               LinearLayout buttonContainer, LinearLayout groLoginContainer, TextView proView,
                               TextView phoneView, TextView groView, TextView wechatLabel, TextView agreementView,
                               TextView privacyView, TextView accountLoginView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
        this.logoView = logoView;
        this.wechatView = wechatView;
        this.backButton = backButton;
        this.buttonContainer = phoneLoginContainer;
        this.agreementView = agreementView;
        this.privacyView = phoneView;
    }
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}
