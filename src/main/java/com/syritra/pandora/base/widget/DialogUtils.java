/*
 * Builds the app's common dialogs: a two-button notice, a one-button notice, a login prompt that
 * reuses the one-button form, and a system AlertDialog that sends the user to the app settings
 * page. The notice builders inflate a layout, fill in title, content and button text, wire each
 * button to dismiss and then run its callback, and pass through setDialogAnimation and
 * setTransparentBackground before showing. They show nothing for a null context or for an Activity
 * that is finishing or destroyed.
 */
package com.syritra.pandora.base.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syritra.pandora.AppSettingsHelper;
import com.syritra.pandora.base.R;

/**
 * 公共弹框工具类
 */
public class DialogUtils {

    /**
     * Does nothing when the dialog has no window.
     */
    public static void setDialogAnimation(Dialog dialog) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.CommonDialogAnimation);
        }
    }

    /**
     * Clears the window background so only the inflated layout's own background shows.
     */
    public static void setTransparentBackground(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * 两个按钮的公共弹框
     *
     * @param cancelTxt    取消按钮文本
     * @param onCancelRun  取消执行操作
     * @param confirmTxt   确认按钮文本
     * @param onConfirmRun 确认执行操作
     */
    public static void showNoticeDialog(Context mActivity, String title, String contentTxt, String cancelTxt,
                                        Runnable onCancelRun, String confirmTxt, Runnable onConfirmRun) {
        // A null context returns at once; a non-Activity context skips the finishing and destroyed
        // check below.
        if (mActivity == null) {
            return;
        }

        if (mActivity instanceof Activity) {
            Activity ma = (Activity) mActivity;
            if (ma.isDestroyed() || ma.isFinishing()) {
                return;
            }
        }
        // The layout must provide tv_title, tv_content, tv_sure, tv_cancel and iv_close; an empty
        // title or button text keeps whatever text the layout already has.
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.base_dialog_notice, null, false);

        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // Back presses and outside touches do not close it; only the buttons and the close icon
        // do.
        dialog.setCancelable(false);

        if (!TextUtils.isEmpty(title)) {
            ((TextView) dialogView.findViewById(R.id.tv_title)).setText(title);
        }
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText(contentTxt);
        if (!TextUtils.isEmpty(confirmTxt)) {
            ((TextView) dialogView.findViewById(R.id.tv_sure)).setText(confirmTxt);
        }
        // The dialog is dismissed before the callback runs; a null callback just closes it.
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (onConfirmRun != null) {
                onConfirmRun.run();
            }
        });
        if (!TextUtils.isEmpty(cancelTxt)) {
            ((TextView) dialogView.findViewById(R.id.tv_cancel)).setText(cancelTxt);
        }
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (onCancelRun != null) {
                onCancelRun.run();
            }
        });
        // The close icon dismisses without running either callback.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        setDialogAnimation(dialog);
        setTransparentBackground(dialog);
        dialog.show();
    }

    /**
     * 单个按钮的公共弹框
     *
     * @param title         标题
     * @param contentTxt    弹框内容
     * @param confirmTxt    确认按钮内容
     * @param onConfirmRun  确认按钮事件回调
     */
    public static Dialog showSingleButtonDialog(Context mActivity, String title, CharSequence contentTxt,
                                                String confirmTxt, Runnable onConfirmRun) {
        // Same guards as the two-button dialog, but reported to the caller as a null return.
        if (mActivity == null) {
            return null;
        }

        if (mActivity instanceof Activity) {
            Activity ma = (Activity) mActivity;
            if (ma.isDestroyed() || ma.isFinishing()) {
                return null;
            }
        }
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.base_dialog_notice_single, null, false);

        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        if (!TextUtils.isEmpty(title)) {
            ((TextView) dialogView.findViewById(R.id.tv_title)).setText(title);
        }
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText(contentTxt);
        if (!TextUtils.isEmpty(confirmTxt)) {
            ((TextView) dialogView.findViewById(R.id.tv_sure)).setText(confirmTxt);
        }
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            if (onConfirmRun != null) {
                onConfirmRun.run();
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        setDialogAnimation(dialog);
        setTransparentBackground(dialog);
        dialog.show();
        // Returned so the caller can dismiss it from code.
        return dialog;
    }

    public static void showLoginDialog(Context mActivity, Runnable onConfirmRun) {
        // A null title leaves the layout's default title, and the wrapping lambda lets
        // onConfirmRun be null.
        showSingleButtonDialog(mActivity, null, "立即登录继续此操作？", "立即登录", () -> {
            if (onConfirmRun != null) {
                onConfirmRun.run();
            }
        });
    }

    /**
     * 显示提示信息
     * @param context   上下文
     * @param permissionNames   权限对应的提示
     */
    public static void showPermissionDialog(Context context, String permissionNames) {
        // Unlike the builders above, this checks no Activity state. The title is empty,
        // permissionNames is formatted into the message resource, and the positive button opens
        // this app's settings page by package name before closing the dialog.
        new AlertDialog.Builder(context).setTitle("")
                .setMessage(context.getString(R.string.permission_grand_tips_adapter, permissionNames))
                .setPositiveButton(R.string.permission_grand_go_to, (dialog, which) -> {
                    AppSettingsHelper.openAppSettings(context.getPackageName());
                    dialog.cancel();
                }).setNegativeButton("取消", (dialog, which) -> dialog.cancel()).create().show();
    }
}
