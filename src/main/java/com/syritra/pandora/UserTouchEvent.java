package com.syritra.pandora;

/**
 * 用户触摸屏幕的事件（EventBus）
 */
public class UserTouchEvent {
}
