package com.syritra.pandora.ui.message;

import com.syritra.pandora.bean.event.NotificationReceiveEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 未读消息数：推送、消息中心、消息详情和“我的”页的角标共用这一个数
 */
public class MessageCounter {

    private static int unreadCount = 0;

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void setUnreadCount(int count) {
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
     * 通知打开着的消息列表重新读取未读状态
     */
    public static void refreshBadge() {
        EventBus.getDefault().post(new NotificationReceiveEvent());
    }
}
