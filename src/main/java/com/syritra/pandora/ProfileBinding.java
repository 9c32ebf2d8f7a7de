/*
 * Abstract ViewDataBinding for a profile header with an avatar, name, score texts and image views.
 * The protected constructor receives seventeen views, keeps twelve in final fields and passes the
 * rest of its arguments to ViewDataBinding. Several fields are fed from arguments whose names
 * differ, so a reader must go by the assignments, not by matching names.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public abstract class ProfileBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatarView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView levelView;
    @NonNull
    public final TextView scoreView;
    @NonNull
    public final TextView rankView;
    @NonNull
    public final RelativeLayout headerContainer;
    /**
     * The ViewStubProxy wraps a ViewStub, and the view behind it exists only once that stub is
     * inflated, so callers go through the proxy instead of holding a view.
     */
    @NonNull
    public final android.databinding.ViewStubProxy lifecycleHolder;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final TextView dateView;

    /**
     * Assignments decide what each field holds: infoContainer takes actionLayout, actionContainer
     * takes contentContainer, headerContainer takes rootContainer, levelView takes refundView,
     * scoreView takes loginView and rankView takes coinView. The actionContainer, infoContainer
     * and headerContainer arguments, and registerView and tipView, are kept in no field.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView nameView,
                             ImageView coverView,
                             ImageView iconView,
                             RoundedImageView avatarView,
                             View actionContainer,
                             LinearLayout infoContainer,
                             LinearLayout actionLayout,
                             LinearLayout contentContainer,
                             RelativeLayout headerContainer,
                             RelativeLayout rootContainer,
                             TextView refundView,
                             TextView loginView,
                             TextView registerView,
                             TextView coinView,
                             TextView dateView,
                             TextView tipView,
                             android.databinding.ViewStubProxy lifecycleHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.coverView = coverView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.infoContainer = actionLayout;
        this.actionContainer = contentContainer;
        this.headerContainer = rootContainer;
        this.levelView = refundView;
        this.scoreView = loginView;
        this.rankView = coinView;
        this.dateView = dateView;
        this.lifecycleHolder = lifecycleHolder;
    }

}
