/*
 * Shows toasts through shared static state: the last toast, the position, optional colours and an
 * optional custom view held weakly. Some helpers post to a main-thread Handler (success, warning,
 * info, formatted), while showLong, showBlank and showResourceLong call showToast on the caller's
 * thread, which then needs to be the main thread. showToast cancels the previous toast, builds the
 * new one from the custom view if that view is still reachable or from plain text otherwise, then
 * applies background and position and shows it. A custom view set by showCustomLayout or
 * setCustomView stays in use for later toasts until setCustomView(null) clears it.
 */
package com.syritra.pandora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syritra.pandora.base.BaseApp;

import java.lang.ref.WeakReference;

public final class ToastUtils {

    /**
     * This field is kept so cancelToast can dismiss the previous toast before a new one appears.
     */
    private static Toast currentToast;
    /**
     * The default position is bottom centre. showCustomLayout and setCustomView switch it to
     * CENTER with zero offsets, and it stays there until setPosition changes it.
     */
    private static int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private static int xOffset = 0;
    /**
     * 120 dp is converted to pixels and rounded by adding 0.5 before truncation. At density 2.0
     * this gives 240.5, so 240; at 1.5 it gives 180.5, so 180. It is computed once at class load,
     * so BaseApp must be ready by then.
     */
    private static int yOffset = (int) (120 * BaseApp.getApp().getResources()
            .getDisplayMetrics().density + 0.5);

    /**
     * 0x12000000 is a sentinel meaning no colour was chosen. While the field holds it, showToast
     * keeps the toast's own background.
     */
    private static int backgroundColor = 0x12000000;
    /**
     * -1 means no background resource is set. Any other value takes precedence over
     * backgroundColor.
     */
    private static int backgroundRes = -1;

    /**
     * This uses the same sentinel as backgroundColor. While it is unchanged, the text is passed
     * through without a colour span.
     */
    private static int textColor = 0x12000000;
    /**
     * The view is held weakly, so once it is collected showToast falls back to a plain text toast.
     */
    private static WeakReference<View> customViewRef;

    /**
     * The handler is bound to the main looper, so posted toasts are built and shown on the UI
     * thread whatever thread calls in.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showWarningResource(@StringRes int warnId) {
        showWarningFromRes(warnId);
    }

    public static void showWarningFromRes(int warnId) {
        showWarning(BaseApp.getApp().getString(warnId));
    }

    public static void showSuccessFromRes(int successId) {
        showSuccess(BaseApp.getApp().getString(successId));
    }

    public static void postInfo(final CharSequence message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(message, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showSuccess(final CharSequence text) {
        handler.post(() -> {
            // The layout is inflated inside the posted task, so it is set up before the toast that
            // uses it, on the same thread.
            showCustomLayout(com.syritra.pandora.base.R.layout.base_toast_success);
            showToast(text, Toast.LENGTH_SHORT);
        });
    }


    public static void showWarning(final CharSequence text) {
        handler.post(() -> {
            showCustomLayout(com.syritra.pandora.base.R.layout.base_toast_warn);
            showToast(text, Toast.LENGTH_SHORT);
        });
    }

    /**
     * This runs on the caller's thread and reuses any custom view still set. After showSuccess,
     * for instance, this text appears in the success layout.
     */
    public static void showLong(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showWarningText(CharSequence text) {
        showWarning(text);
    }

    public static void setPosition(final int gravity, final int xOffset, final int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    /**
     * With a custom view set, the message TextView keeps its previous text, because showToast
     * skips setText for empty text.
     */
    public static void showBlank() {
        showToast("", Toast.LENGTH_SHORT);
    }

    public static void showResourceLong(@StringRes int resId) {
        // Clearing the custom view first makes this text show as a plain toast. It also moves the
        // position to CENTER.
        setCustomView(null);
        showResource(resId, Toast.LENGTH_LONG);
    }

    //在Base封装吐丝
    public static void showCustomLayout(@LayoutRes int layout) {
        // The view is inflated without a parent, and only the weak reference keeps it, so it may
        // be collected if no toast uses it soon.
        LayoutInflater inflater = (LayoutInflater) BaseApp.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layout, null);
        customViewRef = new WeakReference<>(view);
        ToastUtils.setPosition(Gravity.CENTER, 0, 0);
    }

    private static void showFormatted(final String format, int duration, final Object... args) {
        // For example, "%d left" with args {3} gives "3 left". A format that does not fit its args
        // throws from String.format.
        showToast(String.format(format, args), duration);
    }

    private static void showToast(final CharSequence text, final int duration) {
        // Cancelling first means the new toast replaces the old one instead of waiting behind it.
        cancelToast();
        boolean isCreateToast = false;
        if (customViewRef != null) {
            final View customView = customViewRef.get();
            if (customView != null) {
                // The message is set only when the text is non-empty and the layout contains
                // tv_message_toast. Otherwise the layout's existing text is shown.
                if (!TextUtils.isEmpty(text) && customView.findViewById(com.syritra.pandora.base.R.id.tv_message_toast) != null)
                    ((TextView) customView.findViewById(com.syritra.pandora.base.R.id.tv_message_toast)).setText(text);
                currentToast = new Toast(BaseApp.getApp());
                currentToast.setView(customView);
                currentToast.setDuration(duration);
                isCreateToast = true;
            }
        }

        if (!isCreateToast) {
            if (textColor != 0x12000000) {
                final SpannableString span = new SpannableString(text);
                span.setSpan(new ForegroundColorSpan(textColor),
                        0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentToast = Toast.makeText(BaseApp.getApp(), span, duration);
            } else {
                currentToast = Toast.makeText(BaseApp.getApp(), text, duration);
            }
        }
        View toastView = currentToast.getView();
        // backgroundColor applies only when no resource is set and the colour differs from the
        // sentinel.
        if (backgroundRes != -1) toastView.setBackgroundResource(backgroundRes);
        else if (backgroundColor != 0x12000000) {
            toastView.setBackgroundColor(backgroundColor);
        }
        currentToast.setGravity(gravity, xOffset, yOffset);
        currentToast.show();
    }

    public static void setCustomView(@Nullable View layout) {
        // Passing null makes later toasts plain text. In either case the position becomes CENTER
        // with zero offsets.
        if (layout == null) {
            customViewRef = null;
        } else {
            customViewRef = new WeakReference<>(layout);
        }
        setPosition(Gravity.CENTER, 0, 0);
    }

    public static void postFormatted(final String format, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showFormatted(format, Toast.LENGTH_SHORT, args);
            }
        });
    }

    private static void showResource(@StringRes int resId, int duration) {
        showToast(BaseApp.getApp().getResources().getText(resId).toString(), duration);
    }

    public static void cancelToast() {
        // The null check makes repeated calls harmless, and clearing the field stops a cancelled
        // toast from being cancelled again.
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }
}
