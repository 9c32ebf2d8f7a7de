/*
 * Non-cancelable dialog showing a title, a confirm label and one text made of content followed by
 * message, with the content part underlined. The constructor only stores the strings and the
 * listener; onCreate inflates the binding and fills the views from them. Tapping the icon only
 * closes the dialog. Tapping the confirm text closes it first and then passes the tapped view to
 * the listener.
 */
package com.syritra.pandora.utils.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.syritra.pandora.UnderlinedTextBinding;

import me.alnerix.imaging.R;

/**
 * description: 带下划线文案的确认弹窗
 */
public class ConfirmDialog extends Dialog {

    private View.OnClickListener confirmListener;
    private String message;
    private String title;
    private String content;
    private String confirmText;
    private UnderlinedTextBinding binding;

    /**
     * Shows message with one button; confirm runs after the tap has closed the dialog.
     */
    public static void show(Context context, String message, String confirmText, Runnable confirm) {
        // Empty content and title keep the layout's default title text and put the underline
        // boundary at zero. The confirm Runnable is called unconditionally on tap, so it must be
        // non-null.
        new ConfirmDialog(context, message, "", "", confirmText, view -> confirm.run()).show();
    }

    public ConfirmDialog(Context context, String message, String content, String title, String confirmText, View.OnClickListener confirmListener) {
        super(context);
        this.message = message;
        this.content = content;
        this.title = title;
        this.confirmText = confirmText;

        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setWindowAnimations(R.style.CommonDialogAnimation);
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131493033, null, false);
        setContentView(binding.getRoot());
        setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            binding.secondText.setText(title);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            binding.firstText.setText(confirmText);
        }

        // The boundary is the content length, which marks where content ends inside content +
        // message; with content "ab" and message "cd" the boundary is 2 in "abcd". Content must be
        // non-null because length() is called directly.
        binding.underlinedText.setLastUnderlineCharIndex(content.length());
        binding.underlinedText.setText(content + message);

        binding.icon.setOnClickListener(view -> {
            dismiss();

        });
        // The dialog is dismissed before the listener runs, so the listener acts on a closed
        // dialog; a null listener makes the button only close it.
        binding.firstText.setOnClickListener(view -> {
            dismiss();
            if (confirmListener != null)
                confirmListener.onClick(view);

        });
    }


}
