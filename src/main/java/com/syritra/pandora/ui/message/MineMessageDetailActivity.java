package com.syritra.pandora.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.CenteredImageSpan;
import com.syritra.pandora.MineMessageDetailBinding;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.bean.track.TrackMessageBean;
import com.syritra.pandora.network.bean.MineMsgDetailBean;
import com.syritra.pandora.network.bean.PushAction;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.utils.AppModeUtils;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.web.WebActivity;

import me.alnerix.imaging.R;

/**
 * 消息详情
 */
public class MineMessageDetailActivity extends BaseActivity<MineMessageDetailBinding> {

    private String messageId;
    private Drawable iconDrawable;
    private CenteredImageSpan iconSpan;
    private SpannableString jumpSpannable;
    private String jumpUrl;
    private String jumpText;
    private String jumpType;
    private boolean isRead;
    private PushAction pushAction;

    private MineMsgDetailBean.DataBean.MessageDataBean messageDataBean;
    private int noticeType;

    private MineMsgDetailBean.DataBean detailData;
    private String classType = "";

    private void goBack() {
        // Reopens the list on the tab matching this message, 1 for special status types and 0
        // otherwise, then closes the detail.
        MineMessageActivity.start(activity, CommonUtils.isSpecialStatus(noticeType) ? 1 : 0);
        finish();
    }

    private void hideJumpButton() {
        binding.jumpLayout.setOnClickListener(null);
        binding.tvJump.setVisibility(View.GONE);
        binding.jumpLine.setVisibility(View.GONE);
    }

    /**
     * "internal" jumps go through MessageRouter with a PushAction built from the detail. Any other
     * type with a jumpUrl opens it in WebActivity. With neither, the jump row is hidden.
     */
    private void setupJump() {
        if (!TextUtils.isEmpty(jumpType) && jumpType.equals("internal")) {
            pushAction = PushMessageRouter.toPushAction(this.detailData);
            pushAction.setName(detailData.getChannelName());
            // Without a userId in the action, the message recipient is used.
            if (TextUtils.isEmpty(pushAction.getUserId())) {
                pushAction.setUserId(detailData.getTo());
            }
            messageDataBean.getJumpParams();
            // 类型大于 99 时优先使用消息自带的跳转页，否则使用跳转地址
            if (noticeType > 99 && !TextUtils.isEmpty(messageDataBean.getJumpPage())) {
                pushAction.setJumpPage(messageDataBean.getJumpPage());
            } else if (!TextUtils.isEmpty(jumpUrl)) {
                pushAction.setJumpPage(jumpUrl);
            } else {
                return;
            }
            // A transcript target needs a shareId; without one the jump row is hidden.
            if (pushAction.getJumpPage().equals("transcript") && TextUtils.isEmpty(pushAction.getShareId())) {
                hideJumpButton();
            }
            binding.jumpLayout.setOnClickListener(v -> {
                PushMessageRouter.jumpToPushTarget(activity, pushAction);
            });
        } else if (!TextUtils.isEmpty(jumpUrl)) {
            binding.jumpLayout.setOnClickListener(v -> WebActivity.startWebPage(activity, jumpText, jumpUrl));
        } else {
            hideJumpButton();
        }
    }

