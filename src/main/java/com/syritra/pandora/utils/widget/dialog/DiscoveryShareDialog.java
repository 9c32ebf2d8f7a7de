/*
 * Share sheet with three buttons, each of which closes the dialog and then forwards the click to
 * an optional listener supplied by the caller. The setters return the dialog, so calls can be
 * chained before show(). The listener fields are read at tap time, so a listener set after
 * onCreate still takes effect. onCreate inflates and binds the panel, positions the window and
 * wires the buttons.
 */
package com.syritra.pandora.utils.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.syritra.pandora.ButtonPanelBinding;

public class DiscoveryShareDialog extends Dialog {

    private ButtonPanelBinding binding;
    private View.OnClickListener onWechatClickListener;
    private View.OnClickListener onMomentsClickListener;
    private View.OnClickListener onCopyClickListener;

    public DiscoveryShareDialog(Context context) {
        // The default constructor applies a fixed theme resource.
        this(context, 2131821179);
    }

    public DiscoveryShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DiscoveryShareDialog setOnWechatClickListener(View.OnClickListener listener) {
        this.onWechatClickListener = listener;
        return this;
    }

    public DiscoveryShareDialog setOnMomentsClickListener(View.OnClickListener listener) {
        this.onMomentsClickListener = listener;
        return this;
    }

    public DiscoveryShareDialog setOnCopyClickListener(View.OnClickListener listener) {
        this.onCopyClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(2131493051, null);
        // bind is used because the view was inflated directly rather than through
        // DataBindingUtil.inflate; binding is non-null only after onCreate.
        binding = DataBindingUtil.bind(contentView);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        window.setWindowAnimations(2131821175);
        // The attributes object is edited in place: x is zeroed, y comes from getScreenHeight(),
        // and the window spans the full width with wrapped height.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = ScreenUtils.getScreenHeight();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The edited attributes are passed back through onWindowAttributesChanged so that the
        // window picks up the new position and size.
        onWindowAttributesChanged(layoutParams);

        setCanceledOnTouchOutside(true);

        bindClickListeners();
    }

    /**
     * The middle button goes to the copy listener, btnPositive to the WeChat listener and
     * btnNegative to the moments listener. Each handler dismisses first, and a button whose
     * listener is unset only closes the sheet.
     */
    private void bindClickListeners() {
        binding.sdDialogMiddleBtn.setOnClickListener(view -> {
            dismiss();
            if (onCopyClickListener != null) {
                onCopyClickListener.onClick(view);
            }
        });
        binding.btnPositive.setOnClickListener(view -> {
            dismiss();
            if (onWechatClickListener != null) {
                onWechatClickListener.onClick(view);
            }
        });
        binding.btnNegative.setOnClickListener(view -> {
            dismiss();
            if (onMomentsClickListener != null) {
                onMomentsClickListener.onClick(view);
            }
        });
    }
}
