/*
 * Abstract ViewDataBinding that exposes three image views, two RelativeLayout containers and a
 * count text as final fields. A subclass supplies them through the protected constructor.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ThreeImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ImageView centerIcon;
    @NonNull
    public final RelativeLayout leftContainer;
    @NonNull
    public final RelativeLayout rightContainer;
    @NonNull
    public final TextView countView;

    /**
     * Fields take arguments by position, not by name: leftIcon holds avatarView, rightIcon holds
     * nextView, centerIcon holds iconView, leftContainer holds contentContainer and rightContainer
     * holds sourceContainer. Every view argument is kept, and only the count text keeps its name.
     */
    protected ThreeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView avatarView,
                                ImageView nextView,
                                ImageView iconView,
                                RelativeLayout contentContainer,
                                RelativeLayout sourceContainer,
                                TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = avatarView;
        this.rightIcon = nextView;
        this.centerIcon = iconView;
        this.leftContainer = contentContainer;
        this.rightContainer = sourceContainer;
        this.countView = countView;
    }

}
