package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for a message detail page: icon, title, time, content and the jump row.
 */
public abstract class MineMessageDetailBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView ivIcon;

    @NonNull
    public final View jumpLine;

    @NonNull
    public final LinearLayout jumpLayout;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvJump;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    protected MineMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView ivIcon,
        View jumpLine,
        LinearLayout jumpLayout,
        NestedScrollView nestView,
        TextView tvContent,
        TextView tvJump,
        TextView tvTime,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.jumpLine = jumpLine;
        this.jumpLayout = jumpLayout;
        // nestView (nest_view) is bound by the layout but read by no caller, so it gets no field.
        this.tvContent = tvContent;
        this.tvJump = tvJump;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

}
