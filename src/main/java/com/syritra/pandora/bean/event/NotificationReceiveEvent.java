package com.syritra.pandora.bean.event;

/**
 * 表示服务器已接收到客户端注册ID，此时表示客户端注册ID可用
 */
public class NotificationReceiveEvent {

}
