/*
 * Abstract data-binding holder for a sheet-style layout. It keeps a logo, a content area, three
 * row layouts and several texts as public final fields, and exposes two of its views under a
 * second name.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ProfileBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Also published as outsideView. Both fields point at the one object, so a change made through
     * either name, such as visibility or a click listener, lands on the same view.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout middleLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView footerText;

    /** The coupon row's text: the cash view the layout binds. */
    @NonNull
    public final TextView couponText;

    /** The area around the sheet: the same view as dividerView. */
    @NonNull
    public final View outsideView;

    /**
     * footerLayout, actionLayout, nameText and idText are accepted but not stored; cashText has no
     * field of its own and is reachable only as couponText.
     */
    protected ProfileBinding3(Object obj, View view, int i,
                             ImageView logoImage,
                             LinearLayout contentLayout,
                             LinearLayout footerLayout,
                             View dividerView,
                             RelativeLayout topLayout,
                             RelativeLayout middleLayout,
                             RelativeLayout actionLayout,
                             RelativeLayout bottomLayout,
                             TextView captionText,
                             TextView nameText,
                             TextView idText,
                             TextView cashText,
                             TextView valueText,
                             TextView unitText,
                             TextView hintText,
                             TextView footerText) {
        super(obj, view, i);
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.captionText = captionText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.hintText = hintText;
        this.footerText = footerText;
        // couponText takes the cashText argument, the twelfth view parameter, so a subclass must
        // pass the coupon view in that slot.
        this.couponText = cashText;
        this.outsideView = dividerView;
    }

}
