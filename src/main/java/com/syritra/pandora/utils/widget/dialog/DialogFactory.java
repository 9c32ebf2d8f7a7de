/*
 * Builds, wires and shows the app's modal dialogs through static helpers. Many helpers follow the
 * same sequence: inflate a data-binding layout, put its root in a new Dialog, set cancel rules and
 * sizes, attach click listeners that dismiss and then run caller callbacks, apply the shared
 * animation and background through the two wrapper methods, and show. Several only call show while
 * the Activity is not finishing; these still return the unshown Dialog. The environment-switch
 * helper changes the global API host and ends the process. The wheel helpers report positions
 * through the nested listener interfaces.
 */
package com.syritra.pandora.utils.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.AgreementDialogBinding;
import com.syritra.pandora.BottomDialogBinding;
import com.syritra.pandora.ChangeNumberDialogBinding;
import com.syritra.pandora.ColorTextDialogBinding;
import com.syritra.pandora.ConfirmDialogBinding;
import com.syritra.pandora.CouponAdapter;
import com.syritra.pandora.EvaluateDialogBinding;
import com.syritra.pandora.GuideExperienceDialogBinding;
import com.syritra.pandora.ImageRelativeBinding;
import com.syritra.pandora.ImageTextBinding2;
import com.syritra.pandora.ImageTextBinding4;
import com.syritra.pandora.MessageDialogBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.RecyclerBinding;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.TextInputBinding;
import com.syritra.pandora.TipDialogBinding;
import com.syritra.pandora.TwoImageBinding;
import com.syritra.pandora.TwoOptionDialogBinding;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ValueCallback2;
import com.syritra.pandora.WheelDialogBinding;
import com.syritra.pandora.WheelPickerBinding;
import com.syritra.pandora.WheelPickerBinding2;
import com.bumptech.glide.request.target.Target;
import io.reactivex.functions.Consumer;
import com.syritra.pandora.utils.ActivityStack;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.base.widget.DialogUtils;
import com.syritra.pandora.network.bean.CourseCouponListBean;
import com.syritra.pandora.network.bean.HomeGuideExperienceBean;
import com.syritra.pandora.network.bean.HomePopNoticeBean;
import com.syritra.pandora.ui.me.courseremind.ListWheelAdapter;
import com.syritra.pandora.ui.message.PushMessageRouter;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.wheel.WheelChangingListener;
import com.wx.wheelview.widget.WheelView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Holds no state: every method is static, and each call builds a fresh Dialog and binding, so
 * dialogs never share views or listeners.
 */
public class DialogFactory {
    /**
     * Delegates the window animation to DialogUtils; kept as a wrapper so every helper here
     * applies the same look through one call.
     */
    public static void applyDialogStyle(Dialog dialog) {
        DialogUtils.setDialogAnimation(dialog);
    }

    /**
     * Delegates to DialogUtils to make the window background transparent, so the inflated layout's
     * own shape and corners show instead of the default dialog frame.
     */
    public static void applyDialogLayout(Dialog dialog) {
        DialogUtils.setTransparentBackground(dialog);
    }

    public static void showThinkAgainDialog(final Context context,
                                            final String content, final Runnable rightCallback) {
        // Passes a null title and a null action for the fixed-label button; only the button
        // labelled with the cancel string gets an action.
        DialogUtils.showNoticeDialog(context, null, content, "再想想", null,
                context.getString(R.string.cancel),
                new Runnable() {
                    // Wraps rightCallback so that a null callback turns the tap into a plain no-op
                    // instead of a failure.
                    @Override
                    public void run() {
                        if (rightCallback != null)
                            rightCallback.run();
                    }
                }
        );
    }

