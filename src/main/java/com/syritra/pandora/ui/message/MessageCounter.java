/*
 * Keeps one process-wide unread-message count in a static field, with several alias getters and a
 * setter that all read or write that same value. refreshBadge reloads it from the server and can
 * run a follow-up once the count is in.
 */
package com.syritra.pandora.ui.message;

import android.support.annotation.NonNull;

import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.network.bean.MineMsgCountBean;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 未读消息数：推送、消息中心、消息详情和“我的”页的角标共用这一个数
 */
public class MessageCounter {

    private static int unreadCount = 0;

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void setUnreadCount(int count) {
        // Negative input is clamped: setUnreadCount(-3) stores 0, so a count decremented past zero
        // still shows no badge.
        unreadCount = Math.max(count, 0);
    }

    public static int getMessageCount() {
        return getUnreadCount();
    }

    public static void setMessageCount(int count) {
        setUnreadCount(count);
    }

    public static int getUnreadMessageCount() {
        return getUnreadCount();
    }

    public static int getNoticeCount() {
        return getUnreadCount();
    }

    /**
     * 从服务器重新读取未读数（读过的消息已在服务器上标为已读）
     */
    public static void refreshBadge() {
        // Passes null for the lifecycle transformer and a no-op follow-up.
        refreshBadge(null, () -> { });
    }

    /**
     * 同上，读到后运行 then（“我的”页借此显示服务器上的未读数）
     */
    public static void refreshBadge(LifecycleTransformer provider, Runnable then) {
        ApiRequests.getUnreadMessageCount(provider, new ResultCallback<MineMsgCountBean>() {
            @Override
            public void onSuccess(@NonNull MineMsgCountBean response) {
                // The count changes and then runs only when the status is present with code 0 and
                // data exists; any other reply keeps the old count and skips then.
                if (response.getStatus() != null && response.getStatus().getCode() == 0 && response.getData() != null) {
                    setUnreadCount(response.getData().getUnread());
                    then.run();
                }
            }
        });
    }
}
