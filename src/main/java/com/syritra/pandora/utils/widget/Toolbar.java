/*
 * Title bar built on FrameLayout: the three-argument constructor inflates a data-bound layout with
 * a left icon, title and right icon, applies styled attributes, and appends a bottom divider. The
 * other two constructors chain to it, so mBinding is always set before any setter runs. By
 * default, clicking the left icon closes the hosting Activity. The setters change the bound views
 * afterwards.
 */
package com.syritra.pandora.utils.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syritra.pandora.ImageTextLayoutBinding;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DensityUtils;

import me.alnerix.imaging.R;

public class Toolbar extends FrameLayout {
    private ImageTextLayoutBinding mBinding;

    public Toolbar(@NonNull Context context) {
        this(context, null);
    }

    public ImageTextLayoutBinding getBinding() {
        return mBinding;
    }

    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBackButtonVisiable(boolean isVisiable) {
        mBinding.leftIcon.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    public void setBackCRes(int imageRes) {
        // -1 means no resource and leaves the current image unchanged.
        if (imageRes != -1) {
            mBinding.leftIcon.setImageResource(imageRes);
        }
    }

    public void setBackGround(int color) {
        mBinding.container.setBackgroundColor(color);
    }

    public void setBackGroundAlfAlpha(int alpha) {
        // Negative alpha is ignored. mutate() stops the alpha change from reaching other users of
        // the same drawable. The background is non-null after the constructor has called
        // setBackGround.
        if (alpha >= 0) {
            mBinding.container.getBackground().mutate().setAlpha(alpha);
        }
    }

    public void setConfirmIconRes(int resId) {
        // The constructor may have made this icon INVISIBLE, so setting an image also shows it.
        if (mBinding.rightIcon.getVisibility() != VISIBLE)
            mBinding.rightIcon.setVisibility(VISIBLE);
        mBinding.rightIcon.setImageResource(resId);
    }

    public void setOnBackClickListener(OnClickListener confirmClickListener) {
        // This replaces the default close-Activity listener set in the constructor.
        mBinding.leftIcon.setOnClickListener(confirmClickListener);
    }

    public void setOnConfirmClickListener(OnClickListener confirmClickListener) {
        mBinding.rightIcon.setOnClickListener(confirmClickListener);
    }

    public void setShowTitle(boolean isShowTitle) {
        mBinding.titleView.setVisibility(isShowTitle ? VISIBLE : GONE);
    }

    public void setTbTitle(int titleRes) {
        // The constructor passes -1 when the title attribute is absent, so the title stays
        // unchanged.
        if (titleRes != -1) {
            mBinding.titleView.setText(titleRes);
        }
    }

    public void setTitleColor(int titleColor) {
        // The argument is a color resource id, not a color value, and -1 skips the change.
        if (titleColor != -1) {
            mBinding.titleView.setTextColor(getResources().getColor(titleColor));
        }
    }

    public void setTitleText(String text) {
        // Null or empty text is ignored and keeps the current title.
        if (!TextUtils.isEmpty(text)) {
            mBinding.titleView.setText(text);
        }
    }

    public void setTransparentState(boolean isTrans) {
        // Icon, background and title color are switched together between two fixed resource sets.
        mBinding.leftIcon.setImageResource(isTrans ? 2131230911
                : 2131230910);
        mBinding.container.setBackgroundColor(getResources().getColor(isTrans
                ? 2131099930 : R.color.colorPrimary));
        mBinding.titleView.setTextColor(getResources().getColor(isTrans ? 2131099940 : 2131099688));
    }

    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated layout becomes this view's first child.
        mBinding = DataBindingUtil.
                inflate(LayoutInflater.from(getContext()), 2131492930, Toolbar.this, true);

        // Missing attributes fall back to these defaults: both icons shown, no title,
        // primary-color background, divider hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.syritra.pandora.R.styleable.Toolbar);
        boolean isShowComfirmIcon = typedArray.getBoolean(23, true);
        boolean isShowBackIcon = typedArray.getBoolean(22, true);
        int titleText = typedArray.getResourceId(24, -1);
        int backGroundColor = typedArray.getColor(20,
                getResources().getColor(R.color.colorPrimary));
        boolean isShowDividerLine = typedArray.getBoolean(21, false);
        // Hidden icons use INVISIBLE rather than GONE, so they keep their layout space.
        mBinding.rightIcon.setVisibility(isShowComfirmIcon ? VISIBLE : INVISIBLE);
        mBinding.leftIcon.setVisibility(isShowBackIcon ? VISIBLE : INVISIBLE);
        setTbTitle(titleText);
        setBackGround(backGroundColor);
        // Only an Activity context is acted on: the keyboard is hidden for the focused view,
        // RESULT_CANCELED is set, and the Activity finishes. Any other context makes the click do
        // nothing.
        mBinding.leftIcon.setOnClickListener((v) -> {
            if (getContext() instanceof Activity) {
                View view = ((Activity) getContext()).getWindow().getCurrentFocus();
                CommonUtils.hideKeyboard(getContext(), view);
                ((Activity) getContext()).setResult(Activity.RESULT_CANCELED);
                ((Activity) getContext()).finish();
            }
        });
        // This is recycled only after the last attribute read.
        typedArray.recycle();
        View dividerLine = new View(context);
        dividerLine.setBackgroundColor(Color.parseColor("#e6e6e6"));
        // The divider spans the full width, is 0.5dp tall converted to pixels, and sits at the
        // bottom. It is added after the inflated layout, so it draws on top.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.
                dpToPx(0.5f), Gravity.BOTTOM);
        dividerLine.setLayoutParams(layoutParams);
        addView(dividerLine);
        dividerLine.setVisibility(isShowDividerLine ? VISIBLE : GONE);
    }
}