    @SuppressLint("StringFormatMatches")
    public static Dialog showChangeNumberDialog(final Activity activity,
                                                String oldNumber,
                                                String newNumber,
                                                final Runnable confirm) {
        // Inflating with a null parent leaves the root without attached LayoutParams until
        // setContentView runs, so the width is only read after the dialog owns the view.
        final ChangeNumberDialogBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_normal_single, null, false);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        // Not cancelable, so back and outside taps cannot close it; the user must pick one of the
        // two buttons.
        dialog.setCancelable(false);
        // The span offsets assume the formatted string starts with oldNumber and has exactly four
        // characters between it and newNumber. For an 11-character old number and an 11-character
        // new number: oldEnd = 11, newStart = 15, newEnd = 26.
        int oldStart = 0;
        int oldEnd = oldNumber.length();
        int newStart = oldEnd + 4;
        int newEnd = newStart + newNumber.length();
        String msg = activity.getString(R.string.change_number_content, oldNumber, newNumber);
        SpannableString spannableString = new SpannableString(msg);
        // Bolds the old number, keeps the separator normal, then bolds the new number plus one
        // character after it; the last span ends one character before the end of the message.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), oldStart, oldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), oldEnd, newStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), newStart, newEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), newEnd + 1, msg.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.contentTv.setText(spannableString);
        binding.titleTv.setText(activity.getString(R.string.change_number_notice));
        binding.cancelBtn.setOnClickListener(v -> dialog.dismiss());
        binding.confirmBtn.setText("确认更换");
        // Dismisses before running confirm, so confirm may safely open another dialog or leave the
        // Activity.
        binding.confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            confirm.run();
        });
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // Fixes the card width at 270dp, converted to pixels for the current screen density.
        layoutParams.width = DensityUtils.dpToPx(270f);
        binding.getRoot().setLayoutParams(layoutParams);
        DialogFactory.applyDialogLayout(dialog);
        applyDialogStyle(dialog);
        applyDialogLayout(dialog);
        // Showing a dialog for a finishing Activity can fail, so show is skipped in that case and
        // the caller gets back a Dialog that is not on screen.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Shows a full-width sheet at the bottom of the screen; the confirm button dismisses and then
     * runs autoShowMirror, which must be non-null.
     */
    public static Dialog showBottomDialog(final Context context, final Runnable autoShowMirror) {
        final BottomDialogBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_wechat_scan, null, false);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());

        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // Uses the full screen width in pixels so the sheet spans edge to edge once gravity is set
        // to BOTTOM.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);


        CommonUtils.setWidthByScreen(binding.imageIv, 40, 1.3129033f);

        binding.confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            autoShowMirror.run();
        });

        binding.cancelText.setOnClickListener(v -> dialog.dismiss());
        // getWindow can return null, so the gravity, the slide-in style and the transparent
        // background are applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.mystyle);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Shows unconditionally because only a Context is given, so there is no Activity whose
        // finishing state could be checked.
        dialog.show();
        return dialog;
    }

    /**
     * Builds a cancelable card with a title, a description and one action label; the image acts as
     * a close control and the action label runs confirm after dismissing.
     */
    public static Dialog showTwoButtonDialog(final Context context,
                                             String title,
                                             String desc,
                                             String button,
                                             final Runnable confirm) {
        final ImageTextBinding2 binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.imagetext2, null, false);
        final Dialog dialog = new Dialog(context);
        // Requesting FEATURE_NO_TITLE must happen before setContentView, otherwise the platform
        // rejects the feature request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        binding.textFirst.setText(title);
        binding.textSecond.setText(desc);
        binding.textThird.setText(button);
        binding.imageView.setOnClickListener(v -> dialog.dismiss());
        binding.textThird.setOnClickListener(v -> {
            dialog.dismiss();
            if (confirm != null) {
                confirm.run();
            }
        });
        applyDialogStyle(dialog);
        applyDialogLayout(dialog);
        dialog.show();
        return dialog;
    }


    /**
     * Passes the arguments through to DialogUtils in a different order, content before button, so
     * call sites written for this signature keep working.
     */
    @Deprecated
    public static Dialog showLegacyDialog(Context context, final String title,
                                          final String button, final CharSequence content,
                                          final Runnable confirm) {
        return DialogUtils.showSingleButtonDialog(context, title, content, button, confirm);
    }

    /**
     * Unlike the other two-button helpers, both callbacks run before the dismiss, and neither
     * positive nor negative is null-checked, so callers must pass both.
     */
    @SuppressLint("StringFormatMatches")
    public static Dialog showTwoOptionDialog(final Activity activity, final Runnable positive,
                                             final Runnable negative) {
        final TwoOptionDialogBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.two_option_dialog, null, false);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        binding.cancelBtn.setOnClickListener(v -> {
            negative.run();
            dialog.dismiss();
        });
        binding.confirmBtn.setOnClickListener(v -> {
            positive.run();
            dialog.dismiss();
        });
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(270f);
        binding.getRoot().setLayoutParams(layoutParams);
        // Applies the transparent background and the animation but leaves the window size alone;
        // the 270dp width comes from the root LayoutParams set just above.
        DialogFactory.applyDialogLayout(dialog);
        applyDialogStyle(dialog);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * The redPacket text is both the label and the action: tapping it dismisses and then runs
     * onConfirm when present, while the close icon only dismisses.
     */
    public static Dialog showMessageDialog(Context context,
                                           String message, String redPacket,
                                           final Runnable onConfirm) {
        MessageDialogBinding binding = (MessageDialogBinding)
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.message_dialog, null, false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        binding.messageTv.setText(message);
        binding.redPacketsTv.setText(redPacket);
        binding.cancelIv.setOnClickListener(v -> dialog.dismiss());
        binding.redPacketsTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onConfirm)
                onConfirm.run();
        });
        applyDialogStyle(dialog);
        applyDialogLayout(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a poster image that leads to a destination chosen by noticeType and appBaseInfoBean;
     * back cannot close it, only the close icon or a poster tap.
     */
    @SuppressLint("StringFormatMatches")
    public static Dialog showPosterDialog(final Context context, final Drawable posterDrawable,
                                          final String noticeType,
                                          final HomePopNoticeBean.AppBaseInfoBean appBaseInfoBean,
                                          final Runnable onCloseClick,
                                          final Runnable onPosterClick,
                                          final Runnable onDismiss) {
        TwoImageBinding binding = (TwoImageBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_activity_pop, null, false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        binding.closeIv.setOnClickListener(v -> {
            dialog.dismiss();
            if (onCloseClick != null) {
                onCloseClick.run();
            }
        });
        // Order on a poster tap: record the click event, run the caller hook, route to the notice
        // target, then dismiss. Routing happens while the dialog is still showing.
        binding.posterIv.setOnClickListener(v -> {
            StudyTracker.trackEvent("Activity", "Click ");
            if (onPosterClick != null) {
                onPosterClick.run();
            }
            PushMessageRouter.jumpFromPopNotice(context, noticeType, appBaseInfoBean);
            dialog.dismiss();
        });


        // Glide is given an already decoded Drawable, so it only handles placement into the
        // ImageView and does no network loading.
        Glide.with(context)
                .load(posterDrawable)
                .into(binding.posterIv);
        // Keeps the poster's aspect ratio at a fixed 270dp width: a 600 by 800 poster gives height
        // = width × 800 / 600, about 1.33 times the width. appBaseInfoBean must be non-null here.
        ViewGroup.LayoutParams layoutParams = binding.posterIv.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(270f);
        layoutParams.height =
                (int) (layoutParams.width * (((float) appBaseInfoBean.getPosterHeight()) /
                        ((float) appBaseInfoBean.getPosterWidth())));

        binding.posterIv.setLayoutParams(layoutParams);

        // onDismiss runs for every dismissal, including the ones started by the close and poster
        // listeners, so it fires after their own callbacks.
        dialog.setOnDismissListener(dialog1 -> {
            if (onDismiss != null) {
                onDismiss.run();
            }
        });
        applyDialogLayout(dialog);
        applyDialogStyle(dialog);
        dialog.show();
        return dialog;
    }


    /**
     * Returns null without building anything when the bean or its nested guide-experience data is
     * missing, so callers must check the result before using it.
     */
    public static Dialog showGuideExperienceDialog(final Context context,
                                                   final HomeGuideExperienceBean guideExperienceBean,
                                                   final View.OnClickListener experienceClickListener,
                                                   final View.OnClickListener buyClickListener,
                                                   final View.OnClickListener closeClickListener) {
        if (guideExperienceBean == null || guideExperienceBean.getGuideExperience() == null) {
            return null;
        }

        GuideExperienceDialogBinding binding = (GuideExperienceDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_guide_experience, null, false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        // Not cancelable, so it closes only through one of the three buttons; each button runs its
        // listener first and then dismisses.
        dialog.setCancelable(false);

        // The price is stored in the smallest currency unit and shown with two decimals: 1990
        // becomes "19.90". With a price of zero or less the placeholder is replaced by an empty
        // string.
        String mPrice = "";
        if (guideExperienceBean.getPrice() > 0) {
            mPrice = String.format(Locale.CHINA, "%.2f", guideExperienceBean.getPrice() / 100.00);
        }
        String price = guideExperienceBean.getGuideExperience().getCouponWelfareDesc();
        // Replaces every occurrence of the placeholder in the server-provided text; text without
        // the placeholder is shown as is.
        if (price.contains("#{price}")) {
            binding.couponTv.setText(price.replace("#{price}", mPrice));
        } else {
            binding.couponTv.setText(price);
        }
        binding.experienceTv.setText(guideExperienceBean.getGuideExperience().getExpWelfareDesc());
        binding.closeIv.setOnClickListener(v -> {
            if (closeClickListener != null) {
                closeClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        binding.experienceBtn.setText(guideExperienceBean.getGuideExperience().getExpButtonDesc());
        binding.experienceBtn.setOnClickListener(v -> {
            if (experienceClickListener != null) {
                experienceClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        binding.buyBtn.setText(guideExperienceBean.getGuideExperience().getBuyButtonDesc());
        binding.buyBtn.setOnClickListener(v -> {
            if (buyClickListener != null) {
                buyClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        // Gives afterIv a provisional size of 310dp wide with a fixed height ratio; once the image
        // loads, the listener below sets afterIv's aspect ratio again from the loaded image's
        // size.
        ViewGroup.LayoutParams layoutParams = binding.afterIv.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(310f);
        layoutParams.height = (int) (layoutParams.width * 1.3064516f);
        binding.afterIv.setLayoutParams(layoutParams);
        ImageLoader.loadWithListener(context, guideExperienceBean.getGuideExperience().getPopUpImageUrl(),
                binding.beforeIv,
                new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Width over height of the decoded image, e.g. 620 by 810 gives about
                        // 0.765; the ratio goes to afterIv, not to the beforeIv that received the
                        // image.
                        float ratio = resource.getIntrinsicWidth() * 1.0f / resource.getIntrinsicHeight();
                        CommonUtils.setAspectRatio(binding.afterIv, ratio);
                        // Returning false tells Glide the event is not consumed, so it still
                        // places the drawable into beforeIv.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // Returning false on failure lets Glide apply its normal error handling;
                        // afterIv keeps its provisional size.
                        return false;
                    }
                });

        applyDialogStyle(dialog);
        applyDialogLayout(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * A bottom sheet with an action and a cancel label; empty label arguments leave the layout's
     * default texts in place. onConfirm must be non-null.
     */
    public static Dialog showTipDialog(Context context,
                                       String enterStr, String cancelStr,
                                       final Runnable onConfirm) {

        final TipDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tip_dialog, null, false);
        // Built with the dialogcontact theme, and applyDialogStyle is not called here, so the
        // window animation is left to that theme.
        final Dialog dialog = new Dialog(context, R.style.dialogcontact);
        dialog.setContentView(binding.getRoot());
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.setCancelable(true);
        if (!TextUtils.isEmpty(enterStr)) {
            binding.enterTv.setText(enterStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            binding.cancelTv.setText(cancelStr);
        }
        binding.enterTv.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm.run();
        });

        binding.cancelTv.setOnClickListener(v -> dialog.dismiss());
        applyDialogLayout(dialog);
        // Shows only when the context is an Activity that CommonUtils reports as alive; with any
        // other Context the dialog is built and returned but never shown.
        if (context instanceof Activity && CommonUtils.isActivityAlive((Activity) context)) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * A bottom sheet whose single line of text acts as the action; textColor 0 means keep the
     * layout color, so a fully transparent color cannot be chosen.
     */
    public static Dialog showColorTextDialog(final Activity activity, String text, int textColor,
                                             final Runnable onConfirm) {

        final ColorTextDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_bottom_download_img, null, false);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.mystyle);
        }
        dialog.setCancelable(true);
        if (!TextUtils.isEmpty(text)) {
            binding.mainTextView.setText(text);
        }
        if (textColor != 0) {
            binding.mainTextView.setTextColor(textColor);
        }
        binding.mainTextView.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm.run();
        });

        binding.cancelTv.setOnClickListener(v -> dialog.dismiss());
        // The transparent background is applied after show; on a finishing Activity the dialog is
        // never shown but still gets the background and is returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    /**
     * A single-wheel bottom picker; with null or empty data the wheel gets no adapter, data or
     * selection, and only the title tap is wired.
     */
    public static Dialog showWheelPickerDialog(final Activity activity, List<String> data, Callback onConfirm) {
        final WheelPickerBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_bottom_wheel, null, false);
        final Dialog dialog = new Dialog(activity, R.style.dialogcontact);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        if (data != null && data.size() > 0) {
            binding.wheelView.setWheelAdapter(new MyWheelAdapter(activity));
            binding.wheelView.setWheelData(data);
            WheelView.j style = new WheelView.j();
            style.f = 20;
            style.e = 16;
            binding.wheelView.setStyle(style);
            // Starts on the first entry so a selection exists even if the user never scrolls.
            binding.wheelView.setSelection(0);
        }


        // The cancelTv listener reports the current position and item, if one is selected, to
        // onConfirm, then calls onDone, after dismissing.
        binding.titleText.setOnClickListener(v -> {
            // The title tap dismisses first, then reports the current position and item text
            // through onResult only when an item is selected; onDone is called in either case, so
            // callers can finish up without a selection.
            dialog.dismiss();
            Object selectionItem = binding.wheelView.getSelectionItem();
            if (selectionItem != null) {
                onConfirm.onResult(binding.wheelView.getCurrentPosition(),
                        selectionItem.toString());
            }
            onConfirm.onDone();
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * couponsBeanList must be non-null; an empty list switches the dialog to a tip built from
     * couponPrice and changes the action label.
     */
    public static Dialog showCouponListDialog(Activity activity, String couponPrice, List<CourseCouponListBean.CouponsBean> couponsBeanList
            , Runnable confirm, ValueCallback2<String> callBack) {
        final RecyclerBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_coupons_list, null, false);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        DialogFactory.applyDialogLayout(dialog);
        applyDialogStyle(dialog);
        if (couponsBeanList.size() == 0) {
            binding.tvTips.setVisibility(View.VISIBLE);
            binding.tvTips.setText(activity.getString(R.string.coupon_tips, couponPrice));
            binding.couponList.setVisibility(View.GONE);
            binding.tvUseCoupon.setText(R.string.get_new_one_tips_coupons);
        } else {
            binding.couponList.setVisibility(View.VISIBLE);
            binding.tvTips.setVisibility(View.GONE);
            binding.tvUseCoupon.setText(R.string.use_coupon_tips);
            // More than two coupons caps the list at 230dp so it scrolls inside the dialog; with
            // one or two the layout's own height is kept.
            if (couponsBeanList.size() > 2) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(230f));
                binding.couponList.setLayoutParams(params);
            }
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            binding.couponList.setLayoutManager(manager);
            // callBack goes to CouponAdapter, so coupon picks are reported from the list rows and
            // not through this method.
            CouponAdapter couponAdapter = new CouponAdapter(couponsBeanList, callBack);
            binding.couponList.setAdapter(couponAdapter);
        }
        binding.ivClose.setOnClickListener(view -> dialog.dismiss());
        // The action runs confirm but does not dismiss, so the caller owns closing the dialog
        // after it acts.
        binding.tvUseCoupon.setOnClickListener(view -> confirm.run());
        dialog.show();

        return dialog;

    }

    /**
     * Same shape as the title, description and action card above, but the description can be
     * longer than its box.
     */
    public static Dialog showScrollableDialog(Context context,
                                              String title, String desc,
                                              String button,
                                              final Runnable confirm) {
        final ImageTextBinding4 binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_mall_rule, null, false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        binding.thirdText.setText(title);
        binding.firstText.setText(desc);
        // ScrollingMovementMethod lets the description scroll inside its TextView instead of being
        // cut off.
        binding.firstText.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.secondText.setText(button);
        binding.iconImage.setOnClickListener(v -> dialog.dismiss());
        binding.secondText.setOnClickListener(v -> {
            dialog.dismiss();
            // confirm is called without a null check, so callers must pass one.
            confirm.run();
        });
        applyDialogStyle(dialog);
        applyDialogLayout(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * hostTypes and hostLabels are read as parallel arrays: the index of the current host marks
     * the checked label, and the chosen index picks the new host.
     */
    public static void showEnvSwitchDialog(Context context) {
        // Falls back to the first entry when the current host matches none of the known hosts.
        int itemIndex = 0;
        for (int i = 0; i < UrlConfig.hostTypes.length; i++) {
            String host = UrlConfig.host;
            if (host.equals(UrlConfig.hostTypes[i])) {
                itemIndex = i;
                break;
            }
        }
        final int checkedItem = itemIndex;
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle("切换环境后需手动重启APP")
                .setSingleChoiceItems(UrlConfig.hostLabels, checkedItem,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Picking an entry applies it at once; the OK button below only
                                // closes the dialog.
                                dialog.dismiss();
                                String host = UrlConfig.hostTypes[which];
                                UrlConfig.setHost(host);
                                // The API client is reset right after the host changes, so
                                // requests made before the restart use the new host.
                                ApiClient.reset();
                                ToastUtils.showError("正在切换环境，即将退出APP");
                                // exit the process after a short delay so the toast can be seen
                                Observable.timer(1500L, TimeUnit.MILLISECONDS)
                                        .compose(RxUtils.ioToMainTransformer())
                                        .subscribe((Consumer<Long>) aLong -> {
                                            // Runs once, 1500 ms later, on the main thread: log
                                            // out, finish every tracked Activity, then kill this
                                            // process so the app comes back on the new host.
                                            AccountManager.getInstance().logout();
                                            ActivityStack.finishAllActivities();
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        });
                            }
                        })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // Outside taps cannot dismiss it, but back can, because setCancelable is left at its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * In mall test mode no dialog is built: a toast is shown and mall runs at once. Otherwise mall
     * runs only after the entered text matches a fixed string.
     */
    public static void showPasswordDialog(final Context context, final Runnable mall) {
        if (BaseApp.isMallTestMode()) {
            Toast.makeText(context, "当前安装包为DEBUG模式", Toast.LENGTH_SHORT).show();
            if (mall != null) {
                mall.run();
            }
            return;
        }

        final TextInputBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_dev_password, null, false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String password = "12315";
        binding.actionView.setOnClickListener(new View.OnClickListener() {
            // The counter lives in this listener instance, so each dialog starts counting wrong
            // entries from zero.
            private int numberOfWrong = 0;

            @Override
            public void onClick(View v) {

                // A match dismisses, runs mall when present and returns early, so a correct entry
                // never advances the counter.
                if (!TextUtils.isEmpty(binding.inputView.getText().toString())
                        && binding.inputView.getText().toString().equals("12315")) {
                    dialog.dismiss();
                    if (mall != null) {
                        mall.run();
                    }
                    return;
                }
                // Wrong entries 1 to 3 (counter 0, 1, 2) show a toast with 3, 2 and 1 retries
                // left; the fourth wrong entry (counter 3) shows no toast and closes the dialog.
                if (numberOfWrong < 0 || numberOfWrong == 3) {
                } else {
                    ToastUtils.showToast("密码错误,您还有" + (3 - numberOfWrong) + "次重试机会哦~");
                }
                if (numberOfWrong == 3) {
                    dialog.dismiss();
                }
                // Increments after every wrong entry, including the one that closes the dialog.
                numberOfWrong++;

            }
        });
        // This line is reached only when the test-mode check at the top was false, so the title
        // stays hidden unless that mode changes in the meantime.
        binding.titleView.setVisibility(BaseApp.isMallTestMode() ? View.VISIBLE : View.GONE);

        binding.titleView.setOnClickListener((vv)
                -> ToastUtils.showToast(password + ""));
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        applyDialogStyle(dialog);
        applyDialogLayout(dialog);
        dialog.show();
    }


    /**
     * Back cannot close it; it closes through the ignore label or one of the two action labels,
     * each tracked separately.
     */
    public static Dialog showEvaluateDialog(Context context, String headUrl,
                                            String broadcastStr, String enterStr,
                                            Runnable cancelRunnable, Runnable enterRunnable) {
        EvaluateDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.high_praise_dialog, null, false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);

        // Once the avatar loads, its own width-to-height ratio is applied to teacherImgIv so the
        // image is not stretched; false lets Glide still place it.
        ImageLoader.loadWithListener(context, headUrl, binding.teacherImgIv,
                new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        float ratio = resource.getIntrinsicWidth() * 1.0f / resource.getIntrinsicHeight();
                        CommonUtils.setAspectRatio(binding.teacherImgIv, ratio);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                });
        // Empty strings keep the layout's default texts for the two action labels.
        if (!TextUtils.isEmpty(broadcastStr)) {
            binding.broadcastTv.setText(broadcastStr);
        }
        if (!TextUtils.isEmpty(enterStr)) {
            binding.evaluateTv.setText(enterStr);
        }
        binding.ignoreTv.setOnClickListener(v -> dialog.dismiss());

        binding.broadcastTv.setOnClickListener(v -> {
            StudyTracker.trackEvent("evaluateFrame", "adviseClick");
            // isShowing guards against dismissing twice if a second tap arrives while the dialog
            // is already closing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (cancelRunnable != null) {
                cancelRunnable.run();
            }
        });

        binding.evaluateTv.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            StudyTracker.trackEvent("evaluateFrame", "evaluateClick");
            if (enterRunnable != null) {
                enterRunnable.run();
            }
        });
        // Dismissal is tracked for every close, so each action tap records its own event followed
        // by a close event.
        dialog.setOnDismissListener(dialog1 -> StudyTracker.trackEvent("evaluateFrame", "closeFrame"));

        applyDialogLayout(dialog);
        applyDialogStyle(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Returns without showing anything when defaultItem is outside the data range, which includes
     * any call with an empty list; data must be non-null.
     */
    public static <T> void showWheelDialog(Context context,
                                           final List<T> data, int visibleItem, int defaultItem,
                                           WheelChangingListener changingListener, final WheelSelectListener selectListener) {
        if (defaultItem < 0 || defaultItem >= data.size()) {
            return;
        }

        final WheelDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.choose_course_dialog, null, false);
        final Dialog dialog = new Dialog(context, R.style.dialogcontact);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        // getWindow is used here without a null check; width is widened to MATCH_PARENT through
        // the window attributes because the sheet sits at the bottom.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 设置显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        binding.wheelView.setViewAdapter(new ListWheelAdapter<>(context, data));
        // 设置可见条目的数量
        binding.wheelView.setVisibleItems(visibleItem);
        // 设置默认选中项
        binding.wheelView.setCurrentItem(defaultItem);
        // changingListener receives scroll changes; the final pick is only reported when the
        // finish label is tapped.
        binding.wheelView.addChangingListener(changingListener);

        // 设置监听器
        binding.finishTv.setOnClickListener(v -> {
            // Reads the wheel's current index before dismissing, so the value reported is what was
            // on screen at the tap; it is reported only while the dialog is showing.
            if (dialog.isShowing()) {
                // 设置选择项
                if (null != selectListener) {
                    int current = binding.wheelView.getCurrentItem();
                    selectListener.onSelected(current);
                }
                dialog.dismiss();
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }

    /**
     * Receives the chosen index into the list passed to showWheelDialog.
     */
    public interface WheelSelectListener {
        public void onSelected(int pos);
    }

    /**
     * Two side-by-side wheels with one finish action; unlike showWheelDialog the default indexes
     * are not range-checked before use.
     */
    public static <T, A> Dialog showDoubleWheelDialog(final Activity activity,
                                                      final List<T> firstData, final List<A> secondData,
                                                      int visibleItem, int firstDefaultItem, int secondDefaultItem,
                                                      WheelChangingListener firstChangingListener,
                                                      WheelChangingListener secondChangingListener,
                                                      final TwoWheelSelectListener selectListener) {
        final WheelPickerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.choose_time_dialog, null, false);
        final Dialog dialog = new Dialog(activity, R.style.dialogcontact);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 设置显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        binding.firstWheelView.setViewAdapter(new ListWheelAdapter<>(activity, firstData));
        // 设置可见条目的数量
        binding.firstWheelView.setVisibleItems(visibleItem);
        binding.firstWheelView.addChangingListener(firstChangingListener);
        // 设置默认选中项
        binding.firstWheelView.setCurrentItem(firstDefaultItem);
        // Reports both wheels' current indexes together and only then dismisses, so the pair
        // always comes from the same moment.
        binding.finishTv.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                // 设置选择项
                if (null != selectListener) {
                    int current = binding.firstWheelView.getCurrentItem();
                    int secondcurrent = binding.secondWheelView.getCurrentItem();
                    selectListener.onSelected(current, secondcurrent);
                }

                dialog.dismiss();
            }
        });

        binding.secondWheelView.setViewAdapter(new ListWheelAdapter<>(activity, secondData));
        // 设置可见条目的数量
        binding.secondWheelView.setVisibleItems(visibleItem);
        binding.secondWheelView.addChangingListener(secondChangingListener);
        // 设置默认选中项
        binding.secondWheelView.setCurrentItem(secondDefaultItem);

        // On a finishing Activity the dialog is configured but not shown; the transparent
        // background is set afterwards either way.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    /**
     * Receives the chosen index of each wheel, first wheel first, in the order of the lists passed
     * in.
     */
    public interface TwoWheelSelectListener {
        public void onSelected(int firstItem, int secondItem);
    }


    /**
     * Shows a tip with a confirm area; back is disabled, and the two icons only close it, so
     * confirm runs only from the confirm area.
     */
    public static Dialog showConfirmDialog(final Activity activity,
                                           final String TextTip,
                                           final Runnable confirm) {
        final ConfirmDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_single_scroll, null, false);
        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);

        binding.tvTips.setText(TextTip);

        binding.cancelIv.setOnClickListener(v -> dialog.dismiss());

        binding.exitIv.setOnClickListener(v -> dialog.dismiss());

        binding.confirmCl.setOnClickListener(v -> {
            dialog.dismiss();
            // Runs after dismiss, with no null check, so callers must pass confirm.
            confirm.run();
        });

        applyDialogStyle(dialog);
        applyDialogLayout(dialog);

        if (!activity.isFinishing()) {
            dialog.show();
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        return dialog;
    }

    /**
     * Three tappable parts: imageSecond only closes, imageFirst closes then runs first, and the
     * container closes then runs second; both Runnables must be non-null.
     */
    public static Dialog showThreeButtonDialog(final Activity activity,
                                               final String title,
                                               final Runnable first,
                                               final Runnable second) {

        final ImageRelativeBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_binding_phone, null, false);

        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);

        binding.textFirst.setText(title);

        binding.imageSecond.setOnClickListener(v -> dialog.dismiss());

        binding.imageFirst.setOnClickListener(v -> {
            dialog.dismiss();
            first.run();
        });

        binding.container.setOnClickListener(v -> {
            dialog.dismiss();
            second.run();
        });


        applyDialogStyle(dialog);
        applyDialogLayout(dialog);

        if (!activity.isFinishing()) {
            dialog.show();
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        return dialog;
    }

    /**
     * confirm runs only while the checkbox is checked; a tap with it unchecked does nothing and
     * the dialog stays open.
     */
    public static Dialog showAgreementDialog(final Activity activity,
                                             final Runnable confirm) {
        final AgreementDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_close_account_dialog, null, false);
        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);

        binding.cancelIv.setOnClickListener(v -> {
            dialog.dismiss();
        });

        binding.confirmContainer.setOnClickListener(v -> {
            // The checkbox state is read at tap time, so toggling it back before the tap blocks
            // confirmation again.
            boolean isChecked = binding.cb.isChecked();
            if (isChecked) {
                if (confirm != null) {
                    confirm.run();
                }
                // Dismisses only after confirm has run, so confirm may still read views of this
                // dialog.
                dialog.dismiss();
            }
        });

        // Restyles the confirm button on each toggle: white text on the shared small button
        // background when checked, orange text on an orange shape when unchecked.
        binding.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int confirmResInt = isChecked ?
                    R.color.white
                    : R.color.orange;

            binding.confirmBtn.setTextColor
                    (activity.getResources().getColor(confirmResInt));

            int confirmResId = isChecked ?
                    me.alnerix.imaging.R.drawable.common_button_small_selector
                    : R.drawable.orange_solid_corner2dp_shape;


            binding.confirmBtn
                    .setBackground
                            (activity.getResources().getDrawable(confirmResId));
        });

        applyDialogStyle(dialog);
        applyDialogLayout(dialog);

        // Same finishing guard as the other Activity-based helpers; the Dialog is returned whether
        // or not it was shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        return dialog;
    }
}
