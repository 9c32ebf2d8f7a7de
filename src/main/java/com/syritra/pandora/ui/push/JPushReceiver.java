/*
 * Receives JPush callbacks, keeps a local record of each arrived or opened notification, and turns
 * its JSON extras into app actions. When a notification arrives, the extras update the unread
 * counter, post a NotificationReceiveEvent and show a popup: a full activity on the lock screen,
 * otherwise a custom top-of-screen toast. Opening a notification, or tapping that toast, follows
 * one path: guest-mode read marking, parsing the extras into a PushAction, a reject-state query
 * for signed-in users, and routing through PushMessageRouter. The receiver keeps one inflated
 * popup view and reuses it for every toast.
 */
package com.syritra.pandora.ui.push;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.bean.event.NotificationReceiveEvent;
import com.syritra.pandora.db.MessageStore;
import com.syritra.pandora.network.bean.PushAction;
import com.syritra.pandora.ui.message.MessageCounter;
import com.syritra.pandora.ui.message.MessagePopActivity;
import com.syritra.pandora.ui.message.PushMessageRouter;
import com.syritra.pandora.utils.ActivityStack;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Parses notification extras into PushAction when a notification is opened or its toast is
     * tapped.
     */
    private final Gson gson = new Gson();
    /**
     * Inflated on the first toast and then reused, so each later popup only rebinds title, content
     * and click handler on the same view.
     */
    private View notificationView;

    /**
     * Called both on arrival and on open, so one notification reaches the store once for each of
     * those events.
     */
    private void saveMessage(NotificationMessage message) {
        MessageStore.addNotification(message);
    }

    /**
     * Read state is kept in the local store only for guest mode, keyed by the JPush msgId;
     * signed-in users are skipped here.
     */
    void markMessageRead(NotificationMessage message) {
        if (AccountManager.isGuestMode()) {
            MessageStore.markAsRead(message.msgId);
        }
    }

    //･在获取到Notification时触发
    @Override
    public Notification getNotification(Context context, NotificationMessage msg) {
        // Only logs; the Notification itself is built by the default JPush implementation.
        Logger2.debug("JPushReceiver", "getNotification() -> " + msg);
        return super.getNotification(context, msg);
    }

    /**
     * Custom (non-notification) messages get the default handling and are then only logged.
     */
    @Override
    public void onMessage(Context context, CustomMessage msg) {
        super.onMessage(context, msg);
        Logger2.debug("JPushReceiver", "onMessage() -> " + msg);
    }


    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        // Only ACTION_SCREEN_OFF has an effect, closing every activity on the stack; null, empty
        // or other actions are ignored.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    ActivityStack.finishAllActivities();
                    break;
            }
        }
    }

    //･在推送消息到达时触发
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Logger2.debug("JPushReceiver", "onNotifyMessageArrived() -> " + message);
        // Stored before the extras are parsed, so a notification with malformed extras is still
        // recorded.
        saveMessage(message);
        // 处理推送内容
        handleNotificationExtras(context, message);
    }

    //･在通知被点击时触发
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Logger2.debug("JPushReceiver", "onNotifyMessageOpened() -> " + message);
        Logger2.debug("JPushReceiver", "onNotifyMessageOpened() notificationExtras -> " + message.notificationExtras);
        // Order matters: record, then guest read mark, then routing, so the message exists locally
        // before it is marked or opened.
        saveMessage(message);
        // 标记消息为已读，只针对访客模式
        markMessageRead(message);
        // 处理推送内容
        dispatchPushAction(context, message);
    }

    /**
     * 解析通知扩展字段：更新未读消息数量，发送通知事件，并展示消息弹窗
     */
    private void handleNotificationExtras(Context context, NotificationMessage message) {
        // A JSONException from malformed extras, or from a missing messageId in openMessagePopup,
        // is only printed; any unread-count and event steps already done are kept.
        try {
            // 消息内容
            JSONObject jsonObject = new JSONObject(message.notificationExtras);

            Logger2.debug("消息内容：" + jsonObject.toString());

            // optInt gives 0 when the key is missing or not a number, so 0 means no server count
            // and the local count is incremented instead. Example: local count 3 with no
            // unReadCount gives 4; unReadCount 7 gives 7.
            int unReadCountJPush = jsonObject.optInt("unReadCount");
            MessageCounter.setUnreadCount(unReadCountJPush == 0 ? MessageCounter.getUnreadCount() + 1 : unReadCountJPush);
            // Posted on the default EventBus after the counter is updated, so subscribers read the
            // new count.
            EventBus.getDefault().post(new NotificationReceiveEvent());

            // Needs a messageId key in the extras; without it the popup is skipped through the
            // caught JSONException.
            openMessagePopup(context, message, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理推送内容
     */
    private void dispatchPushAction(Context context, NotificationMessage message) {
        // Shared by notification open and the toast click, so both lead to the same screen and
        // tracking.
        String notificationExtras = message.notificationExtras;
        PushAction pushAction;
        try {
            // Any parse failure is reported as a tracking event with the raw extras and the
            // message, and nothing is routed.
            pushAction = gson.fromJson(notificationExtras, PushAction.class);
        } catch (Exception e) {
            e.printStackTrace();
            StudyTracker.trackEvent("EXCEPTION ", notificationExtras + " 转json " + message.toString());
            return;
        }

        // Gson returns null for null or empty input, which likewise ends handling without routing.
        if (pushAction == null) {
            return;
        }
        StudyTracker.trackEvent("push", notificationExtras + " 转json" + pushAction.toString());
        // Issues its own request and does not change the routing that follows.
        queryRejectState(pushAction);
        String messageId = pushAction.getMessageId();

        // Guest mode routes with the JPush msgId, matching the key used by the local store;
        // otherwise the server messageId from the extras is used.
        PushMessageRouter.handlePushMessage(context, AccountManager.isGuestMode() ? message.msgId : messageId, notificationExtras);
    }

    // 非访客模式下查询消息的拒收状态
    private void queryRejectState(PushAction pushAction) {
        // Runs only for signed-in users whose extras carry a messageId.
        if (AccountManager.isGuestMode() || pushAction == null || TextUtils.isEmpty(pushAction.getMessageId())) {
            return;
        }

        // Builds a relative path from the message id and notice type, e.g. id 42 and type 3 give
        // "42/queryRejectState?noticeType=3"; the reply goes to a ResultCallback.Simple with no
        // handling in this class.
        ApiRequests.getMessageNoticeState(pushAction.getMessageId() + "/queryRejectState" + "?noticeType=" + pushAction.getNoticeType(),
                null, new ResultCallback.Simple<>());

    }


    /**
     * messageId is read first with getString, so a missing key throws before either popup branch
     * runs.
     */
    private void openMessagePopup(Context context, NotificationMessage message, JSONObject jsonObject) throws JSONException {

        /**
         * 锁屏：启动弹窗Activity
         *
         * 非锁屏：以Toast形式展示通知条
         */
        String messageId = jsonObject.getString("messageId");
        // Without a keyguard service nothing is shown, though counter and event were already
        // handled by the caller.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        String notificationContent = message.notificationContent;
        String notificationTitle = message.notificationTitle;
        if (km == null) {
            return;
        }
        // While the keyguard is active a toast would not be seen, so a dedicated activity is
        // launched instead.
        if (km.inKeyguardRestrictedInputMode()) {
            Logger2.debug("onReceive:锁屏了 ");
            Intent it = new Intent(context, MessagePopActivity.class);
            // Required because the context here is the receiver's, not an Activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("messageId", messageId);
            // Both ids are passed so the activity can pick the guest-mode or signed-in id, as
            // dispatchPushAction does.
            it.putExtra("guestMessageId", message.msgId);
            it.putExtra("title", notificationTitle);
            it.putExtra("extra", message.notificationExtras);
            it.putExtra("content", notificationContent);
            context.startActivity(it);

        } else {

            // Unlocked screens get the in-app toast built from the notification's title and
            // content.
            showToastPopup(context, message, notificationContent, notificationTitle);
        }
    }



    /**
     * Inflated with a null parent, so the root layout params are set by hand below.
     */
    @SuppressLint("InflateParams")
    private void showToastPopup(Context context, NotificationMessage notificationMessage, String content
            , String title) {
        // Reuses the existing view; a second toast rebinds the same view instead of inflating
        // again.
        if (notificationView == null) {
            notificationView = LayoutInflater.from(context).inflate(R.layout.message_popup_layout, null);
        }
        RelativeLayout messageRootView = notificationView.findViewById(R.id.toastRootView);
        ((TextView) notificationView.findViewById(R.id.msgTitle)).setText(title);
        ((TextView) notificationView.findViewById(R.id.msgContent)).setText(content);

        // Sets width-filling params on the root because no parent supplied them at inflate time.
        messageRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tapping the popup acts like opening the system notification: guest read mark, then
        // dispatch.
        messageRootView.setOnClickListener(v -> {
            // 标记消息为已读，只针对访客模式
            markMessageRead(notificationMessage);
            dispatchPushAction(context, notificationMessage);
        });
        // Built with the application context so the toast does not hold on to the context passed
        // to the receiver.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(notificationView);
        try {
            // 通过反射修改Toast内部窗口参数
            Object mTN = readField(toast, "mTN");
            // Reads the toast's internal window params by reflection; if the fields are missing or
            // of another type, the toast keeps its default window settings.
            if (mTN != null) {
                Object mParams = readField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = R.style.Animation_InAnimationAndExitAnimation_style;
                    // Assigned, not OR-ed, so these two flags replace every flag the window had
                    // before.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception e) {
            // Reflection failures are only printed; the toast is still shown below with its
            // default window.
            e.printStackTrace();
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        // Stretches across the top edge, 40 pixels down from it.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 40);
        toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        toast.show();
    }

    /**
     * Looks only at fields declared on the object's own runtime class, not inherited ones, and
     * makes the field accessible before reading it.
     */
    private static Object readField(Object mTN, String mParams) throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = mTN.getClass().getDeclaredField(mParams);
        if (declaredField != null) {
            declaredField.setAccessible(true);
            return declaredField.get(mTN);
        }
        return null;
    }
}
