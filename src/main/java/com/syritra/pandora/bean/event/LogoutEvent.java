/*
 * Has no fields, so the event type itself is the whole message.
 */
package com.syritra.pandora.bean.event;

public class LogoutEvent {

    /**
     * 因请求异常被动登出事件通知各界面关闭。
     */
}
