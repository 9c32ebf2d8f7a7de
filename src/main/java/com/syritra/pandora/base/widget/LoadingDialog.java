/*
 * Wraps an AlertDialog around a text label and an AnimationLoadingView, keeping the spinner
 * running only while the dialog is up. The window is made transparent with no dim, show sets the
 * text and starts the spinner, and both dismiss and the dialog's own dismiss listener stop it.
 */
package com.syritra.pandora.base.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.base.R;

public class LoadingDialog {
    private AlertDialog dialog;

    private TextView contentView;

    private AnimationLoadingView loadingView;

    public LoadingDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0.f);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_loading, null, false);
        dialog.setView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = view.findViewById(R.id.tv_content);
        loadingView = view.findViewById(R.id.loading_view);
        // Stops the spinner however the dialog closes, not only through dismiss.
        dialog.setOnDismissListener(dialog -> {
            if (loadingView != null) {
                loadingView.stopLoading();
            }
        });
    }

    public void showDefault() {
        show("");
    }

    public void show(String content) {
        try {
            if (dialog != null) {
                dialog.setCancelable(false);
                if (!TextUtils.isEmpty(content)) {
                    contentView.setText(content);
                } else {
                    // Fallback text for a null or empty content.
                    contentView.setText("正在加载中");
                }
                if (loadingView != null) {
                    loadingView.startLoading();
                }
                dialog.show();
            }
        } catch (Exception e) {
            // Failures while showing are printed and swallowed, so callers get no error.
            e.printStackTrace();
        }

    }

    public void dismiss() {
        if (loadingView != null) {
            loadingView.stopLoading();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
