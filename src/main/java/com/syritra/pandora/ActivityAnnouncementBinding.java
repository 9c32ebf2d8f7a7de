/*
 * Holds the announcement screen's five views as final public fields. They are assigned once in the
 * constructor and never rebound, so a generated subclass maps them by id and passes them in.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Abstract binding for the announcement screen (layout/activity_announcement): close button, title, content
 * and the link row with its text.
 */
public abstract class ActivityAnnouncementBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final View layoutLink;
    @NonNull
    public final TextView tvLink;

    protected ActivityAnnouncementBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivClose
            , TextView tvTitle
            , TextView tvContent
            , View layoutLink
            , TextView tvLink) {
        // localFieldCount sizes ViewDataBinding's table of observed fields;
        // ActivityAnnouncementBinding2 passes 0, so nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.layoutLink = layoutLink;
        this.tvLink = tvLink;
    }
}