    private void loadDetail() {
        if (!NetworkUtils.isConnected()) {
            showEmptyView();
        }
        ApiRequests.getMessageDetail(messageId, bindUntilDestroy(), new ResultCallback<MineMsgDetailBean>() {
            @Override
            public void onSuccess(@NonNull MineMsgDetailBean model) {
                // Binding may throw. Any failure shows a toast and still reveals the content view.
                try {
                    // A missing status or non-zero code shows the page without binding any fields.
                    if (model.getStatus() == null || model.getStatus().getCode() != 0) {
                        showContent();
                        return;
                    }
                    detailData = model.getData();
                    if (detailData == null) {
                        return;
                    }
                    bindDetail(model);
                    showContent();
                } catch (Exception e) {
                    ToastUtils.showToastRes(R.string.request_error);
                    e.printStackTrace();
                    showContent();
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable, @NonNull String message) {
                super.onError(throwable, message);
                showContent();
                ToastUtils.showToastRes(R.string.network_error);
            }

        });
    }

    /**
     * Requires detailData to be set from the same response before the call.
     */
    void bindDetail(MineMsgDetailBean model)
                    throws Exception {
        noticeType = detailData.getNoticeType();
        messageDataBean = detailData.getMessageData();
        if (messageDataBean != null) {
            setToolbarTitle(TextUtils.isEmpty(messageDataBean.getTitle()) ? "" : messageDataBean.getTitle());
            binding.tvTitle.setText(TextUtils.isEmpty(messageDataBean.getTitle()) ? "" : messageDataBean.getTitle());
            binding.tvContent.setText(TextUtils.isEmpty(messageDataBean.getMsgContent()) ? "" : messageDataBean.getMsgContent());

            jumpText = messageDataBean.getJumpText();
            jumpType = messageDataBean.getJumpType();
            jumpUrl = messageDataBean.getJumpUrl();
            if (!TextUtils.isEmpty(messageDataBean.getClassType())) {
                classType = messageDataBean.getClassType();
            }
            if (!TextUtils.isEmpty(jumpText)) {
                iconDrawable = getResources().getDrawable(R.drawable.ic_detail_arrow);
                iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
                iconSpan = new CenteredImageSpan(iconDrawable);
                // "[holder]" 占位 8 个字符，由箭头图标替换
                jumpSpannable = new SpannableString(jumpText + "[holder]");
                // The icon replaces the placeholder and the bold covers only the text. For
                // jumpText "查看" (2 chars), bold spans 0..2 and the icon spans 2..10.
                jumpSpannable.setSpan(iconSpan, jumpText.length(), jumpText.length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                jumpSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, jumpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvJump.setText(jumpSpannable);
            }
        }
        String date = DateUtils.formatSmartDate(detailData.getCreateTime());
        binding.tvTime.setText(TextUtils.isEmpty(date) ? "" : date);
        detailData.getFromType();
        if (TextUtils.isEmpty(detailData.getFromIconUrl())) {
            Glide.with(activity).load(R.drawable.default_message_icon).into(binding.ivIcon);
        } else {
            ImageLoader.loadWithPlaceholder(activity, detailData.getFromIconUrl(), binding.ivIcon);
        }
        if (messageDataBean.isJumpEnable()) {
            setupJump();
            // Jump enabled but with no jump text: the label and divider are hidden.
            if (TextUtils.isEmpty(messageDataBean.getJumpText())) {
                binding.tvJump.setVisibility(View.GONE);
                binding.jumpLine.setVisibility(View.GONE);
            }
        } else {
            hideJumpButton();
        }
        markReadIfNeeded();
        String[] array = getResources().getStringArray(R.array.notice_types);
        String type = null;
        // noticeType is 1-based into notice_types, so type 3 maps to array[2]. Zero, negative or
        // out-of-range types report a null type.
        if (noticeType > 0 && noticeType <= array.length) {
            type = array[noticeType - 1];
        }
        StudyTracker.track(
                "messageCenter",
                "messageDetailInit",
                new TrackMessageBean(
                        model.getData().getChannelName(),
                        model.getData().getChannelGroupName(),
                        noticeType,
                        type,
                        classType
                )
        );
    }

    /**
     * Already-read messages skip the badge refresh.
     */
    private void markReadIfNeeded() {
        if (isRead) {
            return;
        }
        MessageCounter.refreshBadge();
    }

    @Override
    protected void initBase() {
        super.initBase();
        rootBinding.titleBar.setOnBackClickListener(v -> goBack());
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            messageId = extras.getString("messageId", "");
            isRead = extras.getBoolean("isRead", false);
            // The unread total is lowered once on open, before the detail loads. isRead defaults
            // to false, so push opens without the extra also lower it.
            if (!isRead) {
                MessageCounter.setMessageCount(MessageCounter.getMessageCount() - 1);
            }
        }
    }

    @Override
    protected void onRetry() {
        loadDetail();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message_detail);
        initBase();
        loadDetail();
    }

    public static void start(Activity activity, String messageId, boolean isRead) {
        Intent intent = new Intent(activity, MineMessageDetailActivity.class);
        intent.putExtra("messageId", messageId);
        intent.putExtra("isRead", isRead);
        activity.startActivity(intent);
    }

    /**
     * If MainActivity is already in the stack, only the detail opens in a new task. Otherwise the
     * task is cleared and rebuilt as main then detail.
     */
    public static void startFromPush(Context context, String messageId) {
        if (AppModeUtils.isAppRunning() &&
                ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Intent detailIntent = new Intent();
            detailIntent.setClass(context, MineMessageDetailActivity.class);
            detailIntent.putExtra("messageId", messageId);
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(detailIntent);
        } else {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intent detailIntent = new Intent();
            detailIntent.setClass(context, MineMessageDetailActivity.class);
            detailIntent.putExtra("messageId", messageId);
            context.startActivities(new Intent[]{mainIntent, detailIntent});
        }
    }

}
